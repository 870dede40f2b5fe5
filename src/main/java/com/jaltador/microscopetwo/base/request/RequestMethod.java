/*
 * Enumerates the two request methods, post and get, in lowercase.
 */
package com.jaltador.microscopetwo.base.request;

public enum RequestMethod {
    post,
    get;
}

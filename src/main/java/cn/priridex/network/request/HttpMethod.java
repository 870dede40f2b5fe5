/*
 * The two verbs that a Request returns from getMethod and puts at the front of its log tag.
 */
package cn.priridex.network.request;

public enum HttpMethod {
    GET, POST
}

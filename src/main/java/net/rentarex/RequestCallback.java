/*
 * Receives either the parsed result on success or an error message.
 */
package net.rentarex;

public abstract class RequestCallback<T> {

    //成功
    public abstract void onSuccess(T data);

    //失败
    public abstract void onError(String msg);

}

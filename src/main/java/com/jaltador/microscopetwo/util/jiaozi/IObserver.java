/*
 * Receiver side of the observer contract; onCommand gets each pushed value.
 */
package com.jaltador.microscopetwo.util.jiaozi;

public interface IObserver<T> {

    //通知观察者
    void onCommand(T data);
}

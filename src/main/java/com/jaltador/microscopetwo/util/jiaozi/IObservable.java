/*
 * Contract for a subject that keeps observers and pushes data of type T to them.
 */
package com.jaltador.microscopetwo.util.jiaozi;

public interface IObservable<T> {
    //注册观察者
    void register(IObserver<T> obs);

    //取消注册观察者
    void unregister(IObserver<T> obs);


    //取消注册所有观察者
    void unregisterAll();

    //通知观察者
    void notify(T data);

}

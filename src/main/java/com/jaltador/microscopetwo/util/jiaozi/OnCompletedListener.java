package com.jaltador.microscopetwo.util.jiaozi;

/**
 * Single result callback; M2Util passes true or false.
 */
public interface OnCompletedListener<T> {
    public void onCompleted(T t);
}

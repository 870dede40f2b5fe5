/*
 * Callback that receives a single result value of type T.
 */
package com.jaltador.microscopetwo.ui.dialog;

public interface SimpleListener<T> {
    void onResult(T value);
}

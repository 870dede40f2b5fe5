/*
 * Receives the outcome of a load: the result on success, and nothing on failure.
 */
package app.image.callback;

public interface LoadCallback<T> {
    void onLoadSuccess(T result);

    void onLoadFail();
}

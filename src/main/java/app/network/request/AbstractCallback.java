/*
 * Base for listeners of String replies; it reports failures to the request's callback on the main
 * handler.
 */
package app.network.request;

import app.network.HttpClientManager;

import net.rentarex.BaseRequest;
import net.rentarex.RequestCallback;

public abstract class AbstractCallback<T> implements Listener<String> {

    /**
     * Posts the error message to the request's callback on the main handler.
     */
    public final void dispatchError(String msg) {
        // The callback runs later on the main handler, not the calling thread; msg may be null,
        // since callers pass getMessage().
        HttpClientManager.ClientHolder.INSTANCE.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The cast requires each subclass to also be a BaseRequest.Wrapper, or run throws
                // ClassCastException.
                RequestCallback callback = ((BaseRequest.Wrapper) AbstractCallback.this).callback;
                // With no callback set, the error is dropped without notice.
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

}

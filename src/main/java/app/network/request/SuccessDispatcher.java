/*
 * A Runnable posted to the main handler that hands a parsed value to the request's callback.
 */
package app.network.request;

import net.rentarex.BaseRequest;

/**
 * Delivers a parsed result to the request's callback.
 */
public class SuccessDispatcher implements Runnable {

    public final AbstractCallback listener;
    public final Object data;

    public SuccessDispatcher(AbstractCallback listener, Object data) {
        this.listener = listener;
        this.data = data;
    }

    /**
     * The listener is cast to BaseRequest.Wrapper; a null callback there makes run throw
     * NullPointerException.
     */
    @Override
    public void run() {
        ((BaseRequest.Wrapper) listener).callback.onSuccess(data);
    }
}

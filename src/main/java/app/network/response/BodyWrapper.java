package app.network.response;

import j.h0;
import j.x;

import k.e_2;
import k.g_2;
import k.i_2;
import k.r;

/**
 * Length, type and close are forwarded to the delegate; reads go through one source built at
 * construction.
 */
public final class BodyWrapper extends h0 {

    public final h0 delegate;
    public final g_2 source;

    public BodyWrapper(h0 delegate) {
        this.delegate = delegate;
        // delegate.t() is taken once here, so every t() call returns this same wrapped source.
        i_2 forwardingSource = new i_2(delegate.t()) {
            @Override
            public long o(e_2 sink, long byteCount) {
                // reads from the forwarded source
                return d.o(sink, byteCount);
            }
        };
        this.source = new r(forwardingSource);
    }

    @Override
    public long k() {
        return delegate.k();
    }

    @Override
    public x n() {
        return delegate.n();
    }

    @Override
    public g_2 t() {
        return source;
    }

    @Override
    public void close() {
        delegate.close();
    }
}

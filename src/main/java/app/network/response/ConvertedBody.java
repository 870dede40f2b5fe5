package app.network.response;

import j.h0;
import j.x;

import k.g_2;

/**
 * Body holding only type and length. Reading its content always fails, rather than touching a
 * source that was already consumed.
 */
public final class ConvertedBody extends h0 {
    public final x contentType;
    public final long contentLength;

    public ConvertedBody(x contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    @Override
    public long k() {
        return contentLength;
    }

    @Override
    public x n() {
        return contentType;
    }

    @Override
    public g_2 t() {
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}

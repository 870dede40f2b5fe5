/*
 * Body placeholder that keeps only content type and length, so a response can be passed on without
 * its readable stream.
 */
package app.network.response;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class ConvertedBody extends ResponseBody {
    public final MediaType contentType;
    public final long contentLength;

    public ConvertedBody(MediaType contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    /**
     * Any read, including string() or bytes(), fails here because source() always throws
     * IllegalStateException.
     */
    @Override
    public BufferedSource source() {
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}

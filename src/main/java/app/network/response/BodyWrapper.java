/*
 * Response body that forwards content type, length and closing to a delegate, while all reads go
 * through one buffered source built around the delegate's source at construction.
 */
package app.network.response;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public final class BodyWrapper extends ResponseBody {

    public final ResponseBody delegate;
    public final BufferedSource source;

    /**
     * delegate.source() is called right away, so the delegate must still be unread and open when
     * this is built.
     */
    public BodyWrapper(ResponseBody delegate) {
        this.delegate = delegate;
        // delegate.source() is taken once here, so every source() call returns this same wrapped source.
        ForwardingSource forwardingSource = new ForwardingSource(delegate.source()) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // reads from the forwarded source
                return super.read(sink, byteCount);
            }
        };
        // Bytes read through this buffered source can sit in its buffer ahead of the delegate, so
        // the delegate's own source should not be read directly afterwards.
        this.source = Okio.buffer(forwardingSource);
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public BufferedSource source() {
        return source;
    }

    /**
     * Only the delegate is closed; the buffered source is not closed separately.
     */
    @Override
    public void close() {
        delegate.close();
    }
}

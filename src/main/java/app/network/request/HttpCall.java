package app.network.request;

import app.network.parser.Converter;
import app.network.response.BodyWrapper;
import app.network.response.ConvertedBody;
import app.network.response.Result;

import cn.priridex.network.request.request.Request;

import j.f0;
import j.g0;
import j.h0;
import j.h_2;
import j.x;

import k.e_2;
import k.g_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpCall<T> implements Call<T> {
    public final Request<T, ? extends Request> request;
    public final Converter<T> converter;

    public boolean executed;
    public h_2 call;

    public HttpCall(Request<T, ? extends Request> request, Converter<T> converter) {
        this.request = request;
        this.converter = converter;
    }

    /**
     * @param httpCall    the call the response belongs to
     * @param rawResponse 原始响应数据
     */
    public static Result parseResponse(HttpCall httpCall, f0 rawResponse) throws Exception {
        h0 rawBody = rawResponse.k;

        // Remove the body's source (the only stateful object) so we can pass the response along.
        f0.a builder = new f0.a(rawResponse);
        // ConvertedBody keeps only n() and k(), so any later read of the returned response's body
        // throws; only rawBody is read below.
        builder.g = new ConvertedBody(rawBody.n(), rawBody.k());
        rawResponse = builder.a();

        int code = rawResponse.g;
        // Any status outside 200 to 299 gives a Result with null data. The body is still buffered
        // fully before rawBody is closed in finally.
        if (code < 200 || code >= 300) {
            try {
                // Buffer the entire body to avoid future I/O.
                e_2 buffer = new e_2();
                rawBody.t().r(buffer);
                h0 bufferedBody = new g0(rawBody.n(), rawBody.k(), buffer);
                // A non-2xx response must report c() as false, or this throws.
                if (rawResponse.c()) {
                    throw new IllegalArgumentException("rawResponse should not be successful response");
                }
                return new Result<>(null, rawResponse, bufferedBody);
            } finally {
                rawBody.close();
            }
        }

        // Statuses 204 and 205 yield null data without reading the body.
        if (code == 204 || code == 205) {
            rawBody.close();
            return Result.success(null, rawResponse);
        }

        BodyWrapper body = new BodyWrapper(rawBody);
        g_2 source = body.t();
        String string;
        try {
            x contentType = body.n();
            Charset charset = StandardCharsets.UTF_8;
            // Precedence is UTF-8 by default, then the declared charset, then a byte order mark.
            // An unknown or malformed name throws IllegalArgumentException.
            if (contentType != null) {
                try {
                    String charsetName = contentType.e;
                    if (charsetName != null) {
                        charset = Charset.forName(charsetName);
                    }
                } catch (IllegalArgumentException ignored) {
                    // keep UTF-8
                }
            }
            // a byte order mark overrides the declared charset
            switch (source.Q(j.j0.e_2.e)) {
                case -1:
                    break;
                case 0:
                    charset = StandardCharsets.UTF_8;
                    break;
                case 1:
                    charset = StandardCharsets.UTF_16BE;
                    break;
                case 2:
                    charset = StandardCharsets.UTF_16LE;
                    break;
                case 3:
                    charset = j.j0.e_2.f;
                    break;
                case 4:
                    charset = j.j0.e_2.g;
                    break;
                // Q returns -1 or an index from 0 to 4; -1 keeps the charset chosen above, and any
                // other value is treated as impossible.
                default:
                    throw new AssertionError();
            }
            string = source.N(charset);
        } catch (Throwable e) {
            // h0.c gets the thrown error and the source before the error propagates unchanged; on
            // success it gets null instead.
            try {
                throw e;
            } finally {
                if (source != null) {
                    h0.c(e, source);
                }
            }
        }
        h0.c(null, source);
        return Result.success(string, rawResponse);
    }

}

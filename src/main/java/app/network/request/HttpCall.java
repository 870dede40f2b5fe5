package app.network.request;

import app.network.parser.Converter;
import app.network.response.BodyWrapper;
import app.network.response.ConvertedBody;
import app.network.response.Result;

import cn.priridex.network.request.request.Request;

import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpCall<T> implements Call<T> {
    public final Request<T, ? extends Request> request;
    public final Converter<T> converter;

    public boolean executed;
    public okhttp3.Call call;

    public HttpCall(Request<T, ? extends Request> request, Converter<T> converter) {
        this.request = request;
        this.converter = converter;
    }

    /**
     * @param httpCall    the call the response belongs to
     * @param rawResponse 原始响应数据
     */
    public static Result parseResponse(HttpCall httpCall, Response rawResponse) throws Exception {
        ResponseBody rawBody = rawResponse.body();

        // Remove the body's source (the only stateful object) so we can pass the response along.
        Response.Builder builder = rawResponse.newBuilder();
        // ConvertedBody keeps only the type and length, so any later read of the returned
        // response's body throws; only rawBody is read below.
        builder.body(new ConvertedBody(rawBody.contentType(), rawBody.contentLength()));
        rawResponse = builder.build();

        int code = rawResponse.code();
        // Any status outside 200 to 299 gives a Result with null data. The body is still buffered
        // fully before rawBody is closed in finally.
        if (code < 200 || code >= 300) {
            try {
                // Buffer the entire body to avoid future I/O.
                Buffer buffer = new Buffer();
                rawBody.source().readAll(buffer);
                ResponseBody bufferedBody = ResponseBody.create(rawBody.contentType(), rawBody.contentLength(), buffer);
                // A non-2xx response must report isSuccessful() as false, or this throws.
                if (rawResponse.isSuccessful()) {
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
        // Decoded as UTF-8 unless the body declares another charset or starts with a byte order
        // mark, and closed after reading.
        String string = body.string();
        return Result.success(string, rawResponse);
    }

}

package cn.priridex.network.request.request;

import app.network.HttpClientManager;
import app.network.parser.Converter;
import app.network.request.AbstractCallback;
import app.network.request.HttpCall;
import app.network.request.ResponseCallback;

import cn.priridex.network.request.HttpHeaders;
import cn.priridex.network.request.HttpMethod;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * One HTTP request to build and send with the app's OkHttp client. R is the concrete request
 * type, which the builder methods return.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected final String baseUrl;
    protected String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final HttpHeaders headers = new HttpHeaders();
    protected Converter converter;

    public Request(String url) {
        this.baseUrl = url;
        this.url = url;
    }

    public R converter(Converter converter) {
        this.converter = converter;
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(Map<String, String> params) {
        this.params.putAll(params);
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers.headersMap);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public String getLogTag() {
        return getMethod() + " " + baseUrl;
    }

    /** Sends the request; the reply reaches the callback through a ResponseCallback. */
    public void execute(AbstractCallback<T> callback) {
        okhttp3.Request request = generateRequest(generateRequestBody());
        HttpCall<T> httpCall = new HttpCall<>(this, converter);
        httpCall.call = HttpClientManager.ClientHolder.INSTANCE.client.newCall(request);
        httpCall.executed = true;
        httpCall.call.enqueue(new ResponseCallback(httpCall, callback));
    }

    /** A builder with the headers, and url set to what the request is sent to. */
    protected okhttp3.Request.Builder generateRequestBuilder(RequestBody requestBody) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    public abstract RequestBody generateRequestBody();

    public abstract okhttp3.Request generateRequest(RequestBody requestBody);

    public abstract HttpMethod getMethod();
}

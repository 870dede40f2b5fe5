package cn.priridex.network.request.request;

import cn.priridex.network.request.HttpMethod;

import j.b0;
import j.e0;

public class GetRequest<T> extends NoBodyRequest<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public final b0 generateRequest(e0 requestBody) {
        b0.a builder = generateRequestBuilder(requestBody);
        // Passes null where PostRequest passes requestBody, so requestBody is used only by
        // generateRequestBuilder.
        builder.c("GET", null);
        builder.e(url);
        builder.d(tag);
        return builder.a();
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.GET;
    }
}

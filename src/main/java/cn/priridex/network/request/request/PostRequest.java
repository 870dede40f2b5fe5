package cn.priridex.network.request.request;

import cn.priridex.network.request.HttpMethod;

import j.b0;
import j.e0;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public final b0 generateRequest(e0 requestBody) {
        b0.a builder = generateRequestBuilder(requestBody);
        // Unlike GetRequest, hands requestBody to the builder together with the method name.
        builder.c("POST", requestBody);
        builder.e(url);
        builder.d(tag);
        return builder.a();
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}

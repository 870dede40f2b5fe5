/*
 * A request type with no body that builds an OkHttp GET request from the shared builder, the URL
 * and the tag, and reports its method as GET.
 */
package cn.priridex.network.request.request;

import cn.priridex.network.request.HttpMethod;

import okhttp3.RequestBody;

public class GetRequest<T> extends NoBodyRequest<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public final okhttp3.Request generateRequest(RequestBody requestBody) {
        okhttp3.Request.Builder builder = generateRequestBuilder(requestBody);
        // The body argument is dropped here because OkHttp rejects a non-null body for GET.
        builder.method("GET", null);
        builder.url(url);
        builder.tag(tag);
        return builder.build();
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.GET;
    }
}

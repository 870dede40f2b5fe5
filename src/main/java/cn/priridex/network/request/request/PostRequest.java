/*
 * A request type that carries a body and builds an OkHttp POST request from the shared builder,
 * the given body, the URL and the tag, and reports its method as POST.
 */
package cn.priridex.network.request.request;

import cn.priridex.network.request.HttpMethod;

import okhttp3.RequestBody;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public final okhttp3.Request generateRequest(RequestBody requestBody) {
        okhttp3.Request.Builder builder = generateRequestBuilder(requestBody);
        // OkHttp requires a non-null body for POST, so a null requestBody makes this call throw.
        builder.method("POST", requestBody);
        builder.url(url);
        builder.tag(tag);
        return builder.build();
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}

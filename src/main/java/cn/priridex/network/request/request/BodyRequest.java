/*
 * Base of the requests that send their params as a form body.
 */
package cn.priridex.network.request.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * A request whose params go into a form body.
 */
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    public BodyRequest(String url) {
        super(url);
    }

    @Override
    public RequestBody generateRequestBody() {
        FormBody.Builder body = new FormBody.Builder();
        // Each param becomes one URL-encoded form field, in the map's insertion order. With no
        // params, an empty form body is still built.
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        return body.build();
    }
}

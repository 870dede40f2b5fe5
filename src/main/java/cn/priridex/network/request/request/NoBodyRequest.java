/*
 * Base of the requests that put their params in the URL query. Their generateRequestBody returns
 * null.
 */
package cn.priridex.network.request.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * A request whose params go into the URL's query.
 */
public abstract class NoBodyRequest<T, R extends NoBodyRequest> extends Request<T, R> {

    public NoBodyRequest(String url) {
        super(url);
    }

    @Override
    public RequestBody generateRequestBody() {
        return null;
    }

    @Override
    protected okhttp3.Request.Builder generateRequestBuilder(RequestBody requestBody) {
        // The query is rebuilt from baseUrl rather than url, so building a second time does not
        // append the params twice. Keys and values are taken as already percent-encoded.
        HttpUrl.Builder urlBuilder = HttpUrl.get(baseUrl).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addEncodedQueryParameter(param.getKey(), param.getValue());
        }
        url = urlBuilder.build().toString();
        return super.generateRequestBuilder(requestBody);
    }
}

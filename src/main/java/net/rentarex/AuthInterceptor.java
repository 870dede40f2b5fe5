/*
 * OkHttp interceptor that copies each outgoing request, sets the copy's URL back to the same
 * address, and forwards it down the chain.
 */
package net.rentarex;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // Rebuilds the request from its own URL and passes it on
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        Request.Builder builder = request.newBuilder();
        builder.url(urlBuilder.build().toString());
        // proceed hands the rebuilt request to the next interceptor or to the network.
        return chain.proceed(builder.build());
    }
}

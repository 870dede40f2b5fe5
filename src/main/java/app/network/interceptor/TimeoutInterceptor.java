package app.network.interceptor;

import app.network.HttpClientManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpHeaders;

/**
 * Reads the per-request timeout headers (milliseconds), applies and logs them.
 */
public final class TimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();

        final int connectTimeout;
        // Each header is checked on its own. Only a value above zero is applied to the chain and
        // logged, in milliseconds; for example, 5000 means five seconds.
        if ((connectTimeout = HttpHeaders.parseSeconds(request.header("CONNECT_TIMEOUT"), -1)) > 0) {
            chain = chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            HttpClientManager.ClientHolder.INSTANCE.logger.info("network_time_out", "连接超时自定义时间为=（%d）毫秒", connectTimeout);
        }
        final int writeTimeout;
        if ((writeTimeout = HttpHeaders.parseSeconds(request.header("WRITE_TIMEOUT"), -1)) > 0) {
            chain = chain.withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            HttpClientManager.ClientHolder.INSTANCE.logger.info("network_time_out", "写超时自定义时间为=（%d）毫秒", writeTimeout);
        }
        final int readTimeout;
        if ((readTimeout = HttpHeaders.parseSeconds(request.header("READ_TIMEOUT"), -1)) > 0) {
            chain = chain.withReadTimeout(readTimeout, TimeUnit.MILLISECONDS);
            HttpClientManager.ClientHolder.INSTANCE.logger.info("network_time_out", "读超时自定义时间为=（%d）毫秒", readTimeout);
        }

        // The rebuilt request, without the timeout headers, proceeds down the chain.
        Request.Builder builder = request.newBuilder();
        builder.removeHeader("CONNECT_TIMEOUT");
        builder.removeHeader("WRITE_TIMEOUT");
        builder.removeHeader("READ_TIMEOUT");

        return chain.proceed(builder.build());
    }
}

package app.network.interceptor;

import app.network.HttpClientManager;

import d.t.s;

import j.b0;
import j.f0;
import j.j0.e_2;
import j.j0.h.f_2;
import j.w;

import java.util.concurrent.TimeUnit;

/**
 * Reads the per-request timeout headers (milliseconds) and logs them.
 */
public final class TimeoutInterceptor implements w {

    @Override
    public f0 a(w.a chain) {

        f_2 realChain = (f_2) chain;
        b0 request = realChain.e;

        final int connectTimeout;
        // Each header is checked on its own. Only a value above zero from s.x0 reaches e_2.b and
        // is logged, in milliseconds; for example, 5000 means five seconds.
        if ((connectTimeout = s.x0(request.c.c("CONNECT_TIMEOUT"))) > 0) {
            e_2.b("timeout", connectTimeout, TimeUnit.MILLISECONDS);
            HttpClientManager.ClientHolder.INSTANCE.logger.info("network_time_out", "连接超时自定义时间为=（%d）毫秒", connectTimeout);
        }
        final int writeTimeout;
        if ((writeTimeout = s.x0(request.c.c("WRITE_TIMEOUT"))) > 0) {
            e_2.b("timeout", writeTimeout, TimeUnit.MILLISECONDS);
            HttpClientManager.ClientHolder.INSTANCE.logger.info("network_time_out", "写超时自定义时间为=（%d）毫秒", writeTimeout);
        }
        final int readTimeout;
        if ((readTimeout = s.x0(request.c.c("READ_TIMEOUT"))) > 0) {
            e_2.b("timeout", readTimeout, TimeUnit.MILLISECONDS);
            HttpClientManager.ClientHolder.INSTANCE.logger.info("network_time_out", "读超时自定义时间为=（%d）毫秒", readTimeout);
        }

        // The rebuilt request, not the original, proceeds down the chain; realChain.b_4 and
        // realChain.c pass through unchanged.
        b0.a builder = new b0.a(request);
        builder.c.c("CONNECT_TIMEOUT");
        builder.c.c("WRITE_TIMEOUT");
        builder.c.c("READ_TIMEOUT");

        return realChain.b(builder.a(), realChain.b_4, realChain.c);
    }
}

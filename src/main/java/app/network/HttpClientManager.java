/*
 * Builds one shared OkHttpClient. init stores its inputs, applies timeouts from the config or from
 * defaults, and optionally disables proxies. It then adds a TimeoutInterceptor ahead of the
 * caller's application interceptors, followed by the network interceptors. The single instance
 * lives in ClientHolder, and client stays null until init has run.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import app.logging.Logger2;
import app.network.interceptor.TimeoutInterceptor;
import app.network2.TimingStats;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.net.Proxy;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** @noinspection MagicNumber, ConstantConditions, UnnecessaryLocalVariable*/
public final class HttpClientManager {


     public boolean useProxy = true;
    public TimingStats config;
    public List<Interceptor> interceptors;
    public List<Interceptor> networkInterceptors;
    public Logger2 logger = new DefaultLogger();
    public OkHttpClient client;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public void init(TimingStats cfg, boolean useProxy, List<Interceptor> interceptors, List<Interceptor> networkInterceptors) {
        // Stores the caller's config, which may be null; the default values built below live only
        // in the local cfg and are not saved here.
        config = cfg;
        this.useProxy = useProxy;
        this.interceptors = interceptors;
        this.networkInterceptors = networkInterceptors;

        // Default timeouts in milliseconds
        if (cfg == null) {
            cfg = new TimingStats();
            cfg.readTimeout = 30000L;
            cfg.writeTimeout = 30000L;
            cfg.connectTimeout = 10000L;
        }
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.readTimeout(cfg.readTimeout, TimeUnit.MILLISECONDS);
        httpBuilder.writeTimeout(cfg.writeTimeout, TimeUnit.MILLISECONDS);
        httpBuilder.connectTimeout(cfg.connectTimeout, TimeUnit.MILLISECONDS);

        if (!this.useProxy) {
            httpBuilder.proxy(Proxy.NO_PROXY);
        }

        // Added before the caller's interceptors, so it runs first in the application chain, since
        // OkHttp calls interceptors in the order they were added.
        Interceptor timeoutInterceptor = new TimeoutInterceptor();
        httpBuilder.addInterceptor(timeoutInterceptor);

        Interceptor ix;
        if (interceptors != null && !interceptors.isEmpty()) {
            Iterator ixs = interceptors.iterator();

            while (ixs.hasNext()) {
                ix = (Interceptor) ixs.next();
                // A null entry aborts init after the fields above are assigned but before build,
                // so client keeps its earlier value.
                if (ix == null) {
                    throw new IllegalArgumentException("interceptor == null");
                }


                httpBuilder.addInterceptor(ix);
            }
        }

        if (networkInterceptors != null && !networkInterceptors.isEmpty()) {
            Iterator ixs = networkInterceptors.iterator();

            while (ixs.hasNext()) {
                ix = (Interceptor) ixs.next();
                if (ix == null) {
                    throw new IllegalArgumentException("interceptor == null");
                }

                // Network interceptors run only for calls that reach the network, after connection
                // setup, unlike the application interceptors above.
                httpBuilder.addNetworkInterceptor(ix);
            }
        }

         client = httpBuilder.build();
    }

    /**
     * Holder class: INSTANCE is created when ClientHolder is first touched, and the JVM's class
     * initialization makes that happen once.
     */
    public static class ClientHolder {
      public final static  HttpClientManager INSTANCE = new HttpClientManager();
     }
}

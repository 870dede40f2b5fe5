package app.network;

import android.os.Handler;
import android.os.Looper;

import app.logging.Logger2;
import app.network.interceptor.TimeoutInterceptor;
import app.network2.TimingStats;

import j.w;
import j.z;

import java.net.Proxy;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** @noinspection MagicNumber, ConstantConditions, UnnecessaryLocalVariable*/
public final class HttpClientManager {


     /**
      * Defaults to true; init overwrites it on every call.
      */
     public boolean useProxy = true;
    public TimingStats config;
    public List<w> interceptors;
    public List<w> networkInterceptors;
    public Logger2 logger = new DefaultLogger();
    public z client;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public void init(TimingStats cfg, boolean useProxy, List<w> interceptors, List<w> networkInterceptors) {
        // config keeps the caller's value, null included. The defaults below only feed this
        // builder.
        config = cfg;
        this.useProxy = useProxy;
        this.interceptors = interceptors;
        this.networkInterceptors = networkInterceptors;

        // Default timeouts in milliseconds
        if (cfg == null) {
            cfg = new TimingStats();
            cfg.startTime = 30000L;
            cfg.endTime = 30000L;
            cfg.elapsed = 10000L;
        }
        z.b_2 httpBuilder = new z.b_2();
        httpBuilder.w = j.j0.e_2.b("timeout", cfg.startTime, TimeUnit.MILLISECONDS);
        httpBuilder.x = j.j0.e_2.b("timeout", cfg.endTime, TimeUnit.MILLISECONDS);
        httpBuilder.v = j.j0.e_2.b("timeout", cfg.elapsed, TimeUnit.MILLISECONDS);

        if (!this.useProxy) {
            // With useProxy false, all connections go direct; with true, the builder's proxy is
            // left untouched.
            httpBuilder.b = Proxy.NO_PROXY;
        }

        // Added before the caller's interceptors, so it comes first in the chain.
        w timeoutInterceptor = new TimeoutInterceptor();
        httpBuilder.e.add(timeoutInterceptor);

        w ix;
        if (interceptors != null && !interceptors.isEmpty()) {
            Iterator ixs = interceptors.iterator();

            while (ixs.hasNext()) {
                ix = (w) ixs.next();
                // A null entry throws and aborts init; client keeps its previous value, which is
                // null before the first successful call.
                if (ix == null) {
                    throw new IllegalArgumentException("interceptor == null");
                }


                httpBuilder.e.add(ix);
            }
        }

        if (networkInterceptors != null && !networkInterceptors.isEmpty()) {
            Iterator ixs = networkInterceptors.iterator();

            while (ixs.hasNext()) {
                ix = (w) ixs.next();
                if (ix == null) {
                    throw new IllegalArgumentException("interceptor == null");
                }

                httpBuilder.f.add(ix);
            }
        }

         // Each call to init builds a new client that replaces the old one.
         client = new z(httpBuilder);
    }

    /**
     * The nested holder creates the singleton on first access to ClientHolder.
     */
    public static class ClientHolder {
      public final static  HttpClientManager INSTANCE = new HttpClientManager();
     }
}

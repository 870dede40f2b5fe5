/*
 * Sets up the app as a whole: multidex goes in before onCreate, then onCreate stores the singleton
 * and configures screen adaptation, lifecycle and configuration tracking, Realm, MMKV, the shared
 * HTTP client and a connectivity receiver, in that order.
 */
package com.jaltador.microscopetwo;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import androidx.multidex.MultiDex;

import app.core.ActivityTracker;
import app.core.AutoSizeAdaptListener;
import app.core.AutoSizeLogger;
import app.core.ConfigChangeListener;
import net.rentarex.AuthInterceptor;

import cn.priridex.base.app.BaseApplication;

import com.jaltador.microscopetwo.util.SystemUtil;
import com.tencent.mmkv.MMKV;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import okhttp3.Interceptor;

import app.network.HttpClientManager;
import app.network.NetworkReceiver;
import app.network.NetworkStatusManager;
import app.network2.TimingStats;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

public class MyApp extends BaseApplication {

    public Activity currentActivity = null;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable pendingRunnable = null;


    /**
     * Null until onCreate assigns it.
     */
    public static MyApp instance;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes from the secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        int designSize;
        boolean isBaseOnWidth;
        // Tablets adapt by height against a 736 dp design and phones by width against 414 dp,
        // because isBaseOnWidth is the negation of the tablet check.
        if (SystemUtil.INSTANCE.isTablet(this)) {
            designSize = 736;
            isBaseOnWidth = !SystemUtil.INSTANCE.isTablet(this);
        } else {
            designSize = 414;
            isBaseOnWidth = !SystemUtil.INSTANCE.isTablet(this);
        }

        AutoSize.checkAndInit(this);
        // The literal comparison is always true, so setLog gets false.
        AutoSizeConfig.getInstance()
                .setLog(!"release".equalsIgnoreCase("release"))
                .setExcludeFontScale(true)
                .setBaseOnWidth(isBaseOnWidth);

        // With SP support off and font scale excluded, text sizes are left out of this adaptation.
        AutoSizeConfig.getInstance().getUnitsManager().setSupportSP(false);
        if (isBaseOnWidth) {
            AutoSizeConfig.getInstance().setDesignWidthInDp(designSize);
        } else {
            AutoSizeConfig.getInstance().setDesignHeightInDp(designSize);
        }
        AutoSizeConfig.getInstance().setOnAdaptListener(new AutoSizeAdaptListener(this));
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
        registerComponentCallbacks(new ConfigChangeListener(this));

        Realm.init(this);
        // The default Realm configuration is built from the builder's defaults.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());

        MMKV.initialize(this);

        TimingStats stats = new TimingStats();
        // All three timeouts get the same value of 10000.
        stats.writeTimeout = 10000L;
        stats.connectTimeout = 10000L;
        stats.readTimeout = 10000L;
        ArrayList<Interceptor> list = new ArrayList<>();
        list.add(new AuthInterceptor());
        HttpClientManager clientManager = HttpClientManager.ClientHolder.INSTANCE;
        clientManager.init(stats, false, list, null);
        clientManager.logger = new AutoSizeLogger(this);

        NetworkStatusManager statusManager = NetworkStatusManager.ManagerHolder.INSTANCE;
        statusManager.context = getApplicationContext();
        // An existing receiver is kept and reused; a new one is made only when none is set.
        if (statusManager.receiver == null) {
            statusManager.receiver = new NetworkReceiver(statusManager);
        }
        // If registration fails, the error is printed and startup goes on without connectivity
        // updates.
        try {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            statusManager.context.registerReceiver(statusManager.receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

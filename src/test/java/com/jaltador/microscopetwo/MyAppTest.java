/*
 * Checks what the application does when Robolectric creates it from the manifest. The first test
 * covers the shared context, the OkHttp client and the network receiver. The second test covers
 * which activity is reported as current after one screen replaces another.
 */
package com.jaltador.microscopetwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import com.jaltador.microscopetwo.ui.policy.PrivacyPolicyActivity;
import com.jaltador.microscopetwo.ui.policy.TermsActivity;

import app.context.AppContext;
import app.core.AutoSizeLogger;
import app.network.HttpClientManager;
import app.network.NetworkReceiver;
import app.network.NetworkStatusManager;
import app.network.interceptor.TimeoutInterceptor;
import net.rentarex.AuthInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void onCreateSetsUpContextClientAndNetworkReceiver() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertSame(app, MyApp.instance);
        assertSame(app.getApplicationContext(), AppContext.mAppContext);

        HttpClientManager manager = HttpClientManager.ClientHolder.INSTANCE;
        OkHttpClient client = manager.client;
        assertNotNull(client);
        List<Interceptor> interceptors = client.interceptors();
        // The order is part of the contract: the timeout interceptor runs before the auth
        // interceptor.
        assertEquals(2, interceptors.size());
        assertTrue(interceptors.get(0) instanceof TimeoutInterceptor);
        assertTrue(interceptors.get(1) instanceof AuthInterceptor);
        // Each of the three timeouts is 10000 ms, that is, 10 seconds.
        assertEquals(10000, client.connectTimeoutMillis());
        assertEquals(10000, client.readTimeoutMillis());
        assertEquals(10000, client.writeTimeoutMillis());
        assertTrue(manager.logger instanceof AutoSizeLogger);

        NetworkStatusManager status = NetworkStatusManager.ManagerHolder.INSTANCE;
        assertTrue(status.receiver instanceof NetworkReceiver);
        ShadowApplication shadowApp = shadowOf(app);
        // Passes only if some receiver is registered for the connectivity-change action.
        assertTrue(shadowApp.hasReceiverForIntent(new Intent("android.net.conn.CONNECTIVITY_CHANGE")));
    }

    @Test
    public void currentActivityIsTheOneOnScreenAfterTheLastOneCloses() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // The steps follow a real handover: the old activity pauses, the new one resumes, and only
        // then is the old one stopped and destroyed.
        ActivityController<TermsActivity> closing = Robolectric.buildActivity(TermsActivity.class).setup();
        closing.get().finish();
        closing.pause();
        PrivacyPolicyActivity next = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // Destroying the old activity after the new one has resumed must not move currentActivity
        // back to it or clear it.
        closing.stop().destroy();
        assertSame(next, app.currentActivity);
    }
}

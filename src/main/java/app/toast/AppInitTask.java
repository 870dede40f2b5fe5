package app.toast;

import android.content.Context;

/** @noinspection SpellCheckingInspection*/
public final class AppInitTask implements Runnable {
    public final ToastUtils owner;
    public final Context context;
    public final String key;

    @Override
    public final void run() {
        ToastUtils toastUtils = owner;
        // Passes the application context, not the caller's context, to showToast.
        Context applicationContext = context.getApplicationContext();
        toastUtils.showToast(applicationContext, key);
    }

    public AppInitTask(ToastUtils owner, Context context, String key) {
        super();
        this.owner = owner;
        this.context = context;
        this.key = key;
    }
}

/*
 * Runnable that shows a message by calling the owning ToastUtils' showToast with the application
 * context of the stored context, not the context itself.
 */
package app.toast;

import android.content.Context;

/** @noinspection SpellCheckingInspection*/
public final class ShowToastTask implements Runnable {
    public final ToastUtils owner;
    public final Context context;
    public final String message;

    @Override
    public final void run() {
        owner.showToast(context.getApplicationContext(), message);
    }

    public ShowToastTask(ToastUtils owner, Context context, String message) {
        super();
        this.owner = owner;
        this.context = context;
        this.message = message;
    }
}

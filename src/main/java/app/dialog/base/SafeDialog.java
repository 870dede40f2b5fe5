/*
 * Dialog whose show and dismiss first check the Context passed at construction. When that Context
 * is an Activity that is finishing or destroyed, the call is dropped, and show also needs the
 * activity's window. Any other kind of Context passes straight through to Dialog.
 */
package app.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class SafeDialog extends Dialog {
    /**
     * Kept so that the lifecycle checks and getMContext see the same Context that was given to
     * Dialog.
     */
    private final Context mContext;

    public SafeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    // Skips showing while the owning activity is finishing, destroyed or has no window.
    @Override
    public void show() {
        Context context = mContext;
        Activity act = (Activity) (context instanceof Activity ? context : null);

        if (null != act) {
            boolean ctx = context instanceof Activity;
            boolean end = false;

            if (ctx) {
                Activity activity = (Activity) context;

                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    end = true;
                }

                // Both checks must pass. Example: an activity that isFinishing but still has a
                // window leaves end true, so nothing is shown.
                if (!end && act.getWindow() != null) {
                    super.show();
                }
            } else {
                super.show();
            }
        } else {
            super.show();
        }
    }

    // Skips dismissing while the owning activity is finishing or destroyed.
    @Override
    public void dismiss() {
        Context context = mContext;
        Activity act = (Activity) (context instanceof Activity ? context : null);

        if (null != act) {
            boolean ctx = context instanceof Activity;
            boolean end = false;

            if (ctx) {
                Activity activity = (Activity) context;

                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    end = true;
                }

                // Unlike show, dismiss does not look at the window, so a live activity always
                // reaches Dialog.dismiss.
                if (!end) {
                    super.dismiss();
                }
            } else {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }
}

/*
 * Dialog sized from the dialog_width dimension and centred on screen, built on SafeDialog's
 * lifecycle checks; the one-argument form uses BaseDialogStyle.
 */
package app.dialog.center;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.dialog.base.SafeDialog;

import com.jaltador.microscopetwo.R;

public class CenterDialog extends SafeDialog {

    public CenterDialog(Context context, int themeResId) {
        super(context, themeResId);

        // getAttributes returns the window's own params object, and it is edited here before the
        // dialog is first shown. If the window or its params are null, the theme's own layout
        // stays.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            if (wl != null) {
                wl.width = context.getResources().getDimensionPixelOffset(R.dimen.dialog_width);
                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wl.gravity = Gravity.CENTER;
            }
        }
    }

    /** A dialog with the default dialog theme. */
    public CenterDialog(Context context) {
        this(context, R.style.BaseDialogStyle);
    }
}

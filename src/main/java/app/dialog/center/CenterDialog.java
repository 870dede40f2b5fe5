package app.dialog.center;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import app.dialog.base.SafeDialog;

import cn.priridex.base.R$dimen;
import cn.priridex.base.R$style;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class CenterDialog extends SafeDialog {

    /**
     * Sets the width from a dimension resource; these window attributes are written once, in the
     * constructor.
     */
    @SuppressWarnings("MagicNumber")
    public CenterDialog(Context context, int themeResId) {
        super(context, themeResId);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            if (wl != null) {
                wl.width = context.getResources().getDimensionPixelOffset(R$dimen.dialog_width);
                // WRAP_CONTENT, centered
                wl.height = -2;
                wl.gravity = 17;
            }
        }
    }

    /** A dialog with the default dialog theme. */
    public CenterDialog(Context context) {
        this(context, 0, 2, null);
    }

    // Falls back to the default dialog theme when bit 2 of mask is set.
    @SuppressWarnings("MagicNumber")
    public CenterDialog(Context context, int themeResId, int mask , DefaultConstructorMarker marker) {
        // The marker is ignored and only mask picks the theme. For example, mask 3 gives 3 & 2 =
        // 2, so the default style is used; mask 1 keeps themeResId.
        this(context, (mask & 2) != 0 ? R$style.BaseDialogStyle : themeResId);
    }
}

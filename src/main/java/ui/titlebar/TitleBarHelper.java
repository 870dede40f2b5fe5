/*
 * Looks up the activity's title bar once and sets it non-immersive, and can make a window's status
 * bar transparent with content drawn beneath it.
 */
package ui.titlebar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.titlebarutil.TitleBarSelect;

public class TitleBarHelper {
    public Activity activity;
    public TitleBarSelect titleBar;

    // The immersive flag is not used; the title bar is always set non-immersive
    public TitleBarHelper(Activity activity, boolean isImmersiveMode) {
        this.activity = activity;
    }

    public TitleBarSelect getTitleBar() {
        if (titleBar == null) {
            // The activity's layout must already be set; if the id is missing, findViewById
            // returns null and the next call throws.
            titleBar = activity.findViewById(R.id.album_title_bar);
            titleBar.setImmersive(false);
        }
        return titleBar;
    }

    /**
     * 沉浸式状态栏
     */

    public final void makeStatusBarTransparent(Window window) {
        // The translucent flag must be off and system-bar drawing on for setStatusBarColor to take
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}

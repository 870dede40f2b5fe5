/*
 * Confirm handler that closes the dialog, sets the tip-shown flag and then resumes or starts
 * playback, depending on whether the view is paused.
 */
package app.player.widget;

import android.content.DialogInterface;

import cn.jzvd.Jzvd;

import com.jaltador.microscopetwo.widget.MyJzvdStd;

public final class WifiTipConfirmListener implements DialogInterface.OnClickListener {
    public final MyJzvdStd player;

    public WifiTipConfirmListener(MyJzvdStd player) { this.player = player; }

    @Override public final void onClick(DialogInterface dialog, int which) {
        MyJzvdStd p = player;
        dialog.dismiss();
        // The flag is a static field of Jzvd, so it is set for every player view, not only this
        // one.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        // When paused, the start button's own click handling runs instead of startVideo.
        if (p.state == Jzvd.STATE_PAUSE) {
            p.startButton.performClick();
        } else {
            p.startVideo();
        }
    }
}

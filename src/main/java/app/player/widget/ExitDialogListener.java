/*
 * Dialog button handler that closes the dialog, calls Jzvd.releaseAllVideos, and then clears the
 * float screen of the given player view, in that order.
 */
package app.player.widget;

import android.content.DialogInterface;

import cn.jzvd.Jzvd;

import com.jaltador.microscopetwo.widget.MyJzvdStd;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MyJzvdStd player;

    public ExitDialogListener(MyJzvdStd player) { this.player = player; }

    @Override public final void onClick(DialogInterface dialog, int which) {
        MyJzvdStd p = player;
        dialog.dismiss();
        Jzvd.releaseAllVideos();
        p.clearFloatScreen();
    }
}

/*
 * Dialog button handler that closes the dialog, calls Jzvd.releaseAllVideos, and then clears the
 * float screen of the given player view, in that order.
 */
package app.player.ijk.controls;

import android.content.DialogInterface;

import cn.jzvd.Jzvd;

import com.jaltador.microscopetwo.util.jiaozi.JzvdStd2;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final JzvdStd2 player;

    public ExitDialogListener(JzvdStd2 player) { this.player = player; }

    @Override public final void onClick(DialogInterface dialog, int which) {
        JzvdStd2 p = player;
        dialog.dismiss();
        Jzvd.releaseAllVideos();
        p.clearFloatScreen();
    }
}

/*
 * Runnable that keeps an info event's what and extra codes from construction and later passes
 * both, unchanged and in that order, to the player's jzvd onInfo.
 */
package app.player.ijk;

import com.jaltador.microscopetwo.util.JZMediaIjk;

public final class InfoNotifier implements Runnable {
    public final JZMediaIjk player;
    public final int what;
    public final int extra;

    public InfoNotifier(JZMediaIjk player, int what, int extra) {
        this.player = player;
        this.what = what;
        this.extra = extra;
    }

    @Override public final void run() { player.jzvd.onInfo(what, extra); }
}

/*
 * Runnable that, when run, tells the player's jzvd view that a seek has completed by calling its
 * onSeekComplete.
 */
package app.player.ijk;

import com.jaltador.microscopetwo.util.JZMediaIjk;

public final class SeekCompleteNotifier implements Runnable {
    public final JZMediaIjk player;

    public SeekCompleteNotifier(JZMediaIjk player) {this.player = player; }

    @Override public final void run() { player.jzvd.onSeekComplete(); }
}

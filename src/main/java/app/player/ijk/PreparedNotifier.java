/*
 * Runnable that, when run, tells the player's jzvd view that preparation has finished by calling
 * its onPrepared.
 */
package app.player.ijk;

import com.jaltador.microscopetwo.util.JZMediaIjk;

public final class PreparedNotifier implements Runnable {
    public final JZMediaIjk player;

    public PreparedNotifier(JZMediaIjk player) {this.player = player; }

    @Override public final void run() { player.jzvd.onPrepared(); }
}

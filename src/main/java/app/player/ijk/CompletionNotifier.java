/*
 * Runnable that, when run, tells the player's jzvd view that playback has completed by calling its
 * onCompletion.
 */
package app.player.ijk;

import com.jaltador.microscopetwo.util.JZMediaIjk;

public final class CompletionNotifier implements Runnable {
    public final JZMediaIjk player;

    public CompletionNotifier(JZMediaIjk player) {this.player = player;}

    @Override public final void run() { player.jzvd.onCompletion(); }
}

/*
 * Runnable that keeps a buffering percentage from construction and, when run, passes it to the
 * player's jzvd view through setBufferProgress.
 */
package app.player.ijk;

import com.jaltador.microscopetwo.util.JZMediaIjk;

public final class BufferProgressNotifier implements Runnable {
    public final JZMediaIjk player;
    public final int percent;

    public BufferProgressNotifier(JZMediaIjk player, int percent) {
        this.player = player;
        this.percent = percent;
    }

    @Override public final void run() { player.jzvd.setBufferProgress(percent); }
}

/*
 * Runnable that tears down an IjkMediaPlayer. It detaches the surface first, then releases the
 * player, and finally quits the given HandlerThread's looper.
 */
package app.player.ijk;

import android.os.HandlerThread;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public final class PlayerReleaser implements Runnable {
    public final IjkMediaPlayer ijkPlayer;
    public final HandlerThread thread;

    public PlayerReleaser(IjkMediaPlayer player, HandlerThread thread) {
        ijkPlayer = player;
        this.thread = thread;
    }

    @Override public final void run() {
        ijkPlayer.setSurface(null);
        ijkPlayer.release();
        thread.quit();
    }
}

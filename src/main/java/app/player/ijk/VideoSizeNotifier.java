/*
 * Runnable that keeps a media player and, when run, passes its video width and height to the
 * player's jzvd onVideoSizeChanged. The size is read at run time, not at construction.
 */
package app.player.ijk;

import com.jaltador.microscopetwo.util.JZMediaIjk;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class VideoSizeNotifier implements Runnable {
    public final JZMediaIjk player;
    public final IMediaPlayer mediaPlayer;

    public VideoSizeNotifier(JZMediaIjk player, IMediaPlayer mp) {
        this.player = player;
        this.mediaPlayer = mp;
    }

    @Override public final void run() {
        player.jzvd.onVideoSizeChanged(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight()); }
}

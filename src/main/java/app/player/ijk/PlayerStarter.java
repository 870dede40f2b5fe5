/*
 * Runnable that builds a new IjkMediaPlayer for a JZMediaIjk and stores it in that object's
 * ijkMediaPlayer field. It sets decoder, buffering, probing and RTSP transport options, and
 * registers the JZMediaIjk for every player callback. It then opens the current URL of the jzvd
 * view's data source and prepares it asynchronously. The surface comes from the view's texture and
 * is attached after prepareAsync. An I/O failure while opening the source goes back through the
 * same onError callback the player itself uses.
 */
package app.player.ijk;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import com.jaltador.microscopetwo.util.JZMediaIjk;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public final class PlayerStarter implements Runnable {
    public final JZMediaIjk player;

    public PlayerStarter(JZMediaIjk player) { this.player = player; }

    @Override public final void run() {
        JZMediaIjk p = player;
        // The new player is stored on the shared JZMediaIjk before any option is set, so the catch
        // block below, which reads p.ijkMediaPlayer, reports against this instance.
        p.ijkMediaPlayer = new IjkMediaPlayer();
        IjkMediaPlayer.native_setLogLevel(8);
        // These player options turn on MediaCodec hardware decoding, let it handle rotation and
        // resolution changes, use OpenSL ES for audio and pick an RV32 overlay pixel format.
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1);
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);

        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 1);
        // analyzeduration is in microseconds, so 2000000 lets the demuxer analyse up to 2 seconds
        // of input.
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 2000000);
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "probsize", "4096");
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0);
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 20);
        //max-buffer-size，最大缓冲大小，当前设置1M
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 1024 * 1024);
        //是否开启缓冲
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_frame", 0);
        //是否开启丢帧
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        //最大fps
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fps", 20);

        // probesize is in bytes, so format detection reads at most 10240 bytes of the stream.
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240);
        // With start-on-prepared set to 1, playback begins by itself once prepareAsync finishes,
        // and no separate start call is made here.
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);

        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "sync", "ext");
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer");
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "find_stream_info", 0);
        // RTSP sources are pulled over UDP rather than TCP.
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "udp");
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1);

        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        // fflags holds both flags; a second setOption of the key would replace nobuffer.
        p.ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer+fastseek");

        // The JZMediaIjk implements every listener set here. They are registered before
        // setDataSource and prepareAsync, so the callbacks raised during preparation reach it.
        p.ijkMediaPlayer.setOnPreparedListener(p);
        p.ijkMediaPlayer.setOnVideoSizeChangedListener(p);
        p.ijkMediaPlayer.setOnCompletionListener(p);
        p.ijkMediaPlayer.setOnErrorListener(p);
        p.ijkMediaPlayer.setOnInfoListener(p);
        p.ijkMediaPlayer.setOnBufferingUpdateListener(p);
        p.ijkMediaPlayer.setOnSeekCompleteListener(p);
        p.ijkMediaPlayer.setOnTimedTextListener(p);
        // Only IOException is caught. It is printed and reported to the player as an error, and
        // the steps after the failing call are skipped.
        try {
            // The address is the data source's entry at its current index, turned into a string
            // with toString.
            p.ijkMediaPlayer.setDataSource(p.jzvd.jzDataSource.getCurrentUrl().toString());
            p.ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            p.ijkMediaPlayer.setScreenOnWhilePlaying(true);

            // prepareAsync returns at once, so the surface is attached from the view's
            // SurfaceTexture while preparation may still be running.
            p.ijkMediaPlayer.prepareAsync();
            p.ijkMediaPlayer.setSurface(new Surface(p.jzvd.textureView.getSurfaceTexture()));
        } catch (IOException e) {
            e.printStackTrace();
            // The codes match the platform MediaPlayer's unknown error with an IO extra, and they
            // go through the same onError callback registered above.
            p.onError(p.ijkMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }
}

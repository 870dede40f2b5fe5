// Plain stand-in for ijkplayer's IjkMediaPlayer (see IMediaPlayer.java). It decodes nothing and
// shows no picture: it keeps the player's state (data source, prepared, playing, position) and
// reports "prepared" once a source is set, and "rendering started" once it plays, as the native
// player does.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;

/**
 * Of the options, only start-on-prepared takes effect, and of the listeners only the prepared and
 * info ones are kept. Completion, error, buffering, seek-complete and video-size events never
 * arrive, unlike the native player, which sends them as it plays.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int SDL_FCC_RV32 = 0x32335652;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    private final Handler handler;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private boolean startOnPrepared;
    private long startedAt;
    private long position;
    private OnPreparedListener onPreparedListener;
    private OnInfoListener onInfoListener;

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, long value) {
        if (category == OPT_CATEGORY_PLAYER && "start-on-prepared".equals(name)) {
            startOnPrepared = value != 0;
        }
    }

    public void setOption(int category, String name, String value) {
    }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IOException("no data source");
        }
        dataSource = path;
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("setDataSource has not been called");
        }
        handler.post(() -> {
            if (released) {
                return;
            }
            prepared = true;
            if (startOnPrepared) {
                start();
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    public void start() {
        if (prepared && !playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            handler.post(() -> {
                if (playing && onInfoListener != null) {
                    onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        position = msec;
        startedAt = SystemClock.uptimeMillis();
    }

    public long getCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    /**
     * The stub always gives 0, where the native player gives the stream's length, so the position
     * from getCurrentPosition keeps growing with no end.
     */
    public long getDuration() {
        return 0;
    }

    public void setVolume(float left, float right) {
    }

    /**
     * The speed is ignored, so getCurrentPosition always advances at the wall-clock rate, unlike
     * the native player, which follows the set speed.
     */
    public void setSpeed(float speed) {
    }

    public void setSurface(Surface surface) {
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void release() {
        released = true;
        playing = false;
        prepared = false;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnTimedTextListener(OnTimedTextListener listener) {
    }
}

/*
 * Drives ijkplayer for a Jzvd view. prepare releases any previous player, starts a new "JZVD"
 * handler thread and posts PlayerStarter to that thread. The playback controls act on
 * ijkMediaPlayer directly. Each player listener callback posts a notifier runnable to the
 * main-thread handler. release passes the player and its thread to PlayerReleaser. The texture
 * view's first surface starts prepare, and later surfaces get the saved texture back.
 */
package com.jaltador.microscopetwo.util;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import app.player.ijk.BufferProgressNotifier;
import app.player.ijk.CompletionNotifier;
import app.player.ijk.ErrorNotifier;
import app.player.ijk.InfoNotifier;
import app.player.ijk.PlayerReleaser;
import app.player.ijk.PlayerStarter;
import app.player.ijk.PreparedNotifier;
import app.player.ijk.SeekCompleteNotifier;
import app.player.ijk.VideoSizeNotifier;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * JiaoZi player engine on ijkplayer: the player is built and released on its own thread, and its
 * events reach the Jzvd view on the main thread.
 */
public class JZMediaIjk extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnTimedTextListener {

    public IjkMediaPlayer ijkMediaPlayer;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        // Runnables posted to mMediaHandler, such as PlayerStarter and PlayerReleaser, run one at
        // a time on this thread, in the order they were posted.
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // All listener callbacks post to this main-looper handler, so Jzvd receives player events
        // on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        mMediaHandler.post(new PlayerStarter(this));
    }

    @Override
    public void start() {
        // These calls run on the caller's thread. While ijkMediaPlayer is null, the controls do
        // nothing and the getters return 0 or false.
        if (ijkMediaPlayer != null) ijkMediaPlayer.start();
    }

    @Override
    public void pause() {
        if (ijkMediaPlayer != null) ijkMediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return ijkMediaPlayer != null && ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (ijkMediaPlayer != null) ijkMediaPlayer.seekTo(time);
    }

    @Override
    public void release() {
        if (mMediaHandler != null && mMediaHandlerThread != null && ijkMediaPlayer != null) {
            mMediaHandler.post(new PlayerReleaser(ijkMediaPlayer, mMediaHandlerThread));
            // Clearing the field right after posting keeps later calls from reaching the player
            // being released; PlayerReleaser holds its own reference.
            ijkMediaPlayer = null;
            // The next video gets a surface of its own.
            SAVED_SURFACE = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (ijkMediaPlayer != null) ijkMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSpeed(float speed) {
        if (ijkMediaPlayer != null) ijkMediaPlayer.setSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
        if (ijkMediaPlayer != null) ijkMediaPlayer.setSurface(surface);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        handler.post(new PreparedNotifier(this));
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        handler.post(new VideoSizeNotifier(this, mp));
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        handler.post(new CompletionNotifier(this));
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        handler.post(new ErrorNotifier(this, what, extra));
        // Returning true marks the error as handled.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        handler.post(new InfoNotifier(this, what, extra));
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        handler.post(new BufferProgressNotifier(this, percent));
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        handler.post(new SeekCompleteNotifier(this));
    }

    @Override
    public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first surface is saved and a player is prepared for it. Later calls put the saved
        // texture back on the view instead of preparing again.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture, so SAVED_SURFACE
        // stays usable for the reuse on the next availability.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

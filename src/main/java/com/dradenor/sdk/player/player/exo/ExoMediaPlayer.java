/*
 * Implements the engine contract over the platform android.media.MediaPlayer. initPlayer creates
 * it and registers this class for six of its callbacks, the control methods forward to it, and
 * those callbacks become PlayerEventListener calls. Because onPrepared starts playback itself, the
 * order is initPlayer, setDataSource, prepareAsync. release detaches the callbacks and drops the
 * player; afterwards only isPlaying, getCurrentPosition, getDuration and release handle the
 * missing player.
 */
package com.dradenor.sdk.player.player.exo;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.dradenor.sdk.player.player.AbstractPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

/**
 * Stand-in for the ExoPlayer-backed player core (the ExoPlayer engine is not served here): the
 * AbstractPlayer contract over the platform's android.media.MediaPlayer. Info codes are the
 * platform's (3 rendering start, 701/702 buffering), which BaseVideoView reads; errors come as a
 * PlaybackException carrying the platform's what/extra. A prepared source starts playing.
 */
public class ExoMediaPlayer extends AbstractPlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The application context where there is one, otherwise the given context; setDataSource opens
     * the URI with it.
     */
    private final Context mAppContext;
    /**
     * Null before initPlayer and after release; most methods call it unchecked, so initPlayer must
     * come first.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Last percentage from onBufferingUpdate; reset sets it back to 0 for the next source.
     */
    private int mBufferedPercent;
    /**
     * The speed last applied successfully; stays 1 below API 23, where setSpeed does nothing.
     */
    private float mSpeed = 1f;

    public ExoMediaPlayer(Context context) {
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void initPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        try {
            // Every exception is caught, so a bad source reaches the listener through onError
            // instead of propagating.
            mMediaPlayer.setDataSource(mAppContext, Uri.parse(path), headers);
        } catch (Exception e) {
            reportError(e);
        }
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
        try {
            // Reads only the descriptor's slice, from its start offset for its length, so an entry
            // inside a larger file plays alone.
            mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        } catch (Exception e) {
            reportError(e);
        }
    }

    @Override
    public void start() {
        // Only IllegalStateException is caught: a start the platform player's state forbids
        // becomes an onError report.
        try {
            mMediaPlayer.start();
        } catch (IllegalStateException e) {
            reportError(e);
        }
    }

    @Override
    public void pause() {
        try {
            mMediaPlayer.pause();
        } catch (IllegalStateException e) {
            reportError(e);
        }
    }

    @Override
    public void stop() {
        try {
            mMediaPlayer.stop();
        } catch (IllegalStateException e) {
            reportError(e);
        }
    }

    @Override
    public void prepareAsync() {
        try {
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            reportError(e);
        }
    }

    @Override
    public void reset() {
        mBufferedPercent = 0;
        // Volume is put back to full and looping off, so the next source starts without the last
        // one's settings.
        mMediaPlayer.reset();
        mMediaPlayer.setVolume(1f, 1f);
        mMediaPlayer.setLooping(false);
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        try {
            // The platform seeks in int milliseconds; a time above Integer.MAX_VALUE ms (about
            // 24.8 days) does not keep its value under this cast.
            mMediaPlayer.seekTo((int) time);
        } catch (IllegalStateException e) {
            reportError(e);
        }
    }

    @Override
    public void release() {
        if (mMediaPlayer == null) {
            return;
        }
        // Listeners are cleared first so no callback reaches the event listener for a released
        // player.
        mMediaPlayer.setOnPreparedListener(null);
        mMediaPlayer.setOnCompletionListener(null);
        mMediaPlayer.setOnErrorListener(null);
        mMediaPlayer.setOnInfoListener(null);
        mMediaPlayer.setOnBufferingUpdateListener(null);
        mMediaPlayer.setOnVideoSizeChangedListener(null);
        mMediaPlayer.release();
        // With the player null, the checked getters answer false or 0 and a second release returns
        // early.
        mMediaPlayer = null;
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
    }

    @Override
    public int getBufferedPercentage() {
        return mBufferedPercent;
    }

    @Override
    public void setSurface(Surface surface) {
        mMediaPlayer.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setLooping(boolean isLoopModeOn) {
        mMediaPlayer.setLooping(isLoopModeOn);
    }

    @Override
    public void setOptions() {
    }

    @Override
    public void setSpeed(float speed) {
        // PlaybackParams exists from API 23; below it the call is ignored and getSpeed keeps its
        // old value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(speed));
            // Reached only if setPlaybackParams did not throw, so getSpeed reports the speed
            // actually in effect.
            mSpeed = speed;
        } catch (Exception e) {
            reportError(e);
        }
    }

    @Override
    public float getSpeed() {
        return mSpeed;
    }

    /**
     * The platform player does not report its download speed.
     */
    @Override
    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (playerEventListener != null) {
            playerEventListener.onPrepared();
        }
        // The engine plays what it has prepared: callers start once, before preparing.
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playerEventListener != null) {
            playerEventListener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (playerEventListener != null) {
            // what and extra go only into the message text; the listener always gets the
            // unspecified error code.
            playerEventListener.onError(new PlaybackException("MediaPlayer error " + what + ", " + extra, null,
                    PlaybackException.ERROR_CODE_UNSPECIFIED));
        }
        // Returning true marks the error handled, so the platform does not also call onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (playerEventListener != null) {
            playerEventListener.onInfo(what, extra);
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferedPercent = percent;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The platform reports 0 when the size is not known; such sizes are dropped so the
        // listener sees only a real picture size.
        if (playerEventListener != null && width > 0 && height > 0) {
            playerEventListener.onVideoSizeChanged(width, height);
        }
    }

    private void reportError(Exception e) {
        if (playerEventListener != null) {
            // The exception's message becomes the error text and the exception itself its cause.
            playerEventListener.onError(new PlaybackException(e.getMessage(), e, PlaybackException.ERROR_CODE_UNSPECIFIED));
        }
    }
}

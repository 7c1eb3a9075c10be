/*
 * Defines the operations a player engine offers and the listener through which it reports back.
 * ExoMediaPlayer creates its engine in initPlayer, so there initPlayer comes before setDataSource,
 * prepareAsync and the playback calls, and release ends its use. The listener sits in a protected
 * field so subclasses can report through it directly.
 */
package com.dradenor.sdk.player.player;

import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.PlaybackException;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

/**
 * 播放器内核的抽象：BaseVideoView 只通过这些方法驱动内核，内核通过 PlayerEventListener 回报状态。
 */
public abstract class AbstractPlayer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 播放器事件回调，由 BaseVideoView 设置
     */
    protected PlayerEventListener playerEventListener;

    public abstract void initPlayer();

    public abstract void setDataSource(String path, Map<String, String> headers);

    public abstract void setDataSource(AssetFileDescriptor fd);

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void prepareAsync();

    public abstract void reset();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getBufferedPercentage();

    public abstract void setSurface(Surface surface);

    public abstract void setDisplay(SurfaceHolder holder);

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void setLooping(boolean isLoopModeOn);

    public abstract void setOptions();

    public abstract void setSpeed(float speed);

    public abstract float getSpeed();

    /**
     * 当前网速（字节/秒）
     */
    public abstract long getTcpSpeed();

    public void setPlayerEventListener(PlayerEventListener playerEventListener) {
        this.playerEventListener = playerEventListener;
    }

    /**
     * The what and extra codes of onInfo are the engine's own; ExoMediaPlayer passes the
     * platform's through unchanged.
     */
    public interface PlayerEventListener {

        void onError(PlaybackException error);

        void onCompletion();

        void onInfo(int what, int extra);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);
    }
}

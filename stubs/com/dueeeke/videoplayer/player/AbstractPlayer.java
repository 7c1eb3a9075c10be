// Stand-in for the video player library's player engine base (the library is not served): the
// calls a video view makes on a media engine, and the events the engine reports back.
package com.dueeeke.videoplayer.player;

import android.view.Surface;

import java.util.Map;

public abstract class AbstractPlayer {
    public interface PlayerEventListener {
        void onError();

        void onCompletion();

        /** what 3: the first video frame is shown; 701/702: buffering starts/ends. */
        void onInfo(int what, int extra);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);
    }

    protected PlayerEventListener mPlayerEventListener;

    public void setPlayerEventListener(PlayerEventListener listener) {
        this.mPlayerEventListener = listener;
    }

    public abstract void initPlayer();

    public abstract void setDataSource(String path, Map<String, String> headers);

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

    public abstract void setVolume(float v1, float v2);

    public abstract void setLooping(boolean isLooping);

    public abstract void setSpeed(float speed);

    public abstract float getSpeed();
}

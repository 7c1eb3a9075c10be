// Stand-in for the video player library's playback control (the library is not served): what a
// player offers its controller and its audio focus helper.
package com.dueeeke.videoplayer.controller;

public interface e {
    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    boolean isFullScreen();

    boolean isMute();

    void setVolume(float v1, float v2);

    void startFullScreen();

    void stopFullScreen();

    default int getBufferedPercentage() {
        return 0;
    }

    default void replay(boolean resetPosition) {
    }
}

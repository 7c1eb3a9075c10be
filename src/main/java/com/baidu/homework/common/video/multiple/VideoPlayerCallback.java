/*
 * Callbacks for video playback state changes and seeking to a given time.
 */
package com.baidu.homework.common.video.multiple;

public interface VideoPlayerCallback {

    void onSeekTo(int time);

    void onPlay();

    void onPause();

    void onResume();

    void onRetry();

    void onFinish();

}

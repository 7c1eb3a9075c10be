// Stand-in for the video player library's control component (the library is not served): a view
// that a controller shows over the video and tells about play and player state changes.
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {
    void attach(ControlWrapper controlWrapper);

    /** The view to add over the video; null adds nothing. */
    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    /** Play states: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering, 7 buffered. */
    void onPlayStateChanged(int playState);

    /** Player states: 10 normal, 11 full screen, 12 tiny screen. */
    void onPlayerStateChanged(int playerState);

    /** Duration and position in milliseconds. */
    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}

package com.dradenor.sdk.player.controller.gesture.touch.anim;

/**
 * The animation the gesture layer starts when a scale or move touch on the video ends.
 */
public interface IVideoTouchEndAnim {

    void startAnim();
}

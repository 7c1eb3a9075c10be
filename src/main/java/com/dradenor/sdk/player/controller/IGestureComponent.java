package com.dradenor.sdk.player.controller;

/**
 * A control component that also hears the gesture controller: taps, long press, pinch scale and
 * slides that change position, brightness or volume.
 */
public interface IGestureComponent extends IControlComponent {

    void onSingleTapConfirmed();

    void onDoubleTap();

    void onLongPressed(boolean isOpen);

    void onScale(float scale);

    void onStartSlide(boolean start);

    void onStopSlide(boolean stop);

    /** Returns false to stop later components from hearing this change. */
    boolean onPositionChange(int position);

    void onBrightnessChange(int percent);

    void onVolumeChange(int percent);
}

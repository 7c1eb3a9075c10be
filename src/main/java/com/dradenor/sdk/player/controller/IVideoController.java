package com.dradenor.sdk.player.controller;

/**
 * The controller side ControlWrapper hands calls on to: showing and hiding the control views, the
 * auto-hide timer, the progress refresh, the display cutout and the mask state.
 */
public interface IVideoController {

    void startFadeOut();

    void stopFadeOut();

    boolean isShowing();

    void hide();

    void show();

    void startProgress();

    void stopProgress();

    boolean hasCutout();

    int getCutoutHeight();

    void setMaskShowState(boolean isShowing);
}

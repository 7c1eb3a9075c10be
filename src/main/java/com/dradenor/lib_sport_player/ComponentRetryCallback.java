package com.dradenor.lib_sport_player;

/** Asked by a player component (e.g. the error view's retry button) to load the video again. */
public interface ComponentRetryCallback {

    void retry();
}

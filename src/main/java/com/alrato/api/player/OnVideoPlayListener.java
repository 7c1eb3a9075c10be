package com.alrato.api.player;

/**
 * Playback events of VideoPlayLayout; a listener overrides the ones it needs.
 */
public interface OnVideoPlayListener {
    default void onVideoPrepared() {
    }

    /** The first frame is drawn. */
    default void onRenderStart() {
    }

    default void onVideoPlayStart() {
    }

    /** Position and duration, in seconds. */
    default void onVideoPlayProgress(int currentSeconds, int totalSeconds) {
    }

    default void onVideoPlayError(int errorCode, String errorMessage) {
    }

    default void onVideoPlayEnd() {
    }
}

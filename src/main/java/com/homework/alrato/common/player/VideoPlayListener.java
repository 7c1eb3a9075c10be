package com.homework.alrato.common.player;

/**
 * Playback events of an ad network template's video; each event after the start carries the play
 * position. A listener overrides the ones it needs.
 */
public interface VideoPlayListener {
    default void onVideoPrepared() {
    }

    /** The first frame is drawn. */
    default void onRenderStart() {
    }

    /** The first frame is available as a bitmap (for the blurred backdrop). */
    default void onFirstBitmapCreated() {
    }

    default void onVideoPlayStart(int position) {
    }

    default void onVideoPlayProgress(int current, int total) {
    }

    default void onVideoPlayEnd(int position) {
    }

    default void onVideoPlayError(int position, int errorCode, int extraCode, String message) {
    }

    /** The player is released before the end. */
    default void onVideoPlayDestroy(int position) {
    }
}

package com.baidu.mobads.sdk.api;

/**
 * Stand-in for the ad SDK's native video listener (the SDK is not in this build; no video plays).
 */
public interface INativeVideoListener {
    default void onRenderingStart() {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default void onCompletion() {
    }

    default void onError() {
    }
}

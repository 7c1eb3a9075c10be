/*
 * Every method is empty, so an instance ignores all display and playback events; subclasses
 * override only those they need.
 */
package com.bytedance.msdk.api.common.nativead;

public class EmptyAdCallback {
    public void onShow() {

    }

    public void onClose() {

    }

    public void onTimeUpdate(long timestamp) {

    }

    public void onDurationChanged(long duration) {

    }

    public void onSizeChanged(int width, int height) {

    }

    public void onBufferUpdate(long timestamp, int eventType, int percentage) {

    }

    public void onSeek(long position) {

    }
}

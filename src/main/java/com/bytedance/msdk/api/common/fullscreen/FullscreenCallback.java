/*
 * Single-method callback raised when a fullscreen ad is shown.
 */
package com.bytedance.msdk.api.common.fullscreen;

public interface FullscreenCallback {
    /**
     * 广告显示回调
     */
    void onFullscreenShow();
}

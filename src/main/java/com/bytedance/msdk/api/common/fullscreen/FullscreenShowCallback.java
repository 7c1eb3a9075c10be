package com.bytedance.msdk.api.common.fullscreen;

import com.bytedance.msdk.api.AdError;

/**
 * Reports the show outcome: onShowSuccess on success, or setShowListener with an AdError on
 * failure.
 */
public interface FullscreenShowCallback {
    /**
     * 全屏视频显示成功的回调
     */
    void onShowSuccess();

    /**
     * 全屏视频显示失败的回调
     */
    void setShowListener(AdError error);
}

package com.bytedance.msdk.api.common.nativead;

import com.bytedance.msdk.api.AdError;

import java.util.List;

/**
 * Load result: a list of NativeAdData on success, or an AdError on failure.
 */
public interface NativeAdLoadCallback {
    /**
     * 加载成功
     */
    void onLoadSuccess(List<NativeAdData> ads);

    /**
     * 加载失败
     */
    void onLoadError(AdError error);
}

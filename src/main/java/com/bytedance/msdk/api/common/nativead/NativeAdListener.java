/*
 * Adds native ad show and click notifications to AdapterListener.
 */
package com.bytedance.msdk.api.common.nativead;

import com.bytedance.msdk.adapter.listener.AdapterListener;

public interface NativeAdListener extends AdapterListener {
    /**
     * 广告曝光
     */
    void onNativeAdShow();

    /**
     * 广告点击
     */
    void onNativeAdClick();
}

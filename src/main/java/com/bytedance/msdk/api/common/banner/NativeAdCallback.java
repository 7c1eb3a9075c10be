package com.bytedance.msdk.api.common.banner;

import com.bytedance.msdk.api.AdError;

/**
 * setExposureListener reports an exposure error through its AdError argument.
 */
public interface NativeAdCallback {
    /**
     * 广告曝光
     */
    void onAdExposure();

    /**
     * 广告曝光的错误
     */
    void setExposureListener(AdError error);
}

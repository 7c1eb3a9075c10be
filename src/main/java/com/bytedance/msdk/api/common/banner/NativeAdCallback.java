package com.bytedance.msdk.api.common.banner;

import com.bytedance.msdk.api.AdError2;

/**
 * setExposureListener reports an exposure error through its AdError2 argument.
 */
public interface NativeAdCallback {
    /**
     * 广告曝光
     */
    void onAdExposure();

    /**
     * 广告曝光的错误
     */
    void setExposureListener(AdError2 error);
}

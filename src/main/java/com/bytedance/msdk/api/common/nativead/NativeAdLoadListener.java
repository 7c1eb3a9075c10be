package com.bytedance.msdk.api.common.nativead;

import com.bytedance.msdk.api.AdError;

import java.util.List;

/**
 * Adds one method that delivers the ad list and an AdError together.
 */
public interface NativeAdLoadListener extends NativeAdLoadCallback {

    void onNativeAdLoaded(List<NativeAdData> ads, AdError error);
}

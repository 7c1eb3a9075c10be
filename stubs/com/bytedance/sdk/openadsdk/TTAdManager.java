// Stand-in for the ad network SDK (com.bytedance.sdk.openadsdk, not served by any registry): hands out
// loaders that load nothing.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** No ad network: no bidding token. */
    public String getBiddingToken(AdSlot adSlot, boolean isServerBidding, int adType) {
        return "";
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}

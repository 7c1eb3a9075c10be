// Stand-in for the ad network SDK (com.bytedance.sdk.openadsdk, not served by any registry): a loaded
// reward video; the stand-in never loads one.
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}

// Stand-in for the ad network SDK (com.bytedance.sdk.openadsdk, not served by any registry): request kinds.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, PRELOAD, LOAD
}

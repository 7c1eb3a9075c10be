// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): starts nothing
// and hands out no token.
package com.meishu.sdk.core;

import android.content.Context;

import java.util.Map;

public final class AdSdk {
    private static final AdManager MANAGER = new AdManager();
    private static MSAdConfig config;

    private AdSdk() {
    }

    public static final class AdManager {
        public String getBuyerId(Map<String, Object> params) {
            return "";
        }

        public String getSDKInfo(String token) {
            return "";
        }
    }

    public static void init(Context context, MSAdConfig adConfig) {
        config = adConfig;
    }

    public static AdManager getAdManager() {
        return MANAGER;
    }
}

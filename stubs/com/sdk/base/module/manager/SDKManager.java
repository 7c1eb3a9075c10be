// Stand-in for a carrier one-key login SDK (com.sdk.base / com.sdk.mobile, not served by any registry): keeps the
// keys it was started with.
package com.sdk.base.module.manager;

import android.content.Context;

public final class SDKManager {
    private static String apiKey;
    private static String apiSecret;

    private SDKManager() {
    }

    public static void init(Context context, String key, String secret) {
        apiKey = key;
        apiSecret = secret;
    }
}

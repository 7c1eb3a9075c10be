// Stand-in for the ad network SDK (com.bytedance.sdk.openadsdk, not served by any registry): start() reports
// failure through the caller's callback, and every ad request made through it loads nothing.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class TTAdSdk {
    /** Code reported by the stand-in for a start or load it cannot serve. */
    public static final int NO_AD = 20001;
    public static final String NO_AD_MESSAGE = "no ad: the ad SDK is a stand-in";

    private static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /** The older start callback. */
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(final Callback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.fail(NO_AD, NO_AD_MESSAGE));
    }

    public static boolean isSdkReady() {
        return false;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** No ad was loaded, so there is no backup view either. */
    public static View getEcMallBackUpView() {
        return null;
    }
}

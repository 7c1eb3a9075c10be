// Stand-in for the ad network SDK (com.qq.e, not served by any registry): it starts nothing and
// hands out no buyer id; start() reports failure through the caller's listener.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    private GDTAdSdk() {
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception exception);
    }

    public static final class GDTAdManager {
        /** No ad network: no buyer id. */
        public String getBuyerId(Map<String, Object> params) {
            return "";
        }
    }

    public static void init(Context context, String appId) {
    }

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(final OnStartListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStartFailed(new IllegalStateException("the ad SDK is a stand-in"));
            }
        });
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}

package com.syronix.zpm.router;

import android.content.Context;

import com.baidu.homework.base.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.zpm.router.callback.UrlConfig;

/**
 * The router's settings: the server address given to ZpmRouter.init, the application context the
 * cache and prefs files live under, and the version of this router that the sync request reports.
 */
public final class RouterConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String SDK_VERSION = "0.0.4-beta-4";
    private static volatile UrlConfig urlConfig;

    private RouterConfig() {
    }

    public static void init(UrlConfig config) {
        urlConfig = config;
    }

    public static UrlConfig getUrlConfig() {
        return urlConfig;
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    /** The app's side of the config: its version names the config directory. */
    public static CardType getConfig() {
        return CardType.getInstance();
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}

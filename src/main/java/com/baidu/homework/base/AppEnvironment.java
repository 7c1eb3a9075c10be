/*
 * Resolves server URLs and common request parameters for the selected backend environment.
 * currentEnv selects the Env whose host feeds getBaseUrl(). toFullUrl and toH5Url prefix relative
 * paths with that base, and toSubdomainUrl rewrites hosts only while useSubdomain is set.
 * setEnvironment switches currentEnv and clears CryptoHelper's cached value. getCommonParams
 * gathers display, device and ABI values into a new map on each call. Every public method first
 * offers the call to the Robust patch proxy and returns the patch's result when it reports
 * isSupported.
 */
package com.baidu.homework.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.LibPreference;
import app.task3.CryptoHelper;
import com.baidu.homework.common.utils.DeviceUtils;
import display.DisplayUtils;

import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class AppEnvironment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single pattern matches any string.
     */
    public static final String[] whitelistPatterns = {"^.*$"};
    /**
     * Changed by setEnvironment. ONLINE is the default, and it is the one env whose host
     * getBaseUrl returns unchanged when HTTPS is on.
     */
    public static Env currentEnv = Env.ONLINE;
    public static final String[] blacklistPatterns = {""};
    /**
     * Off by default, which makes toSubdomainUrl return its input unchanged.
     */
    public static boolean useSubdomain = false;

    public static String toSubdomainUrl(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 15728, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!useSubdomain) {
            return str;
        }
        // Only the scheme and host are kept in the result; the path, port and query of str are not
        // carried over.
        URI create = URI.create(str);
        String scheme = create.getScheme().concat("://");
        String host = create.getHost();
        String prefix = "www";
        if (host.startsWith("www")) {
            prefix = "";
        }
        if (TextUtils.isEmpty(prefix)) {
            return String.format("%1$s%2$s", Arrays.copyOf(new Object[]{scheme, host}, 2));
        }
        return String.format("%1$s%2$s-%3$s", Arrays.copyOf(new Object[]{scheme, prefix, host}, 3));
    }

    public static Map<String, String> getCommonParams() {
        boolean is64Bit = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15734, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        HashMap params = androidx.constraintlayout.widget.HashTextMapHelper.c("feSkinName", "skin-gray", "dayivc", "65");
        params.put("province", "");
        params.put("city", "");
        params.put("area", "");
        Application application = BaseApplication.getApplication();
        PatchProxyResult screenSizeProxy = PatchProxy.proxy(new Object[]{application}, null, DisplayUtils.changeQuickRedirect, true, 24755, new Class[]{Context.class}, String.class);
        String screenSize;
        if (screenSizeProxy.isSupported) {
            screenSize = (String) screenSizeProxy.result;
        } else {
            Point realScreenSize = DisplayUtils.getRealScreenSize(application);
            // Height comes first, so a real size of 1080 wide by 2400 high gives 2400x1080.
            screenSize = realScreenSize.y + "x" + realScreenSize.x;
        }
        params.put("screensize", screenSize);
        Application application2 = BaseApplication.getApplication();
        PatchProxyResult physicsSizeProxy = PatchProxy.proxy(new Object[]{application2}, null, DisplayUtils.changeQuickRedirect, true, 24757, new Class[]{Context.class}, String.class);
        String physicsSize;
        if (physicsSizeProxy.isSupported) {
            physicsSize = (String) physicsSizeProxy.result;
        } else {
            physicsSize = "";
            try {
                // Screen diagonal in inches
                Point realScreenSize = DisplayUtils.getRealScreenSize(application2);
                DisplayMetrics displayMetrics = application2.getResources().getDisplayMetrics();
                // Pixels on each axis divided by that axis's dpi give inches. For example,
                // 1080/400 = 2.7 and 2400/400 = 6, so the diagonal is sqrt(7.29 + 36) ≈ 6.58. Any
                // exception leaves the value as the empty string.
                physicsSize = "" + Math.sqrt(Math.pow(realScreenSize.x / displayMetrics.xdpi, 2.0)
                        + Math.pow(realScreenSize.y / displayMetrics.ydpi, 2.0));
            } catch (Exception ignored) {
            }
        }
        params.put("physicssize", physicsSize);
        params.put("screenscale", "" + BaseApplication.getDisplayMetrics().density);
        params.put("appId", "knowledge");
        params.put("androidVersion", Build.VERSION.RELEASE);
        // abis starts as 1 and becomes 0 only when the device is found not to be 64-bit. A patch
        // on the whole lookup overrides both values.
        String abis = "1";
        params.put("hybrid", "1");
        params.put("deviceType", DeviceUtils.isPad(AppContext.context) ? "Pad" : "Phone");
        AbiBitsHelper abiBitsHelper = AbiBitsHelper.INSTANCE;
        PatchProxyResult abisProxy = PatchProxy.proxy(new Object[0], abiBitsHelper, AbiBitsHelper.changeQuickRedirect, false, 15637, new Class[0], String.class);
        if (abisProxy.isSupported) {
            abis = (String) abisProxy.result;
        } else {
            PatchProxyResult is64BitProxy = PatchProxy.proxy(new Object[0], abiBitsHelper, AbiBitsHelper.changeQuickRedirect, false, 15635, new Class[0], Boolean.TYPE);
            if (is64BitProxy.isSupported) {
                is64Bit = (Boolean) is64BitProxy.result;
            } else if (Arrays.asList(Build.SUPPORTED_64_BIT_ABIS).contains("arm64-v8a")) {
                is64Bit = true;
            }
            if (!is64Bit) {
                abis = "0";
            }
        }
        params.put("abis", abis);
        params.put("appBit", abiBitsHelper.getBitness());
        return params;
    }

    public static String getBaseUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15727, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (PreferenceHelper.getBoolean(LibPreference.HTTPS)) {
            if (currentEnv == Env.ONLINE) {
                return currentEnv.host;
            }
            return toSubdomainUrl(currentEnv.host.replace("http://", "https://"));
        }
        return toSubdomainUrl(currentEnv.host.replace("https://", "http://"));
    }

    public static String toFullUrl(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 15733, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!str.startsWith("http") && !str.startsWith("zyb://")) {
            // ONLINE skips getBaseUrl and passes the scheme chosen by the HTTPS preference, the
            // web-portal host and str to a helper. Other envs simply prepend getBaseUrl().
            if (currentEnv == Env.ONLINE) {
                return androidx.appcompat.app.ThreePartText.e(PreferenceHelper.getBoolean(LibPreference.HTTPS) ? "https:" : "http:", "//www.web-portal.example", str);
            }
            str = getBaseUrl() + str;
        }
        return str;
    }

    public static String toH5Url(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 15732, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!str.startsWith("http") && !str.startsWith("zyb://")) {
            // Only ONLINE paths starting with plat go to the h5 host. A leading slash is dropped
            // first, so /plat/x and plat/x build the same URL.
            if (currentEnv == Env.ONLINE && (str.startsWith("plat") || str.startsWith("/plat"))) {
                return androidx.appcompat.app.ThreePartText.e(PreferenceHelper.getBoolean(LibPreference.HTTPS) ? "https:" : "http:", "//h5.main-site.example/", str.startsWith("/plat") ? str.substring(1) : str);
            }
            str = getBaseUrl() + str;
            // Article query links have their first https replaced by http, which turns an https
            // base URL into http.
            if (str.contains("/portal/article/?qid=")) {
                str = str.replaceFirst("https", "http");
            }
        }
        return str;
    }

    public static void setEnvironment(Env env) {
        // Setting the current env again does nothing, so the crypto cache is cleared only when the
        // env actually changes.
        if (PatchProxy.proxy(new Object[]{env}, null, changeQuickRedirect, true, 15731, new Class[]{Env.class}, Void.TYPE).isSupported || currentEnv == env) {
            return;
        }
        currentEnv = env;
        CryptoHelper cryptoHelper = CryptoHelper.INSTANCE;
        // The cache is cleared under CryptoHelper's own lock, the same lock ParamsWorkTask takes
        // for its clear.
        synchronized (cryptoHelper.lock) {
            cryptoHelper.cached = null;
        }
    }

    public enum Env {
        ONLINE("https://www.main-site.example"),
        QATEST26("https://qatest26.test-site.example"),
        /**
         * TEMP shares ONLINE's host but is not ONLINE, so getBaseUrl routes it through
         * toSubdomainUrl.
         */
        TEMP("https://www.main-site.example");

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Public and non-final, so the host an env resolves to can be reassigned at runtime.
         */
        public String host;

        Env(String host) {
            this.host = host;
        }

        @Override
        public final String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15737, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // The current env is shown in brackets, for example [ONLINE], while any other env
            // shows its bare name, such as QATEST26.
            if (this == AppEnvironment.currentEnv) {
                return "[" + name() + "]";
            }
            return name();
        }
    }
}

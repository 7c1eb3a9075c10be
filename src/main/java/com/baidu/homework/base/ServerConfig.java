/*
 * Decides which server requests are built against and how relative paths become full URLs.
 * currentEnv picks one Env base URL; getBaseUrl switches it to https when the HTTPS preference is
 * on and passes it through applyHostPrefix, except for ONLINE under https. resolveUrl and
 * resolveOnlineUrl prepend that base, or a fixed host, to paths that are not already absolute.
 * setEnv changes the environment and resets CipherHelper. initNetPerfMonitor optionally hooks HTTP
 * timing reports into statistics logging and always installs a network config, and getCommonParams
 * builds a map of device and app parameters.
 */
package com.baidu.homework.base;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.crypto.CipherHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.activity.fudao.util.ConstantValues;
import com.baidu.homework.helper.device.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.LibPreference;
import com.dradenor.log.SLog;
import com.dradenor.nlog.statistics.Statistics;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class ServerConfig {
    /**
     * Consulted first by each method that calls PatchProxy.proxy; a supported result replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as ONLINE and is changed through setEnv; Env.toString brackets whichever value it
     * holds.
     */
    static Env currentEnv = Env.ONLINE;
    /**
     * The regex ^.*$ matches every string, so this pattern leaves no URL out; both arrays go to
     * HttpPerfManager.init as given.
     */
    public static final String[] monitorUrlPatterns = new String[]{
            "^.*$"
    };
    public static final String[] monitorExcludePatterns = new String[]{
            ""
    };

    /**
     * Read only by applyHostPrefix and off by default.
     */
    public static boolean useSubdomainHost = false;

    public enum Env {
        ONLINE("http://www.site-one.example"),
        QATEST26("http://qatest26.test-env.example"),
        TIPS("http://tips.site-one.example"),
        BASE_DOCKER("http://base-docker.test-env.example"),
        QATEST18("http://qatest18.test-env.example"),
        BASE_ENV("http://base-env.test-env.example"),
        XXX_DOCKER("http://xxx-docker.test-env.example"),
        XXX_ENV("http://xxx-env.test-env.example"),
        XXX_SUANSHUBANG("http://xxx.test-env.example"),
        LYS_DOCKER("http://jiazhang-lysdev-e.test-env.example"),
        LYS_PASSPORT("http://passport-lysdev-z.test-env.example"),
        SHIP("http://www-slx-e.test-env.example"),
        TEMP("http://www.site-one.example")
        ;

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Scheme and host only, with no trailing slash; getBaseUrl may switch its scheme to https.
         */
        public String url;

        Env(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13266,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else if (this == currentEnv) {
                return "[" + name() + "]";
            } else {
                return name();
            }
        }
    }

    public static String getBaseUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13254,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (PreferenceUtils2.getBoolean(LibPreference.HTTPS)) {
            if (currentEnv == Env.ONLINE) {
                return currentEnv.url.replace("http://www.site-one.example", "https://www.site-one.example");
            } else {
                return applyHostPrefix(currentEnv.url.replace("http://", "https://"));
            }
        } else {
            return applyHostPrefix(currentEnv.url);
        }
    }

    static String applyHostPrefix(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 13255,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The rebuilt URL keeps only scheme and host, so any port or path is dropped. Example:
        // host qatest26.x gives subDomain www and becomes www-qatest26.x, while a host already
        // starting with www is kept as is.
        if (useSubdomainHost) {
            URI uri = URI.create(url);
            String scheme = uri.getScheme().concat("://");
            String host = uri.getHost();
            String subDomain = "www";
            if (host.startsWith("www")) {
                subDomain = "";
            }
            if (TextUtils.isEmpty(subDomain)) {
                url = String.format("%1$s%2$s", scheme, host);
            } else {
                url = String.format("%1$s%2$s-%3$s", scheme, subDomain, host);
            }
        }
        return url;
    }

    public static String stripQuery(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 13256,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (url != null) {
            // Cuts at whichever of ? or # comes first, e.g. /a/b?x=1#top gives /a/b; a null url is
            // returned as null.
            int questionMarkPos = url.indexOf("?");
            int shapeMarkPos = url.indexOf("#");
            String noQuery = url;
            if (questionMarkPos >= 0 && shapeMarkPos >= 0) {
                noQuery = url.substring(0, Math.min(questionMarkPos, shapeMarkPos));
            } else if (questionMarkPos >= 0) {
                noQuery = url.substring(0, questionMarkPos);
            } else if (shapeMarkPos >= 0) {
                noQuery = url.substring(0, shapeMarkPos);
            }
            // If the cut leaves nothing, as for ?x=1, the original url is returned whole.
            if (!TextUtils.isEmpty(noQuery)) {
                url = noQuery;
            }
        }
        return url;
    }

    public static void initNetPerfMonitor() {
        // Stays false unless the network-monitor preference is on; then no HttpPerfManager hook is
        // installed, but the network config below is still set.
        boolean travel = false;
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13257, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (PreferenceUtils2.getBoolean(CommonPreference.KEY_APP_PERFORMANCE_NETWORK_MONITOR)) {
            travel = true;
        }
        if (travel) {
            SLog.i("HttpPerfDebug", "HttpPerfManager.init");
            com.syronix.perf.HttpPerfManager.getInstance().init(monitorUrlPatterns, monitorExcludePatterns,
                    new com.syronix.perf.HttpPerfCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRequestFinished(boolean isSuccess, com.syronix.perf.HttpPerfData mapPerfData) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), mapPerfData}, this,
                            changeQuickRedirect, false, 13263,
                            new Class[]{boolean.class, com.syronix.perf.HttpPerfData.class}, void.class).isSupported) {
                        return;
                    }
                    // Query and fragment are stripped and written back into the data before
                    // logging, so logged URLs carry no parameters.
                    String url = ServerConfig.stripQuery(mapPerfData.get("url"));
                    mapPerfData.put("url", url);
                    String[] logKeyValuePairs = mapPerfData.toKeyValueArray();
                    // Failures are always reported; successes only in debug or when Statistics
                    // enables performance logs.
                    if (AppContextHolder.isDebug() || !isSuccess || Statistics.INSTANCE.enablePerformanceLog()) {
                        if (isSuccess) {
                            Statistics.INSTANCE.onNlogStatEvent("NetPerf_ReqSuc", logKeyValuePairs);
                        } else {
                            Statistics.INSTANCE.onNlogStatEvent("NetPerf_ReqFail", logKeyValuePairs);
                        }
                    }
                    if (!isSuccess) {
                        SLog.w("HttpPerfDebug", "FailedRequest: %s, detail:%s", url, mapPerfData);
                    }
                }
            });
        }
        // Runs whether or not monitoring was enabled, giving AppConfig its own new ApiUrlConfig.
        AppConfig.setNetworkConfig(new ApiUrlConfig());
    }

    public static Env getEnv() {
        return currentEnv;
    }

    public static void setEnv(Env e) {
        if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 13258, new Class[]{Env.class},
                void.class).isSupported) {
            return;
        } else if (currentEnv != e) {
            currentEnv = e;
            CipherHelper.getInstance().reset();
        }
    }

    public static String resolveUrl(String tmpUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tmpUrl}, null, changeQuickRedirect, true, 13259,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!tmpUrl.startsWith("http") && !tmpUrl.startsWith("zyb://")) {
            // Only ONLINE with a path starting plat or /plat goes to the fixed h5 host; every
            // other relative path is appended to getBaseUrl, which has no trailing slash, so the
            // path must supply one.
            if (currentEnv != Env.ONLINE || (!tmpUrl.startsWith("plat") && !tmpUrl.startsWith("/plat"))) {
                tmpUrl = getBaseUrl() + tmpUrl;
                // Article paths are forced back to http by replacing the first https, which is the
                // scheme whenever the HTTPS preference is on.
                if (tmpUrl.contains("/portal/article/?qid=")) {
                    tmpUrl = tmpUrl.replaceFirst("https", "http");
                }
                return tmpUrl;
            } else if (!PreferenceUtils2.getBoolean(LibPreference.HTTPS)) {
                // A leading slash is dropped because the host string already ends with one:
                // /plat/a and plat/a both give host/plat/a.
                return "http://h5.site-one.example/" + (tmpUrl.startsWith("/plat") ? tmpUrl.substring(1) : tmpUrl);
            } else {
                return "https://h5.site-one.example/" + (tmpUrl.startsWith("/plat") ? tmpUrl.substring(1) : tmpUrl);
            }
        } else {
            return tmpUrl;
        }
    }

    public static String resolveOnlineUrl(String tmpUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tmpUrl}, null, changeQuickRedirect, true, 13260,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!tmpUrl.startsWith("http") && !tmpUrl.startsWith("zyb://")) {
            // ONLINE uses a fixed portal host instead of getBaseUrl, with the scheme chosen by the
            // HTTPS preference and no host prefixing; the path is appended as given.
            if (currentEnv == Env.ONLINE) {
                if (PreferenceUtils2.getBoolean(LibPreference.HTTPS)) {
                    return "https://www.portal.example" + tmpUrl;
                }
                return "http://www.portal.example" + tmpUrl;
            }
            return getBaseUrl() + tmpUrl;
        } else {
            return tmpUrl;
        }
    }

    public static Map<String, String> getCommonParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13262,
                new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // A new map on each call, so callers may add to it without affecting others; province,
        // city and area are always empty strings.
        Map<String, String> params = new HashMap<>();
        params.put("feSkinName", "skin-gray");
        params.put("dayivc", ConstantValues.getCode());
        params.put("province", "");
        params.put("city", "");
        params.put("area", "");
        params.put("screensize", DeviceUtils.getScreenResolution(BaseApplication.getApplication()));
        params.put("physicssize", DeviceUtils.getScreenDiagonal(BaseApplication.getApplication()));
        // Density as a string, e.g. 2.75 becomes "2.75".
        params.put("screenscale", BaseApplication.getDisplayMetrics().density + "");
        params.put("appId", "knowledge");
        params.put("androidVersion", Build.VERSION.RELEASE);
        params.put("hybrid", "1");
        // Pad or Phone, from the helper in the common utils package, not from the DeviceUtils
        // imported above.
        params.put("deviceType", com.baidu.homework.common.utils.DeviceUtils.isPad(AppContextHolder.getContext()) ? "Pad" : "Phone");
        params.put("abis", AbiUtils.INSTANCE.getArm64Flag());
        params.put("appBit", AbiUtils.INSTANCE.getBitnessString());
        return params;
    }

}

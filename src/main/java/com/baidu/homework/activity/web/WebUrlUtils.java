/*
 * Builds and decorates URLs for in-app web pages. appendCommonParams appends session, version and
 * app fields, then each common parameter the url lacks; decorateUrl calls it only when the url's
 * host or scheme passes its checks; resolveUrl adds one parameter through UrlParams. Each
 * method-level PatchProxy check returns the patched result when isSupported is true and skips the
 * body. addParam and checkAppendCommonParam only forward to other methods.
 */
package com.baidu.homework.activity.web;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.debug.DebugSharePreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.dradenor.log.LoggerFactory;
import dialog.UrlParams;

public final class WebUrlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Host suffixes whose pages get the common parameters appended
    public static final String[] hostSuffixes = {"", "", "", "", "", "", "", ""};

    public static String resolveUrl(String url, String key, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, key, value}, null, changeQuickRedirect, true, 13652, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return UrlParams.appendParam(url, key, value);
    }

    /** The name the practice and tab pages use for resolveUrl. */
    public static String addParam(String url, String key, String value) {
        return resolveUrl(url, key, value);
    }

    /** The name the tab pages use for decorateUrl. */
    public static String checkAppendCommonParam(String url) {
        return decorateUrl(url);
    }

    public static String appendCommonParams(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 13658, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null and empty urls come back unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // The separator depends on an existing query: "p/q" becomes "p/q?token=..." and "p/q?a=1"
        // becomes "p/q?a=1&token=...".
        if (url.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append("token=");
        // The token current at call time is baked into the string, so later token changes do not
        // reach urls already built.
        sb.append(NetRequest.token);
        sb.append("");
        sb.append(BaseApplication.getVersionCode());
        sb.append("&channel=");
        sb.append(BaseApplication.getChannel());
        sb.append("");
        // A new random double is added on each call, so repeated calls for the same url normally
        // yield different strings.
        sb.append(Math.random());
        sb.append("");
        sb.append(BaseApplication.getVersionName());
        sb.append("&cuid=");
        sb.append(BaseApplication.getCuid());
        // The tail is fixed: province, city and area are sent empty, and appId is sent under both
        // spellings.
        sb.append("&dayivc=65&province=&city=&area=&appId=knowledge&appid=knowledge");
        // Names of the query parameters already present in the url
        Set<String> queryParamsKeySet;
        // The key set comes from the caller's url, not from sb. Only parameters the caller already
        // had count as duplicates, and the fields appended above are never compared.
        PatchProxyResult keySetProxy = PatchProxy.proxy(new Object[]{url}, null, UrlParams.changeQuickRedirect, true, 14614, new Class[]{String.class}, Set.class);
        if (keySetProxy.isSupported) {
            queryParamsKeySet = (Set<String>) keySetProxy.result;
        } else {
            HashSet<String> keys = new HashSet<>();
            if (!StringUtils.isEmpty(url)) {
                // If Uri cannot parse the url, the error is printed and the key set stays empty,
                // so every common parameter is then appended.
                try {
                    for (String name : Uri.parse(url).getQueryParameterNames()) {
                        keys.add(name);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            queryParamsKeySet = keys;
        }
        // With the current map this checks only na_grade. A url that already has na_grade keeps
        // its own value and gets no second one; in QA or debug builds the skip is logged.
        for (Map.Entry<String, String> entry : getWebCommonParamsMap().entrySet()) {
            if (!queryParamsKeySet.contains(entry.getKey())) {
                sb.append("&");
                sb.append((String) androidx.constraintlayout.core.parser.StatTextHelper.a(sb, entry.getKey(), "", entry));
            } else if (BaseApplication.isQaOrDebug()) {
                LoggerFactory.getLogger("ZybWebConstants").d("Request url:%s, \n parameter (%s) is duplicate with common parameters.", url, entry.getKey());
            }
        }
        try {
            // Any exception while reading the debug preference is swallowed, so the url is still
            // returned, just without the debugger flag.
            if (PreferenceHelper.getBoolean(DebugSharePreference.KEY_WEB_DEBUG)) {
                sb.append("&zybdebugger=1");
            }
        } catch (Throwable unused) {
        }
        return sb.toString();
    }

    /**
     * Builds a fresh map on each call holding only na_grade, the current grade from GradeHelper as
     * a decimal string; for example, grade 3 becomes "3".
     */
    private static Map<String, String> getWebCommonParamsMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13654, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        HashMap hashMap = new HashMap();
        int currentGrade = GradeHelper.getCurrentGrade();
        hashMap.put("na_grade", String.valueOf(currentGrade));
        return hashMap;
    }

    // Appends the common parameters when the host is trusted or the scheme matches
    public static String decorateUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 13655, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            boolean trustedHost = true;
            boolean schemeMatches;
            // The scheme and host tests each have their own PatchProxy check, so either can be
            // patched alone; a supported result replaces the computed flag.
            PatchProxyResult schemeProxy = PatchProxy.proxy(new Object[]{scheme}, null, changeQuickRedirect, true, 13656, new Class[]{String.class}, Boolean.TYPE);
            if (schemeProxy.isSupported) {
                schemeMatches = ((Boolean) schemeProxy.result).booleanValue();
            } else {
                // A missing or empty scheme never matches.
                schemeMatches = !TextUtils.isEmpty(scheme) && scheme.startsWith("");
            }
            String host = uri.getHost();
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, 13657, new Class[]{String.class}, Boolean.TYPE);
            if (proxy2.isSupported) {
                trustedHost = ((Boolean) proxy2.result).booleanValue();
            } else {
                // A url with no host, such as an opaque one, is not trusted.
                if (TextUtils.isEmpty(host)) {
                    trustedHost = false;
                } else {
                    // Trust starts from an exact match with the host of
                    // AppEnvironment.getBaseUrl(). If that base url has no host, no host is
                    // trusted.
                    String baseHost = Uri.parse(AppEnvironment.getBaseUrl()).getHost();
                    if (baseHost != null) {
                        trustedHost = host.equals(baseHost);
                        if (!trustedHost) {
                            // Without an exact match, hostSuffixes is scanned in order, and the
                            // first suffix the host ends with marks it trusted; if none matches,
                            // trustedHost stays false.
                            int i = 0;
                            while (true) {
                                String[] suffixes = hostSuffixes;
                                if (i >= suffixes.length) {
                                    break;
                                } else if (host.endsWith(suffixes[i])) {
                                    trustedHost = true;
                                    break;
                                } else {
                                    i++;
                                }
                            }
                        }
                    } else {
                        trustedHost = false;
                    }
                }
            }
            // Trace: if trustedHost is true the condition is false, so params are appended
            // whatever the scheme. If trustedHost is false the condition is !schemeMatches, so a
            // matching scheme appends and a non-matching one returns url unchanged.
            return (!trustedHost ? !schemeMatches : !trustedHost) ? url : appendCommonParams(url);
        }
        return url;
    }
}

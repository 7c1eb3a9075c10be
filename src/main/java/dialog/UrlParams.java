/*
 * Builds URLs by appending a single query parameter. appendDefaultParam fixes the value to "1" and
 * goes through a second PatchProxy check before delegating to appendParam, which does the string
 * work.
 */
package dialog;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UrlParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String appendDefaultParam(String url, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, key}, null, changeQuickRedirect, true, 14613, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The second check passes a true flag as a Byte, so a proxied three-argument variant can
        // answer before the default path runs.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{url, key, new Byte((byte) 1)}, null, changeQuickRedirect, true, 14612, new Class[]{String.class, String.class, boolean.class}, String.class);
        if (proxy2.isSupported) {
            return (String) proxy2.result;
        }
        return appendParam(url, key, "1");
    }

    // Appends key=value to the query string when both key and value are non-empty.
    public static String appendParam(String url, String key, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, key, value}, null, changeQuickRedirect, true, 14611, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            // Only the presence of "?" is tested. With key "k" and value "v", "a.html" becomes
            // "a.html?k=v" and "a.html?x=1" becomes "a.html?x=1&k=v". A null url throws
            // NullPointerException here.
            if (url.contains("?")) {
                url = url + "&" + key + "=" + value;
            } else {
                url = url + "?" + key + "=" + value;
            }
        }
        // An empty or null key or value returns url unchanged, even when url itself is null.
        return url;
    }
}

/*
 * Reads query parameters from URI strings with fixed fallbacks. A null or empty string
 * short-circuits to false or 0 before Uri.parse is called. getBooleanParam and getBooleanQuery
 * share the same local body, as do getIntParam and getIntQuery; they differ only in what they pass
 * to PatchProxy. Every method first offers the call to the proxy and returns the patched result
 * when isSupported is true.
 */
package app.util2;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * uri请求常见检测
 */
public final class UriQueries {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param s 内容
     * @return 内容是否不为空
     */
    public static boolean isNonEmpty(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 40689, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // TextUtils.isEmpty is true for both null and "", so both give false here.
        return !TextUtils.isEmpty(s);
    }

    /**
     * @param uriStr       当前` uriString`
     * @param param        `boolean`参数名
     * @return `uriStr`中是否包含`param`参数，值为`true`
     */
    public static boolean getBooleanParam(String uriStr, String param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uriStr, param, new Byte((byte) 0)}, null, changeQuickRedirect, true, 40686, new Class[]{String.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!isNonEmpty(uriStr)) {
            return false;
        } else {
            // Per Uri.getBooleanQueryParameter, a missing key gives false, "false" or "0"
            // (case-insensitive) give false, and any other value, such as "1" or "yes", gives
            // true.
            return Uri.parse(uriStr).getBooleanQueryParameter(param, false);
        }
    }

    /**
     * Check `argument` in uriString 如果为`true`,标志为`true`
     *
     * @param uriStr 当前`uriString`
     * @param param  `boolean`参数名
     * @return `uriStr`中是否包含`param`参数，值为`true`
     */
    public static boolean getBooleanQuery(String uriStr, String param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uriStr, param}, null, changeQuickRedirect, true, 40687, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!isNonEmpty(uriStr)) {
            return false;
        } else {
            return Uri.parse(uriStr).getBooleanQueryParameter(param, false);
        }
    }

    public static int getIntParam(String uriStr, String param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uriStr, param, new Integer(0)}, null, changeQuickRedirect, true, 40681, new Class[]{String.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (!isNonEmpty(uriStr)) {
            return 0;
        } else {
            String integerParameter = Uri.parse(uriStr).getQueryParameter(param);
            // isDigitsOnly rejects signs and decimals, so "-5" or "3.2" give 0 while "12" gives
            // 12.
            if (TextUtils.isEmpty(integerParameter) || !TextUtils.isDigitsOnly(integerParameter)) {
                return 0;
            }
            try {
                // Digits-only text can still exceed the int range, for example "99999999999",
                // which throws and is mapped to 0.
                return Integer.parseInt(integerParameter);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public static int getIntQuery(String uriStr, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uriStr, key}, null, changeQuickRedirect, true, 40682, new Class[]{String.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (!isNonEmpty(uriStr)) {
            return 0;
        } else {
            // Same parsing rules as getIntParam: missing, non-digit or overflowing values all
            // yield 0.
            String integerQueryParameter = Uri.parse(uriStr).getQueryParameter(key);
            if (TextUtils.isEmpty(integerQueryParameter) || !TextUtils.isDigitsOnly(integerQueryParameter)) {
                return 0;
            }
            try {
                return Integer.parseInt(integerQueryParameter);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /**
     * 解析url中的参照给定的key，是否存在
     */
    public static boolean hasQueryParam(String uriStr, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uriStr, key}, null, changeQuickRedirect, true, 40679, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!isNonEmpty(uriStr)) {
            return false;
        } else {
            String str = null;
            try {
                // getQueryParameter throws UnsupportedOperationException for opaque URIs such as
                // "mailto:x"; that is caught, leaving str null and the result false.
                str = Uri.parse(uriStr).getQueryParameter(key);
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            }
            // A key present with an empty value, as in "?k=", returns "" rather than null and so
            // counts as present.
            if (str != null) {
                return true;
            }
            return false;
        }
    }
}

/*
 * Reads typed query parameters from an Android Uri and turns problems into a default instead of an
 * error. Absent, empty or unparsable values fall back, and so does the
 * UnsupportedOperationException thrown for non-hierarchical URIs. The string, int and float
 * readers share one pattern: fetch the raw value, log any such exception, then validate and parse.
 */
package uri;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UriParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getStringParamOrEmpty(Uri uri, String paramName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, paramName, ""}, null, changeQuickRedirect, true, 40590, new Class[]{Uri.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        String param = "";
        try {
            param = uri.getQueryParameter(paramName);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

        // getQueryParameter returns null for an absent key, and TextUtils.isEmpty covers both null
        // and "", so both cases end as the empty string.
        if (!TextUtils.isEmpty(param)) {
            return param;
        }
        return "";
    }

    public static String getStringParam(Uri uri, String paramName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, paramName}, null, changeQuickRedirect, true, 40591, new Class[]{Uri.class, String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : getStringParamOrEmpty(uri, paramName);
    }

    public static int getIntParam(Uri uri, String paramName, int defValue) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, paramName, new Integer(defValue)}, null, changeQuickRedirect, true, 40588, new Class[]{Uri.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }

        String param = "";
        try {
            param = uri.getQueryParameter(paramName);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

        // isDigitsOnly rejects signs and decimal points, so "-3" or "2.5" give defValue, while
        // "42" parses to 42.
        if (!TextUtils.isEmpty(param) && TextUtils.isDigitsOnly(param)) {
            try {
                return Integer.parseInt(param);
            } catch (NumberFormatException e) {
                return defValue;
            }
        }

        return defValue;
    }

    public static boolean getBooleanParam(Uri uri, String paramName, boolean defValue) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, paramName, new Byte(defValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 40592, new Class[]{Uri.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        try {
            // Android returns false for "false" or "0" (ignoring case), true for any other present
            // value, and defValue when the key is absent.
            return uri.getBooleanQueryParameter(paramName, defValue);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static float getFloatParam(Uri uri, String paramName) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, paramName, new Float(0.0f)}, null, changeQuickRedirect, true, 40594, new Class[]{Uri.class, String.class, Float.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }

        String param = "";
        try {
            param = uri.getQueryParameter(paramName);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

        // Signed and decimal text is accepted, so "-1.5" gives -1.5f. Unparsable text such as
        // "abc" and an absent key both give 0.0f.
        if (!TextUtils.isEmpty(param)) {
            try {
                return Float.parseFloat(param);
            } catch (NumberFormatException e) {
                return 0.0f;
            }
        }
        return 0.0f;
    }
}

/*
 * Parses strings to int, long, float and double without throwing on bad input. A null or empty
 * string, or any throwable from the parse, returns the caller's fallback; a parse failure also
 * prints a stack trace. Each single-argument method delegates to its OrDefault partner with zero
 * as the fallback. Every method first offers the call to the patch proxy and returns the patched
 * result if one is supplied.
 */
package com.baidu.homework.common.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NumberParseUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int parseInt(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, (Object) null, changeQuickRedirect, true, 21231, new Class[]{String.class}, Integer.TYPE);
        // Examples: "42" gives 42. "+5" gives 5. "4.2", " 7" and "3000000000" give 0, because
        // Integer.parseInt rejects decimals, does not trim, and rejects values past int range.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : parseIntOrDefault(str, 0);
    }

    public static int parseIntOrDefault(String str, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Integer(i)}, (Object) null, changeQuickRedirect, true, 21232, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // TextUtils.isEmpty is true for both null and "", so neither reaches the parser.
        if (TextUtils.isEmpty(str)) {
            return i;
        }
        try {
            return Integer.parseInt(str);
        } catch (Throwable th) {
            th.printStackTrace();
            return i;
        }
    }

    public static long parseLong(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, (Object) null, changeQuickRedirect, true, 21233, new Class[]{String.class}, Long.TYPE);
        // parseLongOrDefault takes the fallback first and the string second, unlike the other
        // OrDefault methods.
        return proxy.isSupported ? ((Long) proxy.result).longValue() : parseLongOrDefault(0, str);
    }

    public static long parseLongOrDefault(long j, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Long(j)}, (Object) null, changeQuickRedirect, true, 21234, new Class[]{String.class, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (TextUtils.isEmpty(str)) {
            return j;
        }
        try {
            // Example: "9000000000" parses, although it overflows int. "12L" fails and returns j.
            return Long.parseLong(str);
        } catch (Throwable th) {
            th.printStackTrace();
            return j;
        }
    }

    public static Float parseFloat(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, (Object) null, changeQuickRedirect, true, 21235, new Class[]{String.class}, Float.class);
        // Returns a boxed Float, so callers unboxing it get the float value. The default is
        // autoboxed.
        return proxy.isSupported ? (Float) proxy.result : parseFloatOrDefault(str, 0.0f);
    }

    public static Float parseFloatOrDefault(String str, float f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Float(f)}, (Object) null, changeQuickRedirect, true, 21236, new Class[]{String.class, Float.TYPE}, Float.class);
        if (proxy.isSupported) {
            return (Float) proxy.result;
        }
        if (TextUtils.isEmpty(str)) {
            return f;
        }
        try {
            // Float.parseFloat trims surrounding whitespace and accepts forms like "1e3" or "NaN".
            // So " 1.5" gives 1.5 here, unlike parseInt.
            return Float.parseFloat(str);
        } catch (Throwable th) {
            th.printStackTrace();
            return f;
        }
    }

    public static double parseDouble(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, (Object) null, changeQuickRedirect, true, 21237, new Class[]{String.class}, Double.TYPE);
        return proxy.isSupported ? ((Double) proxy.result).doubleValue() : parseDoubleOrDefault(str, 0.0d);
    }

    public static double parseDoubleOrDefault(String str, double d) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Double(d)}, (Object) null, changeQuickRedirect, true, 21238, new Class[]{String.class, Double.TYPE}, Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        if (TextUtils.isEmpty(str)) {
            return d;
        }
        try {
            // Same rules as the float path: "1e3" gives 1000.0, and out-of-range text yields
            // Infinity rather than the fallback.
            return Double.parseDouble(str);
        } catch (Throwable th) {
            th.printStackTrace();
            return d;
        }
    }
}

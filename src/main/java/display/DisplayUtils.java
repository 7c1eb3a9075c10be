/*
 * Formats amounts given in hundredths as short decimal strings and reads the display's full pixel
 * size. Each method first hands its arguments to PatchProxy.proxy with changeQuickRedirect, and
 * returns that result without running its own body when isSupported is true.
 */
package display;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DisplayUtils {
    /**
     * Null until assigned; each PatchProxy.proxy call reads it to decide whether the redirect
     * supplies the result.
     */
    public static ChangeQuickRedirect changeQuickRedirect = null;

    /** Formats an amount given in hundredths as a decimal string. */
    public static String toDecimalString(int i) {
        Object fractionText;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 24753,
                new Class[]{int.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Zero and every negative amount render as "0".
        if (i <= 0) {
            return "0";
        }
        if (i < 10) {
            return android.support.v4.media.PrefixedValue.a(i, "");
        } else if (i < 100) {
            return android.support.v4.media.PrefixedValue.a(i, "");
        } else if (i < 100 || i % 100 != 0) {
            int whole = i / 100;
            int fraction = i % 100;
            StringBuilder sb = new StringBuilder();
            sb.append(whole);
            sb.append(".");
            // A trailing zero in the fraction is dropped: 1250 gives fraction 50, which prints as
            // "12.5".
            if (fraction % 10 == 0) {
                fractionText = "" + (fraction / 10);
            } else if (fraction < 10) {
                fractionText = android.support.v4.media.PrefixedValue.a(fraction, "");
            } else {
                fractionText = Integer.valueOf(fraction);
            }
            sb.append(fractionText);
            return sb.toString();
        } else {
            // Whole multiples of 100 print with no decimal part, so 1200 gives "12".
            return "" + (i / 100);
        }
    }

    public static Point getRealScreenSize(Application application) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 24756,
                new Class[]{Context.class}, Point.class);
        if (proxy.isSupported) {
            return (Point) proxy.result;
        }
        // The point stays at (0, 0) if the lookup throws, because the exception is discarded.
        Point point = new Point();
        try {
            ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        } catch (Exception unused) {
        }
        return point;
    }
}

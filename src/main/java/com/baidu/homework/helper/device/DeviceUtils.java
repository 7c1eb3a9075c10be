/*
 * Static helpers that describe the device. They turn an integer version into dotted text, check
 * the brand and read the default display's size. The resolution text and the physical diagonal
 * both build on getScreenSize, which returns a zero point when the display cannot be read.
 */
package com.baidu.homework.helper.device;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DeviceUtils {

    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Worked cases: 0 or less gives "0", 5 gives "0.05", 45 gives "0.45", 1230 gives "12.3", 1205
     * gives "12.05", 1234 gives "12.34", and 1200 gives "12".
     */
    public static String formatVersion(int version) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(version)}, null, changeQuickRedirect, true, 19881, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (version <= 0) {
            return "0";
        }
        if (version < 10) {
            return "0.0" + version;
        }
        if (version < 100) {
            return "0." + version;
        }
        // Every value reaching this point is at least 100, so only a non-zero remainder leads into
        // the branch. A trailing zero in that remainder is dropped, and a single-digit remainder
        // is zero-padded.
        if (version < 100 || version % 100 != 0) {
            int major = version / 100;
            int sub = version % 100;
            return major + "." + (sub % 10 == 0 ? sub / 10 : sub < 10 ? "0" + sub : Integer.valueOf(sub));
        }
        return "" + (version / 100);
    }

    public static boolean isOppoDevice() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19882, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A case-insensitive substring test on Build.BRAND; a null brand gives false.
        return Build.BRAND != null && Build.BRAND.toLowerCase().contains("oppo");
    }

    public static String getScreenResolution(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19883, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The y value comes first, so Point(1080, 2400) becomes "2400x1080".
        Point size = getScreenSize(context);
        return size.y + "x" + size.x;
    }

    public static Point getScreenSize(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19884, new Class[]{Context.class}, Point.class);
        if (proxyResult.isSupported) {
            return (Point) proxyResult.result;
        }
        Point screenResolution = new Point();
        // Any exception leaves the point at (0, 0). On API 17 and up getRealSize counts the full
        // display including system bars, while the older getSize leaves some decorations out.
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.getDefaultDisplay().getRealSize(screenResolution);
            } else {
                wm.getDefaultDisplay().getSize(screenResolution);
            }
        } catch (Exception e) {
        }
        return screenResolution;
    }

    /**
     * Pixels divided by dots per inch give inches on each axis, so 1080/400 = 2.7 and 2400/400 = 6
     * yield sqrt(7.29 + 36) ≈ 6.58. A zero screen size gives "0.0", and an exception gives "".
     */
    public static String getScreenDiagonal(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19885, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            Point size = getScreenSize(context);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return "" + Math.sqrt(Math.pow(size.x / dm.xdpi, 2.0d) + Math.pow(size.y / dm.ydpi, 2.0d));
        } catch (Exception e) {
            return "";
        }
    }
}

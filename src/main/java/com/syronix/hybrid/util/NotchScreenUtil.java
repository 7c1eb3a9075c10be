/*
 * Logs the safe insets of the display cutout of an activity's window, so notch layouts can be
 * checked on the debug page.
 */
package com.syronix.hybrid.util;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Notch (display cutout) helpers for the debug page.
 */
public final class NotchScreenUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private NotchScreenUtil() {
    }

    /**
     * Logs the safe insets of the activity's display cutout, if it has one.
     */
    public static void testPrintInfo(Activity activity) {
        // DisplayCutout and getDisplayCutout exist from API 28 (P) on, so older devices return
        // before touching them.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // getRootWindowInsets is null while the decor view is not attached to a window. A call
        // made too early therefore logs "no display cutout".
        WindowInsets insets = decor.getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            Log.d("NotchScreen", "no display cutout");
            return;
        }
        Log.d("NotchScreen", "safe insets left=" + cutout.getSafeInsetLeft() + " top=" + cutout.getSafeInsetTop()
                + " right=" + cutout.getSafeInsetRight() + " bottom=" + cutout.getSafeInsetBottom());
    }
}

/*
 * Returns the default display's full size in pixels through getRealSize, which includes system
 * decoration areas that getSize leaves out.
 */
package com.dradenor.imp.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScreenInchUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Point getRealSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45332, new Class[0], Point.class);
        if (proxy.isSupported) {
            return (Point) proxy.result;
        }
        // The Point starts at (0, 0), so a failure returns that zero size rather than null.
        Point point = new Point();
        try {
            ((WindowManager) AppContext.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
            return point;
        } catch (Exception unused) {
            return point;
        }
    }
}

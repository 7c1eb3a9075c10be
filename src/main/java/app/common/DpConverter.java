/*
 * Converts density-independent pixels to pixels through the application context, handing the
 * arithmetic to DisplayUtils. Each method first asks PatchProxy whether a patch replaces it. If
 * one does, the patch's boxed Integer result is returned; otherwise the normal path runs, with
 * dpToPx supplying the global context to the private helper.
 */
package app.common;

import android.content.Context;

import app.display2.DisplayUtils;
import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DpConverter {
    public static int cachedWidth;
    public static int cachedHeight;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int dpToPx(float dp) {
        ChangeQuickRedirect changeQuickRedirect = DpConverter.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(dp)}, null, changeQuickRedirect, true, 28324, new Class[]{Float.TYPE}, Integer.TYPE);
        // Callers need no Context of their own, because the application-wide one is passed down.
        return !proxy.isSupported ? convertDpToPx(AppContext.application, dp) : ((Integer) proxy.result).intValue();
    }

    private static int convertDpToPx(Context context, float dp) {
        ChangeQuickRedirect changeQuickRedirect = DpConverter.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, 28325, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The conversion itself, including any rounding, is left to DisplayUtils.
        return DisplayUtils.dpToPx(context, dp);
    }
}

/*
 * Static converters between dp, sp and pixels, each reading the display metrics of the given
 * context's resources after a PatchProxy check; dp2px truncates while the sp conversions round.
 */
package com.dradenor.parent.activity.practice.widget.seekbar;

import android.content.Context;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SizeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int dp2px(Context context, float dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Float.valueOf(dp)}, null, changeQuickRedirect, true, 50163, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The cast truncates: 10dp at density 2.75 gives
        // 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float spVal) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Float.valueOf(spVal)}, null, changeQuickRedirect, true, 50164, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Adding 0.5 before the cast rounds non-negative results to the nearest pixel: 13sp at
        // scaledDensity 2.75 is 35.75, plus 0.5 is 36.25, returned as 36.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2sp(Context context, float pxVal) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Float.valueOf(pxVal)}, null, changeQuickRedirect, true, 50165, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Same rounding in reverse: 36px at scaledDensity 2.75 is about 13.09, plus 0.5 is 13.59,
        // returned as 13.
        return (int) (pxVal / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}

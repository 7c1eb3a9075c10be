/*
 * Applies equal left and right padding to a layout as a fraction of the container width, with top
 * and bottom padding set to 0, unless a Robust patch takes over.
 */
package app.util2;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ConfigHolder;

public final class PaddingUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setPaddingFraction(ViewGroup layout, int containerWidth, float fraction) {
        if (!PatchProxy.proxy(new Object[]{layout, new Integer(containerWidth), new Float(fraction)}, null, changeQuickRedirect, true, 40705, new Class[]{ViewGroup.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            float fraction2 = fraction;
            if (fraction2 <= 0.0f) {
                // 未指定比例时取配置中的默认值（为0）
                ConfigHolder.getInstance().getConfig();
                // Because a non-positive fraction becomes 0, the range check below rejects it and
                // no padding is set.
                fraction2 = 0.0f;
            }
            // Only fractions strictly between 0 and 1 apply; for example, width 1080 and fraction
            // 0.05 give (int) 54.0 = 54 px on each side.
            if (!(fraction2 <= 0.0f) && !(fraction2 >= 1.0f)) {
                int padding = (int) (((float) containerWidth) * fraction2);
                // Truncation can yield 0 for small widths or fractions, and then the layout is
                // left untouched.
                if (layout != null && padding > 0) {
                    layout.setPadding(padding, 0, padding, 0);
                }
            }
        }
    }
}

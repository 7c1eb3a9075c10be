// Replacement for part of the ad SDK (com.bytedance.sdk, not served by any registry): view sizes.
package com.bytedance.sdk.openadsdk.core.util;

import android.content.Context;
import android.util.TypedValue;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}

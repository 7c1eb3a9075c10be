// Stand-in for the video player library's size helper (the library is not served).
package com.dueeeke.videoplayer.c;

import android.content.Context;
import android.util.TypedValue;

public final class d {
    private d() {
    }

    /** dp to px. */
    public static float a(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}

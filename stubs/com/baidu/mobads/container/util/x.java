// Stand-in for the ad SDK's screen helper (com.baidu.mobads.container, not served by any
// registry): dp to pixels and the screen width, from the display metrics.
package com.baidu.mobads.container.util;

import android.content.Context;

public class x {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

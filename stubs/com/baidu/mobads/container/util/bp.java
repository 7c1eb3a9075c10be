// Stand-in for the ad SDK's size helper (com.baidu.mobads.container, not served by any
// registry): dp to pixels from the display metrics.
package com.baidu.mobads.container.util;

import android.content.Context;

public class bp {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

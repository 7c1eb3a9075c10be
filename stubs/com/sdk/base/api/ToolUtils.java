// Stand-in for a carrier one-key login SDK (com.sdk.base / com.sdk.mobile, not served by any registry): clears the
// cached pre-login result; the stand-in caches none.
package com.sdk.base.api;

import android.content.Context;

public final class ToolUtils {
    private ToolUtils() {
    }

    public static void clearCache(Context context) {
    }
}

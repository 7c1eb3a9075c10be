// Stand-in for the push SDK (com.vivo.push, not served by any registry): its logger, writing
// to android.util.Log.
package com.vivo.push.util;

import android.util.Log;

public final class p_2 {
    private p_2() {
    }

    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }
}

// Stand-in for the vendor mobile services SDK (com.huawei.hms / hmf, not served by any registry): its logger,
// writing to android.util.Log.
package com.huawei.hms.support.log;

import android.util.Log;

public final class HMSLog {
    private HMSLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

package com.dradenor.approve;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Whether carrier number verification can run: it goes over the SIM's mobile data, so it needs a
 * ready SIM card and mobile data switched on. May throw when the phone state can't be read.
 */
public class CheckVerifyNet {
    public static boolean checkVerifyEnable(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return tm.isDataEnabled();
        }
        return tm.getDataState() != TelephonyManager.DATA_DISCONNECTED;
    }
}

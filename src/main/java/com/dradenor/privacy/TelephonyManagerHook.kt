/*
 * Reports every SIM state query as unknown without consulting the passed TelephonyManager, through
 * a shared singleton instance.
 */
package com.dradenor.privacy

import android.telephony.TelephonyManager

class TelephonyManagerHook {
    @Synchronized
    fun getSimState(telephonyManager: TelephonyManager): Int {
        return TelephonyManager.SIM_STATE_UNKNOWN
    }

    companion object {
        const val TAG = "TelephonyManagerProxy"
        private val instance = TelephonyManagerHook()
        fun getInstance(): TelephonyManagerHook {
            return instance
        }
    }
}

package com.android.volley

import com.baidu.homework.common.utils.NetworkUtils

/**
 * Retry policy whose timeout can be overridden; otherwise it is chosen by
 * [NetworkUtils.isWifiConnected2].
 */
public class WifiAwareRetryPolicy :
    SettableTimeoutRetryPolicy(10000, 0) {

    @JvmField
    var f: Boolean? = null

    @JvmField
    var g: Int? = null

    /** Returns the current timeout. */
    override fun c(): Int {
        // An explicit timeout set through d wins. Otherwise the Wi-Fi state is read once, cached
        // in f, and picks 10000 or 20000.
        val temp = g
        return if (temp != null) {
            temp
        } else {
            if (f == null) f = NetworkUtils.isWifiConnected2()
            if (f!!) 10000 else 20000
        }
    }

    /** Sets the current timeout. Negative values are ignored. */
    override fun d(currentTimeout: Int) {
        // Zero is accepted, so a timeout of 0 can be set explicitly.
        if (currentTimeout >= 0) g = currentTimeout
    }
}

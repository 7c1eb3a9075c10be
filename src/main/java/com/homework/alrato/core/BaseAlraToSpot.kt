package com.homework.alrato.core

import ad.alrato.AdEventListener
import ad.alrato.BaseAd
import android.app.Activity
import com.homework.alrato.AdFormat
import com.homework.alrato.util.AdError

/**
 * An ad spot of the aggregator that a dispatcher strategy loads for. Stand-in: it is the
 * aggregator's BaseAd stand-in; no ad network is in this build, so a spot never gets an ad and a
 * total failure reaches the listener's onAdError on the main thread.
 */
open class BaseAlraToSpot(activity: Activity?, listener: AdEventListener?, adType: AdFormat) :
    BaseAd(activity, listener, adType) {

    /** Every code position of the spot failed. */
    open fun onTotalFailed(error: AdError?) {
        onAdError(error)
    }
}

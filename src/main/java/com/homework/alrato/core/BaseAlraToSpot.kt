package com.homework.alrato.core

import ad.alrato.BaseAd
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.homework.alrato.AdFormat
import com.homework.alrato.flow.AlraToExtraInfo
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.model.local.ClickExtraInfo
import com.homework.alrato.util.AdError
import com.homework.alrato.util.AlraToLog

/**
 * An ad spot of the aggregator that a dispatcher strategy loads for. Stand-in: it is an ad slot
 * like the aggregator's BaseAd stand-in; no ad network is in this build, so a spot never gets an
 * ad, and a total failure reaches the spot's listener (onAdFailed) on the main thread. The events
 * of its adapters are handed on to the listener.
 */
open class BaseAlraToSpot(activity: Activity?, private val spotListener: BaseAdListener?, adType: AdFormat) :
    BaseAd(activity, null, adType) {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The ad position the spot loads for, and its id. */
    val currentAdPos: AdPos?
        get() = adPos
    val currentAdPosId: String?
        get() = posId

    /** Logs an adapter event of the spot, with its code position. */
    fun updateSupplier(event: String, codePos: CodePos?) {
        AlraToLog.logInfo("$adType $event codePosId=${codePos?.codePosId}")
    }

    /** Every code position of the spot failed. */
    open fun onTotalFailed(error: AdError?) {
        mainHandler.post { spotListener?.onAdFailed(error) }
    }

    open fun adapterDidSucceed(codePos: CodePos?) {
        spotListener?.onAdSucceed(codePos?.alraToExtraInfo ?: AlraToExtraInfo())
    }

    /** One code position failed; the spot fails only when all did (onTotalFailed). */
    open fun adapterDidFailed(adError: AdError?, codePos: CodePos?) {
    }

    open fun adapterDidExposure(codePos: CodePos?) {
        spotListener?.onAdExposure()
    }

    open fun adapterDidClicked(codePos: CodePos?, clickExtraInfo: ClickExtraInfo) {
        spotListener?.onAdClicked()
    }

    open fun adapterDidClose(codePos: CodePos?) {
        spotListener?.onAdClose()
    }

    override fun destroy() {
        mainHandler.removeCallbacksAndMessages(null)
        super.destroy()
    }
}

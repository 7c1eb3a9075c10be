/*
 * Declares the callbacks for loading a native ad: AdListener adds two success callbacks, one with
 * a RenderModel and one with only the ad data, to the onError it inherits from ErrorListener.
 */
package com.alrato.ylh.half.open

import com.homework.fastad.common.model.RenderModel
import com.qq.e.ads.nativ.NativeUnifiedADData

interface YlhAdLoadInterface {
    interface AdListener : ErrorListener {
        fun onAdLoad(adData: NativeUnifiedADData, adModel: RenderModel)

        fun onAdDataLoad(adData: NativeUnifiedADData)
    }

    interface ErrorListener {
        fun onError(code: Int, message: String?)
    }
}

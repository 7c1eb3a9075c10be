/*
 * Callback contracts for loading a native ad: AdListener gets the loaded response with its render
 * model, and inherits onError for failures.
 */
package com.alrato.baidu.half.open

import com.baidu.mobads.sdk.api.NativeResponse
import com.homework.fastad.common.model.RenderModel

interface BaiduAdLoadInterface {
    interface ErrorListener {
        fun onError(code: Int, message: String?)
    }

    interface AdListener: ErrorListener {
        fun onAdLoad(adData: NativeResponse, adModel: RenderModel)
    }
}

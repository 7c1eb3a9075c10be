/*
 * Callback for an ad load result: an error code and message, or the loaded model.
 */
package com.alrato.api.open

import com.homework.fastad.common.model.RenderModel

interface ApiAdLoadInterface {

    fun onError(code: Int, message: String?)

    fun onAdLoad(apiAdModel: RenderModel)

}

/*
 * Callback that receives either a loaded RenderModel or an error code and message.
 */
package com.alrato.api.request

import com.homework.fastad.common.model.RenderModel

interface RequestApiAdCallback {
    fun requestSuccess(apiAdModel: RenderModel)
    fun requestError(code: Int, message: String)
}

package com.alrato.api.request

/**
 * Receives the result of an ad request: a parsed model on success, or an error code and message.
 */
interface RequestApiAdCallback {
    fun requestSuccess(apiAdModel: ApiAdModel)
    fun requestError(code: Int, message: String)
}

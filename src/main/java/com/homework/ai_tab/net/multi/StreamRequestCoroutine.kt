/*
 * Starts a stream request for an activity and registers its task with requestManager. Any
 * exception becomes a LOCAL_ERROR_B error, and the request id is removed.
 */
package com.homework.ai_tab.net.multi

import android.app.Activity
import android.content.Context
import android.view.View
import com.baidu.homework.common.net.ErrorCode
import net.rentarex.CoreCallback
import net.rentarex.RequestError
import org.json.JSONObject

public suspend fun streamRequestCoroutine(params: JSONObject,
                                          requestId: String,
                                          callback: CoreCallback,
                                          context: Context,
                                          view: View?) {
    try {
        // A context that is not an Activity throws here and goes to the catch block before any
        // request starts.
        val activity = context as Activity
        // For a blank url, onError has already fired and requestTask is null, yet onPreRequest and
        // bindRequest still run.
        val requestTask = MultiStreamApi.requestStream2(params, requestId, callback)
        callback.onPreRequest()

        MultiStreamApi.requestManager.bindRequest(activity, view, requestId, requestTask)
    } catch (e: Exception) {
        callback.onError(RequestError(ErrorCode.LOCAL_ERROR_B.code, e.message ?: "Unknown error", "", e), requestId)
        MultiStreamApi.requestManager.removeRequest(requestId)
    }
}

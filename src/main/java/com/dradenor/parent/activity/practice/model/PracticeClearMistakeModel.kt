/*
 * Sends a clear-mistake request built from the given wids and source, and passes the response or
 * network error to an optional callback. The request handle is kept so that cancelRequest can stop
 * a request that is still pending.
 */
package com.dradenor.parent.activity.practice.model

import android.content.Context
import com.android.volley.Request
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.dradenor.parent.activity.practice.contract.PracticeResultContract
import com.dradenor.parent.base.mvp.BaseCallback
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeClearmistake

class PracticeClearMistakeModel : PracticeResultContract.ModelAdapter() {
    /**
     * Only the latest request is held, because each clearMistake call overwrites it, so
     * cancelRequest cancels only that one.
     */
    private var request: Request<*>? = null

    override fun cancelRequest() {
        // Setting the field to null after cancelling makes repeated calls do nothing.
        if (request != null) {
            request!!.cancel()
            request = null
        }
    }

    override fun clearMistake(
        context: Context,
        wids: String,
        source: String,
        callback: BaseCallback<ParentarithPracticeClearmistake>?
    ) {
        request = NetRequest.request<ParentarithPracticeClearmistake>(
            context,
            ParentarithPracticeClearmistake.Input.buildInput(wids, source), object : NetRequest.ResponseListener<ParentarithPracticeClearmistake>() {
                override fun onResponse(response: ParentarithPracticeClearmistake?) {
                    // If the callback is null, the result is dropped without notice.
                    callback?.onSuccess(response)
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(netError: NetException) {
                    callback?.onError(netError)
                }
            }
        )
    }
}

/*
 * Fetches chapter data for a book id and module id, and passes the parsed response or network
 * error to an optional callback. The pending request is stored so that cancelRequest can stop it
 * and clear the reference.
 */
package com.dradenor.parent.activity.practice.model

import android.content.Context
import com.android.volley.Request
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.dradenor.parent.activity.practice.contract.PracticeMathChapterContract
import com.dradenor.parent.base.mvp.BaseCallback
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeChapters

class PracticeLoadChapterModel : PracticeMathChapterContract.ModelAdapter() {
    /**
     * This field is public and holds only the newest request, because loadChapterData overwrites
     * it on every call.
     */
    var request: Request<*>? = null

    override fun cancelRequest() {
        if (request != null) {
            request!!.cancel()
            request = null
        }
    }


    override fun loadChapterData(
        context: Context,
        bookId: String,
        moduleId: String,
        callback: BaseCallback<ParentarithPracticeChapters>?
    ) {
        request = NetRequest.request<ParentarithPracticeChapters>(
            context,
            ParentarithPracticeChapters.Input.buildInput(bookId, moduleId), object : NetRequest.ResponseListener<ParentarithPracticeChapters>() {
                override fun onResponse(response: ParentarithPracticeChapters?) {
                    callback?.onSuccess(response)
                }
            }, object : NetRequest.ErrorListener() {
                // The error can be null here, and it goes to onError unchanged.
                override fun onErrorResponse(e: NetException?) {
                    callback?.onError(e)
                }
            }
        )
    }


}

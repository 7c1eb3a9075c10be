/*
 * Fetches practice module data for a grade, book and subject and hands the result or error to an
 * optional callback. Only the latest request's handle is kept, so a second load replaces it and
 * cancelRequest can then stop only the newest request.
 */
package com.dradenor.parent.activity.practice.model

import android.content.Context

import com.android.volley.Request
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetError
import com.dradenor.parent.activity.practice.contract.PracticeMathModelContract
import com.dradenor.parent.base.mvp.BaseCallback
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeModules

class PracticeLoadModelDataModel: PracticeMathModelContract.ModelAdapter() {

    var request: Request<*>?=null;


    /**
     * Cancels the pending request if there is one, then drops the handle; with nothing pending,
     * nothing happens.
     */
    override fun cancelRequest() {
        request?.cancel()
        request = null
    }

    override fun loadModulesData(
        context: Context,
        gradeId: String,
        bookId: String,
        subjectId: String,
        callback: BaseCallback<ParentarithPracticeModules>?
    ) {
        request = NetRequest.request(context,ParentarithPracticeModules.Input.buildInput(
            gradeId,
            bookId,
            subjectId
        ),object : NetRequest.ResponseListener<ParentarithPracticeModules>(){
            override fun onResponse(response: ParentarithPracticeModules?) {
                callback?.onSuccess(response)
            }
        },object : NetRequest.ErrorListener(){
            override fun onErrorResponse(netError: NetError?) {
                callback?.onError(netError)
            }
        })
    }
}

/*
 * Requests textbook-version data for a subject, sending the subject id together with the current
 * grade from GradeHelper. It reports the response or network error to an optional callback, and
 * the stored request lets cancelRequest stop a pending load.
 */
package com.dradenor.parent.activity.practice.model

import android.content.Context
import com.android.volley.Request
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.dradenor.parent.activity.practice.contract.PracticeMathModelContract
import com.dradenor.parent.base.mvp.BaseCallback
import com.dradenor.parent.common.net.model.v1.ParentarithYwBooks

/**
 * 加载年级数据的model层
 */
class PracticeLoadGradeModel : PracticeMathModelContract.ModelAdapter() {
    /**
     * Each loadGradeData call replaces this field, so only the newest request can be cancelled.
     */
    private var request: Request<*>? = null

    override fun cancelRequest() {
        if (request != null) {
            request!!.cancel()
            request = null
        }
    }


    override fun loadGradeData( //加载教材版本数据
        context: Context,
        subjectId: String,
        callback: BaseCallback<ParentarithYwBooks>?
    ) {
        request = NetRequest.request<ParentarithYwBooks>(
            context,
            ParentarithYwBooks.Input.buildInput(subjectId, GradeHelper.getCurrentGrade().toString()), object : NetRequest.ResponseListener<ParentarithYwBooks>() {
                override fun onResponse(response: ParentarithYwBooks?) {
                    callback?.onSuccess(response)
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(e: NetException?) {
                    callback?.onError(e)
                }
            }
        )
    }

}

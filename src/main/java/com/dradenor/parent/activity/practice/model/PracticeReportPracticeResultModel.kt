/*
 * Sends the result of one finished practice exercise to the server and reports the reply through
 * an optional callback. reportPracticeResult stores the request handle in a field, and
 * cancelRequest cancels and clears it, so only the most recent report can be cancelled.
 */
package com.dradenor.parent.activity.practice.model

import android.content.Context

import com.android.volley.Request
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetError
import com.dradenor.parent.activity.practice.contract.PracticeResultContract
import com.dradenor.parent.base.mvp.BaseCallback
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeRecordexercise

class PracticeReportPracticeResultModel: PracticeResultContract.ModelAdapter() {

    /**
     * Null until the first report and again after cancelRequest; it is not cleared when a request
     * completes.
     */
    var request: Request<*>?=null;

    override fun cancelRequest() {
        request?.cancel()
        request = null
    }

    override fun reportPracticeResult(
        context: Context,
        sectionId: String,
        exerciseResult: String,
        exerciseType: String,
        timeCostMs:Long,
        isHandWrite: String,
        shuShiResult: String,
        knowledgeResult:String,
        typeArithBookReport: Long,
        typeArithBookReportId: Long,
        callback: BaseCallback<ParentarithPracticeRecordexercise>?
    ) {
        // The arguments reach buildInput in a different order from this method's parameters: an
        // empty string fills the fourth slot and timeCostMs is passed last.
        request = NetRequest.request(context,
            ParentarithPracticeRecordexercise.Input.buildInput(
                sectionId,
                exerciseResult,
                exerciseType,
                "",
                isHandWrite,
                shuShiResult,
                knowledgeResult,
                typeArithBookReport,
                typeArithBookReportId,
                timeCostMs
            ), object : NetRequest.ResponseListener<ParentarithPracticeRecordexercise>(){
                override fun onResponse(response: ParentarithPracticeRecordexercise?) {
                    // With a null callback, both the reply and any error are dropped silently.
                    callback?.onSuccess(response)
                }
            },object : NetRequest.ErrorListener(){
                override fun onErrorResponse(netError: NetError) {
                    callback?.onError(netError)
                }
            })

    }

}

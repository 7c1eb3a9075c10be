/*
 * Sends a content report for the given post id through NetRequestHelper, with the other two inputs
 * left as empty strings. A successful response is ignored and an error is only printed, so callers
 * learn nothing about the outcome.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import android.content.Context
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.UgcstationContentReport

class DHPVideoReportCoroutineHelper {
    fun reportCunGongFeedback(context: Context?, postId: String) {
        NetRequestHelper.request(
            context,
            UgcstationContentReport.Input.buildInput(postId, "", ""),
            object : NetRequestHelper.ResponseListener<UgcstationContentReport?>() {
                override fun onResponse(response: UgcstationContentReport?) {
                }
            }, object : NetRequestHelper.ErrorListener() {
                override fun onErrorResponse(error: NetError?) {
                    error?.printStackTrace()
                }
            })
    }
}

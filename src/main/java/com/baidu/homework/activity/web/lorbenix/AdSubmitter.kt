/*
 * Sends one phone lead, with an optional verification code, as a Submit request. Batch, device,
 * referral, flow and activity fields come from the landing page URL's query string. The uid and
 * the resolved grade are added as well. Both the response path and the error path show a toast
 * with a message. They then report to the optional callback: 1 with the server message on
 * response, 0 with the error text on failure.
 */
package com.baidu.homework.activity.web.lorbenix

import android.content.Context
import android.net.Uri
import com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitView
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Submit
import com.baidu.homework.common.utils.NumberParser
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.common.utils.StringUtils
import com.syronix.design.dialog.DialogBuilder
import com.dradenor.gson.GsonUtils

/**
 * 提交广告线索(手机号/验证码)
 */
class AdSubmitter {

    companion object {

        @JvmStatic
        fun submit(
            activity: Context,
            callback: ((Int, String) -> Unit)? = null,
            landpageUrl:String,
            phone: String,
            verifyCode: String = "",
            source: Int = 2
        ) {
            // Query fields missing from the URL fall back to the defaults given in each call
            // below.
            val landpageUrlUri = Uri.parse(landpageUrl)
            val uid = LoginManager.getInstance().getUid()
            val batchName = SchemeIntentUtils.queryUri(landpageUrlUri, "batchName", "")
            val cuid = SchemeIntentUtils.queryUri(landpageUrlUri, "cuid", "")
            val lastfrom = SchemeIntentUtils.queryUri(landpageUrlUri, "lastfrom", "")
            val flowPond = SchemeIntentUtils.queryUri(landpageUrlUri, "flowPond", "")
            // actId defaults to "0" and is then parsed to a Long by NumberParser.
            val actIdStr = SchemeIntentUtils.queryUri(landpageUrlUri, "actId", "0")
            val actId = NumberParser.parseLong(actIdStr)
            // The request carries the lead as a JSON array, so the single lead is wrapped in a
            // one-element list.
            val leadList = mutableListOf<AdPhoneSubmitView.Lead>()
            leadList.add(
                AdPhoneSubmitView.Lead(
                    2,
                    2,
                    phone,
                    verifyCode,
                    source
                )
            )
            val leadJson = GsonUtils.toJson(leadList)
            NetRequest.request(
                activity,
                Submit.Input.buildInput(
                    uid,
                    3L,
                    batchName,
                    GradeUtils.resolveGrade().toLong(),
                    cuid,
                    lastfrom,
                    flowPond,
                    actId,
                    1L,
                    leadJson
                ),
                object : NetRequest.ResponseListener<Submit>() {
                    // Any response, even a null one, counts as success (code 1), and its message
                    // falls back to an empty string.
                    override fun onResponse(response: Submit?) {
                        val msg = response?.message ?: ""
                        DialogBuilder.showToast(msg)
                        callback?.invoke(1, msg)
                    }
                },
                object : NetRequest.ErrorListener() {
                    override fun onErrorResponse(error: NetException?) {
                        // If the error is null or its errorCode message is null or empty, a fixed
                        // fallback message is shown instead. The same text is passed to the
                        // callback with code 0.
                        val errMsg =
                            if (StringUtils.isEmpty(error?.errorCode?.message)) "系统繁忙，请稍后再试" else error?.errorCode?.message ?: ""
                        DialogBuilder.showToast(errMsg)
                        callback?.invoke(0, errMsg)
                    }
                }
            )
        }
    }
}

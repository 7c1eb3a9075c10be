/*
 * Submits a phone-number lead for an ad landing page. Campaign parameters are read from the
 * landing URL's query string, and the phone number and verify code are wrapped in a single lead
 * that is serialized to JSON. The result is then sent as a Submit request. Success and failure
 * both show a toast, and when a callback is given they report status 1 or 0 with the toast text.
 */
package com.baidu.homework.activity.web.lorbenix

import android.content.Context
import android.net.Uri
import com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitView
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.Submit
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.baidu.homework.common.utils.CommonStringUtil
import com.baidu.homework.common.utils.NumberParser
import com.baidu.homework.common.utils.UriUtils
import com.dradenor.gson.GsonUtils

public class AdSignUpPhoneUtils {
    companion object {
        @JvmStatic
        fun submitPhone(
            activity: Context,
            callback: ((Int, String) -> Unit)? = null,
            landpageUrl: String,
            phone: String,
            verifyCode: String = "",
            checkType: Int = 2
        ) {
            val parse = Uri.parse(landpageUrl)
            // The request carries the uid of the current login, whatever it is at call time.
            val userId: Long = LoginManager.getInstance().uid
            val batchName =
                UriUtils.queryUri(parse, "batchName", "")
            val cuid =
                UriUtils.queryUri(parse, "cuid", "")
            val lastFrom =
                UriUtils.queryUri(parse, "lastfrom", "")
            val flowPond =
                UriUtils.queryUri(parse, "flowPond", "")
            // Missing or blank-free text values default to an empty string, while actId defaults
            // to "0" before it is parsed as a Long.
            val actId =
                NumberParser.parseLong(UriUtils.queryUri(parse, "actId", "0"))

            // The list holds one lead, built from phone, verifyCode and checkType.
            val leads = arrayListOf<AdPhoneSubmitView.Lead>(
                AdPhoneSubmitView.Lead(
                    2,
                    2,
                    phone, verifyCode, checkType
                ),
            )
            // The leads go into the request as a JSON string rather than as objects.
            val leadsList = GsonUtils.toJson(leads)
            NetRequestHelper.request(
                activity,
                Submit.Input.buildInput(
                    userId,
                    3L,
                    batchName,
                    GradeHelper.getCurrentGrade().toLong(),
                    cuid,
                    lastFrom,
                    flowPond,
                    actId,
                    1L,
                    leadsList
                ),
                object : NetRequestHelper.ResponseListener<Submit>() {
                    // A null response still shows a toast and reports status 1, with an empty
                    // message.
                    override fun onResponse(submit: Submit?) {
                        val str = submit?.message ?: ""
                        DialogUtil.showToast(str)
                        callback?.invoke(1, str)
                    }
                },
                object : NetRequestHelper.ErrorListener() {
                    override fun onErrorResponse(netError: NetError?) {
                        // Falls back to a generic "system busy" message when the error carries no text
                        val str = if (!CommonStringUtil.isEmpty(netError?.getErrorCode()?.message)) {
                            netError?.getErrorCode()?.message ?: ""
                        } else {
                            "系统繁忙，请稍后再试"
                        }
                        DialogUtil.showToast(str)
                        // Status 0 marks failure, and the message passed on is the same text shown
                        // in the toast.
                        callback?.invoke(0, str)
                    }
                }
            )
        }
    }
}

/*
 * Handles the two actions on an ad image dialog for one campaign. Tapping the image builds a click
 * request for the campaign's link, then closes the dialog, reports the task as finished and logs a
 * click event. Closing does the same steps except the click request and logs a different event.
 * Both paths dismiss the dialog before notifying the listener, and skip either step when
 * dialogUtil or listener on the shared AdDialogTask is null.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import com.baidu.homework.common.net.model.v1.ParentActivityActivitylayer
import com.baidu.homework.common.stat.StatsManager
import com.syronix.design.dialog.template.callback.AdImageCallBack
import com.syronix.imp.splash.ADXClickHelper

internal class AdDialogCallback(
    private val target: ParentActivityActivitylayer,
    private val  activity: Activity,
    private val adDialogTask: AdDialogTask
) : AdImageCallBack {
    override fun onLoadImageSuccess() {
    }

    override fun onClickImage() {
        val linkUrl =  target.linkUrlPop
        // When urlType is 3, the path from wxaJumpParams is used instead of linkUrlPop. Any other
        // value keeps linkUrlPop.
        val finalUrl = if (target.urlType == 3) target.wxaJumpParams.path else linkUrl
        val clickBuilder = ADXClickHelper.ClickBuilder(
            activity,
            8,
            finalUrl
        )
        clickBuilder.isPreClickHandled()
        adDialogTask.dialogUtil?.dismiss()
        adDialogTask.listener?.onTaskFinished(adDialogTask, true)
        StatsManager.logParamsEvent(
            "ERK_002",
            arrayOf("campaignid", target.id.toString())
        )
    }

    override fun onCloseClick() {
        adDialogTask.dialogUtil?.dismiss()
        adDialogTask.listener?.onTaskFinished(adDialogTask, true)
        StatsManager.logParamsEvent(
            "ERK_003",
            arrayOf("campaignid", target.id.toString())
        )
    }
}

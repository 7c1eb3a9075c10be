/*
 * Shows a home-screen large-image promotion dialog when the server asks for it. onPrepare sends a
 * request. A response whose alert equals 1 opens the dialog, while a null response, any other
 * alert value or a network error reports the task finished with false. Both the image click and
 * the close button dismiss the dialog and report true. Release runs the base cleanup and then
 * cancels the pending request.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.baidu.homework.activity.newhomepage.widget.AdLargeImgDialogView
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.ServerConfig
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Vip_vipols_vip_present
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.AlertDialogCustomizer
import com.alrato.ks.R
import com.syronix.design.dialog.template.callback.AdImageCallBack

/**
 * 首页VIP赠送弹窗：请求接口，需要弹出时显示大图弹窗
 */
class VipPresentDialogTask : PriorityDialogTask(10009) {
    /**
     * Kept so release can cancel the call if the task is dropped before a response arrives.
     */
    private var request : Request<*>? = null

    override fun onPrepare(activity: Activity) {
        request = NetRequest.request(activity, Vip_vipols_vip_present.Input.buildInput("home"), object : NetRequest.ResponseListener<Vip_vipols_vip_present>() {
            override fun onResponse(response: Vip_vipols_vip_present?) {
                // Only alert value 1 triggers display; for example, alert 0 ends the task without
                // showing anything.
                if(response != null && response.alert == 1L) {
                    showLargeImgDialog(activity, response.alertImg, response.alertLink)
                } else {
                    this@VipPresentDialogTask.listener?.onTaskFinished(this@VipPresentDialogTask, false)
                }
            }
        }, object : NetRequest.ErrorListener() {
            override fun onErrorResponse(e: NetException) {
                this@VipPresentDialogTask.listener?.onTaskFinished(this@VipPresentDialogTask, false)
            }
        })
    }

    override fun canShow(): Boolean {
        return true
    }

    /**
     * Builds the view, wires its callbacks, then shows it through the bound builder, which must
     * have been bound beforehand or nothing appears.
     */
    private fun showLargeImgDialog(activity: Activity, imageUrl: String, redirectUrl: String) {
        val dialogView = AdLargeImgDialogView(activity, imageUrl)
        dialogView.setOperationCallBack(object : AdImageCallBack {
            override fun onClickImage() {
                dialogUtil?.dismissDialog()
                // Finishing is reported before navigation, so the manager hears of the close even
                // when the click then opens a web page or login.
                listener?.onTaskFinished(this@VipPresentDialogTask, true)
                // With no link, signed-out users are sent to login with request code 1001, while
                // signed-in users just see the dialog close.
                if(!TextUtils.isEmpty(redirectUrl)) {
                    activity.startActivity(ZybWebActivity.createIntent(activity, ServerConfig.resolveUrl(redirectUrl)))
                } else if(!LoginManager.getInstance().isLoggedIn) {
                    LoginManager.getInstance().loginForResult(activity, 1001)
                }
                StatsManager.logNoParamEvent("zybjzb_vippop_click")
            }

            override fun onCloseClick() {
                dialogUtil?.dismissDialog()
                listener?.onTaskFinished(this@VipPresentDialogTask, true)
            }

            override fun onLoadImageSuccess() {

            }
        })
        // Back and outside touches are disabled, so the dialog closes only through onClickImage or
        // onCloseClick.
        dialogUtil?.withActivity(activity)?.setContentView(dialogView)?.setCustomizer(VipDialogLayoutCustomizer())
                ?.setCancelable(false)?.setCanceledOnTouchOutside(false)?.show()
        // Recorded even when dialogUtil is null and the show chain above does nothing.
        StatsManager.logNoParamEvent("zybjzb_vippop_show")
    }

    override fun release() {
        super.release()
        request?.cancel()
    }

    class VipDialogLayoutCustomizer : AlertDialogCustomizer() {
        override fun customModify(controller: AlertController, contentView: View) {
            super.customModify(controller, contentView)
            // The cast expects margin-type layout params; zeroing both side margins lets the image
            // span the dialog's full width.
            val lp = contentView.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = 0
            lp.rightMargin = lp.leftMargin
            val customView = contentView.findViewById<View>(R.id.iknow_alert_dialog_custom_content)
            val panelView = contentView.findViewById<View>(R.id.iknow_alert_dialog_panel_wrapper)
            // A zero color is fully transparent, so the panel adds no background around the image.
            panelView?.setBackgroundColor(0)
            customView.setPadding(0, 0, 0, 0)
        }
    }
}

/*
 * Fetches the VIP present config for the "home" scene and, when alert equals 1, shows an
 * edge-to-edge image dialog built from alertImg. A missing response, a different alert value or a
 * network error reports executed(false). A null or empty image, a tap on the image, or a close tap
 * reports true. A tapped image opens alertLink in ZybWebActivity, or starts login if the link is
 * empty and the user is logged out. The request is kept so cancel() can abort it while it is
 * pending.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.widget.AdLargeImgDialogView
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.WebUrlHelper
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.Vip_vipols_vip_present
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.AlertCustomizer
import com.syronix.design.dialog.template.callback.AdImageCallBack

class VipDialogTask : ZybDialogTask(10011) {
    /**
     * Held only so cancel() can abort the request. Stays null until execute runs.
     */
    private var request: Request<*>?= null

    override fun isEnable(): Boolean {
        return true
    }

    override fun execute(activity: Activity) {
        val input = Vip_vipols_vip_present.Input.buildInput("home")
        request = NetRequestHelper.request(activity, input,
                object : NetRequestHelper.ResponseListener<Vip_vipols_vip_present>() {
                    override fun onResponse(response: Vip_vipols_vip_present) {
                        // alert is compared as a Long, so 1L is needed. A value of 0 or 2 goes to
                        // the else branch.
                        if (response != null && response.alert == 1L) {
                            val alertImg: String = response.alertImg
                            val alertLink: String = response.alertLink
                            showDialog(activity, alertImg, alertLink)
                        } else {
                            mExecuteListener?.executed(this@VipDialogTask, false)
                        }
                    }
                }, object : NetRequestHelper.ErrorListener() {
            override fun onErrorResponse(neterror: NetError) {
                mExecuteListener?.executed(this@VipDialogTask, false)
            }
        })
    }

    private fun showDialog(activity: Activity, alertImg: String?, alertLink: String?) {
        // Nothing is shown for a null or empty image URL, yet the task still reports true.
        if (alertImg == null || "" == alertImg) {
            this@VipDialogTask.mExecuteListener?.executed(this@VipDialogTask, true)
            return
        }

        val dialogView = AdLargeImgDialogView(activity, alertImg)
        dialogView.setOperationCallBack(object : AdImageCallBack {
            override fun onClickImage() {
                mDialogUtil?.dismissDialog()

                mExecuteListener?.executed(this@VipDialogTask, true)

                // TextUtils.isEmpty treats null and "" alike. Either one means login is offered
                // only to logged-out users, and logged-in users just see the dialog close.
                if (TextUtils.isEmpty(alertLink)) {
                    if (!LoginManager.getInstance().isLogin()) {
                        // 1001 is the request code passed to login.
                        LoginManager.getInstance().login(activity, 1001)
                    }
                } else {
                    activity.startActivity(ZybWebActivity.createIntent(activity, WebUrlHelper.buildUrl(alertLink)))
                }
                StatisticsLogger.logEvent("zybjzb_vippop_click")
            }

            override fun onCloseClick() {
                mDialogUtil?.dismissDialog()
                this@VipDialogTask.mExecuteListener?.executed(this@VipDialogTask, true)
            }

            override fun onLoadImageSuccess() {

            }

        })

        mDialogUtil?.viewDialog(activity)?.apply {
            setView(dialogView)
            // Strips the side margins and inner padding and makes img_bg transparent (colour 0),
            // so the image fills the dialog width.
            setCustomizer(object : AlertCustomizer() {
                override fun customModify(alertController: AlertController, contentView: View) {
                    super.customModify(alertController, contentView)
                    var layoutParams = contentView.layoutParams
                    (layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0
                    layoutParams.leftMargin = 0

                    // img_bg is null-checked below, but layout_bg must exist in the view or
                    // setPadding throws.
                    val layout = contentView.findViewById<View>(R.id.layout_bg)
                    val imgBg = contentView.findViewById<View>(R.id.img_bg)
                    imgBg?.setBackgroundColor(0)
                    layout.setPadding(0, 0, 0, 0)

                }
            })
            // Back and outside taps are disabled, so only onClickImage or onCloseClick can end the
            // dialog. No cancel listener is needed.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }

        StatisticsLogger.logEvent("zybjzb_vippop_show")
    }

    override fun cancel() {
        super.cancel()
        // Runs after super.cancel() has cleared the listener and dismissed the dialog, so a
        // response arriving late has no listener to report to.
        request?.cancel()
    }
}

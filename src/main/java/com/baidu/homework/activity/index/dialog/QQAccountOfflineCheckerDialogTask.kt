/*
 * Shows a prompt asking a logged-in user to bind a phone number, only when
 * appConfigDelay.parentBindStatus is 0 and HomeUserDotUtils.isOnSameDay() is false. Confirming,
 * closing and cancelling each report executed(this, true) to mExecuteListener, because the dialog
 * was shown. Confirming also opens ModifyPhoneActivity through its hint intent before dismissing.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.app.Dialog
import com.baidu.homework.activity.index.DialogQQAccountOfflineView
import com.baidu.homework.activity.newhomepage.utils.HomeUserDotUtils
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity
import com.baidu.homework.common.login.LoginManager
import stats.StatsLogger
import com.baidu.homework.common.net.model.v1.AppConfigDelay
import com.baidu.homework.common.statistics.StatisticsLogger

/**
 * The priority 10012 passed to the base class is reused as the dialog id and as the value in both
 * statistics events.
 */
class QQAccountOfflineCheckerDialogTask(private val appConfigDelay: AppConfigDelay) : ZybDialogTask(10012) {

    override fun isEnable(): Boolean {
        return appConfigDelay.parentBindStatus == 0 && LoginManager.getInstance().isLogin() && !HomeUserDotUtils.isOnSameDay()
    }

    override fun execute(activity: Activity) {
        val view = DialogQQAccountOfflineView(activity, "账号系统安全提示", "建议绑定手机号，以提高账号安全性", "立即绑定", 10012L)
        view.setUpdateCallBack(object : DialogQQAccountOfflineView.OfflineDialogCallBack {
            override fun onOkClick() {
                StatsLogger.source = "6"
                val title = activity.getString(2131820572)
                val promat = activity.getString(2131822203)
                activity.startActivity(ModifyPhoneActivity.createHintIntent(activity, title, promat, true))
                // Confirm dismisses first and then reports. Close reports first and then
                // dismisses.
                mDialogUtil?.dismissDialog()
                mExecuteListener?.executed(this@QQAccountOfflineCheckerDialogTask, true)
                StatisticsLogger.logEvent("NB_N74_0_2", "clicktype", "10012")
            }

            override fun onCloseClick() {
                mExecuteListener?.executed(this@QQAccountOfflineCheckerDialogTask, true)
                mDialogUtil?.dismissDialog()
            }
        })
        // If mDialogUtil is null, no dialog is shown and no cancel listener is attached, but the
        // show event below is still logged.
        val dialog: Dialog? = mDialogUtil?.viewDialog(activity)?.apply {
            view(view)
            cancelable(true)
            canceledOnTouchOutside(true)
        }?.show()
        // The dialog is cancelable and closes on outside touch, so back or outside taps must also
        // report completion or the listener never hears from this task.
        dialog?.setOnCancelListener {
            mExecuteListener?.executed(this@QQAccountOfflineCheckerDialogTask, true)
        }

        StatisticsLogger.logEvent("NB_N74_0_1", "poptype", "10012")
    }
}

/*
 * Offers a logged-in user a prompt to bind a phone number for account safety. canDismiss decides
 * whether the prompt applies, and onPrepare builds the view, attaches AccountSafetyDialogCallback,
 * shows it through dialogUtil and logs an exposure event. Confirm, close and cancel each report
 * the task to listener as finished with true.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import com.baidu.homework.activity.index.DialogQQAccountOfflineView
import com.baidu.homework.activity.newhomepage.utils.PhoneBindPromptHelper
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.login.LoginNbStats
import com.baidu.homework.common.net.model.v1.AppConfigDelay
import com.baidu.homework.common.stat.StatsManager
import com.syronix.knowledge.R

class AccountSafetyDialog(private val appConfigDelay: AppConfigDelay) : PriorityDialogTask(10010) {

    /**
     * True only when parentBindStatus is 0, the user is logged in and isMyTabDialogDue returns
     * false; any other combination yields false.
     */
    override fun canDismiss(): Boolean {
        return appConfigDelay.parentBindStatus == 0 && LoginManager.getInstance().isLoggedIn
                && !PhoneBindPromptHelper.isMyTabDialogDue()
    }

    override fun onPrepare(activity: Activity) {
        val alertView = DialogQQAccountOfflineView(activity, "账号系统安全提示", "建议绑定手机号，以提高账号安全性", "立即绑定", 10010L)
        alertView.setUpdateCallBack(AccountSafetyDialog.AccountSafetyDialogCallback(activity, this))
        // Back-key or outside-touch cancels report the finish through this cancel listener,
        // because neither button callback fires in that case.
        dialogUtil?.viewDialog(activity)?.view(alertView)?.cancelable(true)?.canceledOnTouchOutside(true)?.show()?.setOnCancelListener { listener?.onTaskFinished(this, true) }
        StatsManager.logEvent("NB_N74_0_1", "poptype", "10010")
    }

    class AccountSafetyDialogCallback(private val activity: Activity, private val dialog: AccountSafetyDialog) : DialogQQAccountOfflineView.OfflineDialogCallBack {

        /**
         * Opens the bind-phone screen before dismissing, then reports the finish and logs the
         * click with the same 10010 code used in the exposure event.
         */
        override fun onOkClick() {
            LoginNbStats.extra = "6"
            val intent = ModifyPhoneActivity.createHintIntent(
                activity, activity.getString(R.string.account_safe_bound_phone_account),
                activity.getString(R.string.third_party_set_bound_hint), true
            )
            activity.startActivity(intent)
            dialog.dialogUtil?.dismissDialog()
            dialog.listener?.onTaskFinished(dialog, true)
            StatsManager.logEvent("NB_N74_0_2", "clicktype", "10010")
        }

        override fun onCloseClick() {
            dialog.listener?.onTaskFinished(dialog, true)
            dialog.dialogUtil?.dismissDialog()
        }
    }
}

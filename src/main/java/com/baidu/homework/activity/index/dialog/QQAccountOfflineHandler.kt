/*
 * Handles the two buttons of the QQ account offline dialog for a BindPhoneDialogTask. OK sets a
 * stats source, opens the phone change screen with a hint title and message, dismisses the dialog,
 * finishes the task and logs a click. Close only finishes the task and dismisses. Both finish with
 * true.
 */
package com.baidu.homework.activity.index.dialog

import com.baidu.homework.R
import com.baidu.homework.activity.index.DialogQQAccountOfflineView
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity
import app.stat2.StatisticsLogger
import stats.StatsLogger

class QQAccountOfflineHandler(
    private val activity: IndexActivity,
    private val task: BindPhoneDialogTask
) : DialogQQAccountOfflineView.OfflineDialogCallBack {
    override fun onOkClick() {
        StatsLogger.source = "6"
        val title: String = activity.getString(R.string.intercept_alert_primary_text_tip)
        val message = activity.getString(R.string.fragment_slogan_tip_no_login)
        activity.startActivity(
            ModifyPhoneActivity.createHintIntent(activity, title, message, true)
        )
        task.dialogHost?.dismissDialog()
        task.listener?.onTaskFinished(task, true)
        StatisticsLogger.logEvent("NB_N74_0_2", "clicktype", "10013")
    }

    override fun onCloseClick() {
        // Finishes the task before dismissing, the reverse of onOkClick's order.
        task.listener?.onTaskFinished(task, true)
        task.dialogHost?.dismissDialog()
    }
}

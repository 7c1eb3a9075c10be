/*
 * Shows a modal dialog with a title, a message, two buttons and a tappable line of text below
 * them. It reports which of the three was tapped as an integer code through a ResultCallback.
 * showComplianceDialog inflates the layout and wires each clickable view to its own private
 * handler. Each handler closes the dialog before passing its code on.
 */
package com.baidu.homework.activity.index.compliance_mode

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton
import com.baidu.homework.common.utils.PreferenceUtils2
import com.syronix.knowledge.R

object ComplianceDialogs {

    /**
     * Codes handed to the callback for the first button, the second button and the text below
     * them. Callers compare results against these properties, so the three values must stay
     * distinct.
     */
    var confirmResult = 1
        private set
    var cancelResult = 2
        private set
    var verifyResult = 3
        private set

    fun showComplianceDialog(
        activity: ZybBaseActivity,
        title: String?,
        message: String?,
        button1Text: String?,
        button2Text: String?,
        callback: ResultCallback<Int>
    ) {
        // Closes whatever dialog the activity's dialogUtil is currently showing before this one is
        // built and shown.
        activity.dialogUtil.dismissDialog()

        val dialogView = LayoutInflater.from(activity).inflate(R.layout.compliance_layout_dialog, null)

        dialogView.findViewById<TextView>(R.id.iknow_alert_dialog_title_text).text = title
        dialogView.findViewById<TextView>(R.id.iknow_alert_dialog_content_message).text = message

        val textButton1 = dialogView.findViewById<CustomDialogButton>(R.id.iknow_alert_dialog_button1)
        textButton1.text = button1Text
        textButton1.setOnClickListener {
            onConfirmClick(activity, callback, it)
        }

        val textButton2 = dialogView.findViewById<CustomDialogButton>(R.id.iknow_alert_dialog_button2)
        textButton2.text = button2Text
        textButton2.setOnClickListener {
            onCancelClick(activity, callback, it)
        }

        val textBelow = dialogView.findViewById<TextView>(R.id.iknow_alert_dialog_below_text)
        // Falls back to the built-in hint when no text is configured
        val verifyTips = PreferenceUtils2.getString(ComplianceModePreference.TEACHER_MODE_VERIFY).let {
            if (it.isNullOrEmpty()) {
                "我是老师，去验证"
            } else {
                it
            }
        }
        textBelow.text = verifyTips
        textBelow.setOnClickListener {
            onVerifyClick(activity, callback, it)
        }

        // Back presses and touches outside do not close the dialog, so it closes through one of
        // the three click handlers.
        activity.dialogUtil.viewDialog(activity)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .view(dialogView)
            .show()
    }

    private fun onConfirmClick(activity: ZybBaseActivity, callback: ResultCallback<Int>, it: View) {
        // Dismissing before invoking the callback lets the callback open a new dialog through the
        // same dialogUtil without this handler closing it.
        activity.dialogUtil.dismissDialog()
        callback.callback(confirmResult)
    }

    private fun onCancelClick(activity: ZybBaseActivity, callback: ResultCallback<Int>, it: View) {
        activity.dialogUtil.dismissDialog()
        callback.callback(cancelResult)
    }

    private fun onVerifyClick(activity: ZybBaseActivity, callback: ResultCallback<Int>, view: View) {
        activity.dialogUtil.dismissDialog()
        callback.callback(verifyResult)
    }
}

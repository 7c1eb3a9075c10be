/*
 * Shows a modal compliance dialog with a title, a description and three buttons, and reports which
 * button was tapped through a ResultCallback. Each button dismisses the dialog before it calls
 * back with LEFT_BUTTON, RIGHT_BUTTON or MEDIUM_BUTTON.
 */
package com.baidu.homework.activity.index.compliance_mode

import android.view.LayoutInflater
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.ui.dialog.CommonDialog
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton
import com.baidu.homework.common.utils.PreferenceUtil

object ComplianceDialogUtil {
    /**
     * These are the codes passed to the callback: 1 for one_button, 2 for two_button and 3 for
     * btn_3. They are var, so reassigning them changes what every later callback receives.
     */
    var LEFT_BUTTON = 1
    var RIGHT_BUTTON = 2
    var MEDIUM_BUTTON = 3

    fun dialog(
        activity: ZybBaseActivity,
        tip: String?,
        desc: String?,
        desc1: String?,
        desc2: String?,
        callback: ResultCallback<Int?>,
    ) {
        // Any dialog already shown through this activity's dialogUtil is dismissed first, so the
        // new one replaces it instead of stacking on top.
        activity.dialogUtil.dismissDialog()
        val inflate = LayoutInflater.from(activity).inflate(R.layout.compliance_layout_dialog, null)
        inflate.findViewById<TextView>(R.id.b1).text = tip
        inflate.findViewById<TextView>(R.id.desc).text = desc

        inflate.findViewById<CustomDialogButton>(R.id.one_button).let {
            it.text = desc1
            it.setOnClickListener {
                activity.dialogUtil.dismissDialog()
                callback.callback(LEFT_BUTTON)
            }
        }

        inflate.findViewById<CustomDialogButton>(R.id.two_button).let {
            it.text = desc2
            it.setOnClickListener {
                activity.dialogUtil.dismissDialog()
                callback.callback(RIGHT_BUTTON)
            }
        }

        // The label comes from the TEACHER_MODE_VERIFY preference, and a built-in Chinese text is
        // used when that value is null or empty.
        inflate.findViewById<TextView>(R.id.btn_3).let {
            it.text =
                PreferenceUtil.getString(ComplianceModePreference.TEACHER_MODE_VERIFY).let { s ->
                    if (s.isNullOrEmpty()) {
                        "我是老师，去验证"
                    } else {
                        s
                    }
                }
            it.setOnClickListener {
                activity.dialogUtil.dismissDialog()
                callback.callback(MEDIUM_BUTTON)
            }
        }

        // Back presses and outside taps do not close this dialog, so the user has to pick one of
        // the buttons.
        val dialog = activity.dialogUtil.viewDialog(activity)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .view(inflate) as CommonDialog
        dialog.show()
    }
}

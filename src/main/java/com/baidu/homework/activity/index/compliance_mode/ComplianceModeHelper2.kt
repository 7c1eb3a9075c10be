/*
 * Decides whether a homepage click may go ahead in compliance student mode, and shows a blocking
 * parent-mode dialog when it may not. checkHomepageClick passes true straight to the caller unless
 * four things all hold: compliance mode is on, student mode is on, fromCode is 11001, and a stored
 * dialog flag is set. When they all hold, it logs an event and calls showParentModeDialog inside
 * the activity's lifecycle scope. That dialog reads its texts from preferences, falling back to
 * built-in texts, and wires its two buttons and the teacher link to listeners that share one
 * AuthResultCallback wrapping the caller's callback.
 */
package com.baidu.homework.activity.index.compliance_mode

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton
import com.baidu.homework.common.utils.PreferenceHelper
import com.syronix.knowledge.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.stat2.StatisticsLogger

object ComplianceModeHelper2 {

    init {
        // Reads the student mode time preference when the helper is loaded
        PreferenceHelper.getInt(ComplianceModePreference.KEY_COMPLIANCE_STUDENT_MODE_TIME)
    }

    fun checkHomepageClick(
        fromCode: Int,
        dottingType: Int,
        activity: ZybBaseActivity,
        callBack: ResultCallback<Boolean>
    ) {
        // All four conditions must hold to block the click; for example, fromCode 11002 skips the
        // dialog and reports true at once.
        if (ComplianceModeUtils.isComplianceMode() && ComplianceModeHelper.isStudentMode() &&
            fromCode == 11001 &&
            PreferenceHelper.getBoolean(
                ComplianceModePreference.KEY_COMPLIANCE_MODE_HOMEPAGE_CLICK_DIALOG
            )
        ) {
            // The caller's callback is not invoked on this path, so the decision is left to the
            // dialog's listeners through authCallback.
            activity.lifecycleScope.launch {
                StatisticsLogger.logEvent("DVL_019", "from", dottingType.toString())
                showParentModeDialog(fromCode, activity, callBack)
            }
        } else {
            callBack.callback(true)
        }
    }

    fun showParentModeDialog(
        fromCode: Int,
        activity: ZybBaseActivity,
        callBack: ResultCallback<Boolean>
    ) {
        // Stored title and subtitle win; a null or empty stored value falls back to the string
        // resource.
        var title = PreferenceHelper.getString(ComplianceModePreference.STUDENT_MODE_HINT_PARENT_MODE_TITLE)
        if (title.isNullOrEmpty()) {
            title = activity.resources.getString(R.string.compliance_student_mode_hint_title_again)
        }
        var hint = PreferenceHelper.getString(ComplianceModePreference.STUDENT_MODE_HINT_PARENT_MODE_SUBTITLE)
        if (hint.isNullOrEmpty()) {
            hint = activity.resources.getString(R.string.compliance_student_mode_hint_message)
        }
        val text01 = activity.resources.getString(R.string.compliance_student_mode)
        val text02 = activity.resources.getString(R.string.compliance_dialog_open)
        // A single wrapper is built here and passed to every clickable control below, so whichever
        // control is used reports through the same callback.
        val authCallback = AuthResultCallback(fromCode, activity, callBack)
        // Closes any dialog the activity's dialogUtil already holds before this one is built.
        activity.dialogUtil.dismissDialog()
        // Inflated without a parent because the view is handed to the dialog as its custom view.
        val view: View = LayoutInflater.from(activity).inflate(2131493287, null)
        (view.findViewById<View>(2131298251) as TextView).text = title
        (view.findViewById<View>(2131298237) as TextView).text = hint
        val firstButton = view.findViewById<View>(2131298233) as CustomDialogButton
        firstButton.setText(text01)
        firstButton.setOnClickListener(ComplianceClickListener(0, activity, authCallback))
        val secondButton = view.findViewById<View>(2131298234) as CustomDialogButton
        secondButton.setText(text02)
        secondButton.setOnClickListener(ComplianceImageClickListener(0, activity, authCallback))
        val teacherVerifyView = view.findViewById<View>(2131298232) as TextView
        val teacherVerifyText = PreferenceHelper.getString(ComplianceModePreference.TEACHER_MODE_VERIFY)
        teacherVerifyView.text =
            if (teacherVerifyText.isNullOrEmpty()) "\u6211\u662f\u8001\u5e08\uff0c\u53bb\u9a8c\u8bc1" else teacherVerifyText
        teacherVerifyView.setOnClickListener(ClickDispatchListener(0, activity, authCallback))
        val dialogBuilder = activity.dialogUtil.viewDialog(activity)
        // With both flags false, the back key and outside touches cannot dismiss the dialog, so it
        // closes only through its own controls.
        dialogBuilder.cancelable = false
        dialogBuilder.canceledOnTouchOutside = false
        dialogBuilder.customView = view
        dialogBuilder.show()
    }

    /** Coroutine block that opens the parent verification page. */
    fun startVerification(activity: ZybBaseActivity): suspend CoroutineScope.() -> Unit = {
        ComplianceModeHelper.startParentVerification(
            activity,
            11009
        )
    }
}

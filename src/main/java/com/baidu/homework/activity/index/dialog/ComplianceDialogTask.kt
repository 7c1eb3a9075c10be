/*
 * Shows the compliance-mode dialog on the home screen and records when it appeared. canShow
 * requires compliance mode, a remote switch that is forced off during app submission, and student
 * mode. It then spaces shows either by a stored interval in days or, with no positive interval, to
 * at most once per calendar day. show2 builds the dialog with the cover image or a default one,
 * and either button dismisses the dialog and reports the task finished to the listener.
 */
package com.baidu.homework.activity.index.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.stat2.StatisticsLogger
import dravobex.DravoBexStateChecker
import com.baidu.homework.R
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeHelper
import com.baidu.homework.activity.index.compliance_mode.ComplianceModePreference
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeUtils
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.utils.DateUtils2
import com.baidu.homework.common.utils.DebugLogger
import com.baidu.homework.common.utils.PreferenceUtils2

class ComplianceDialogTask(val imageUrl: String) : DialogTask(10005),
    View.OnClickListener {

    override fun canShow(): Boolean {
        if (!ComplianceModeUtils.isComplianceMode()) {
            return false
        }

        // Never shown while in app submission; otherwise the remote switch decides
        val submission = DravoBexStateChecker.shouldUseLatestVc()
        val origin = ComplianceModeHelper.isAbSwitchOn("JZMSswitch")
        val showFlag = if (submission) false else origin
        DebugLogger.log(
            "ReviewPolicyDebug",
            "showHomePageDialog submission=$submission origin=$origin result=$showFlag"
        )

        if (!showFlag) {
            return false
        }

        if (ComplianceModeHelper.isStudentMode()) {
            val supervisionDay = PreferenceUtils2.getInt(ComplianceModePreference.KEY_INDEX_DIALOG_SUPERVISION_INTERVAL_DAYS)
            // A positive interval counts whole days since the last show by integer division. So a
            // show 47 hours ago counts as 1 day, and an interval of 2 keeps the dialog hidden.
            if (supervisionDay > 0) {
                val showDays = Math.ceil(
                    (System.currentTimeMillis() -
                            (PreferenceUtils2.getLong(ComplianceModePreference.KEY_INDEX_DIALOG_SHOW_TIMESTAMP))).div(86400000L).toDouble()
                ).toInt()
                return showDays >= supervisionDay
            } else {
                // With no positive interval, a show stamped today blocks the dialog until the date
                // changes.
                return !DateUtils2.isToday(PreferenceUtils2.getLong(ComplianceModePreference.KEY_INDEX_DIALOG_SHOW_TIMESTAMP))
            }
        } else {
            return false
        }
    }

    override fun show2(activity: IndexActivity) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_compliance_layout, null)
        val coverImage = view.findViewById<RecyclingImageView>(R.id.img_dialog_cover)
        // An empty URL falls back to the bundled background image.
        if (!TextUtils.isEmpty(imageUrl)) {
            coverImage.bind(imageUrl)
        } else {
            coverImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.compliance_bg_default))
        }

        val confirmButton = view.findViewById<TextView>(R.id.btn_dialog_confirm)
        val cancelButton = view.findViewById<TextView>(R.id.btn_dialog_cancel)

        confirmButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)

        // Nothing is shown if no host was attached, but the show is still logged below.
        dialogHost?.viewDialog(activity)?.run {
            customView = view
            createDialog()
        }
        logDialogShow()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_dialog_confirm -> {
                // Confirm opens the compliance screen before dismissing. Both buttons report true
                // as the finish flag, so the listener cannot tell them apart by that flag.
                activity?.let { it.startActivity(ComplianceModeHelper.createComplianceIntent(it)) }
                StatisticsLogger.logEvent("DVL_069")
                dialogHost?.dismissDialog()
                listener?.onTaskFinished(this, true)
            }

            R.id.btn_dialog_cancel -> {
                dialogHost?.dismissDialog()
                listener?.onTaskFinished(this, true)
                StatisticsLogger.logEvent("DVL_070")
            }
        }
    }

    private fun logDialogShow() {
        // canShow reads this timestamp to space later shows, so it must be written each time the
        // dialog is displayed.
        PreferenceUtils2.setLong(
            ComplianceModePreference.KEY_INDEX_DIALOG_SHOW_TIMESTAMP,
            System.currentTimeMillis()
        )
        PreferenceUtils2.setBoolean(ComplianceModePreference.KEY_INDEX_DIALOG_IS_SHOW, true)
        StatisticsLogger.logEvent("DVL_036")
    }
}

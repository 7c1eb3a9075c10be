/*
 * Gates and shows a compliance-mode prompt at priority 10005: canDismiss checks the mode flags and
 * how long ago the prompt was last recorded, onPrepare builds and shows the view, and markShown
 * stores the show time that the next canDismiss reads. Either button closes the prompt and reports
 * the task finished with true, and the main button first opens the verification screen.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.baidu.homework.activity.index.compliance_mode.ComplianceModeManager
import com.baidu.homework.activity.index.compliance_mode.ComplianceModePreference
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.utils.DateUtils
import com.baidu.homework.common.utils.PreferenceUtils2
import com.syronix.knowledge.R

import kotlin.math.ceil

/**
 * 内容：合规模式弹窗
 */
class ComplianceModeDialog(private val dialogTopImageUrl: String) : PriorityDialogTask(10005), View.OnClickListener {

    /**
     * Returns false unless the mode is available, switched on and the user is new-user mode one,
     * and only then is the saved show time consulted.
     */
    override fun canDismiss(): Boolean {
        if (!ComplianceModeManager.isJzmsModeAvailable()) return false
        if (!ComplianceModeManager.isJzmsSwitchOn()) return false
        if (!ComplianceModeManager.isNewUserModeOne()) return false
        // A positive configured interval replaces the once-per-day rule with an every-N-days rule.
        val supervision_interval_days: Int =
            PreferenceUtils2.getInt(ComplianceModePreference.KEY_INDEX_DIALOG_SUPERVISION_INTERVAL_DAYS)
        // 管控策略天数 > 0，弹窗周期小于后台配置天数不弹窗
        if (supervision_interval_days > 0) {
            val day_show_timestamp: Long =
                PreferenceUtils2.getLong(ComplianceModePreference.KEY_INDEX_DIALOG_SHOW_TIMESTAMP)
            // Elapsed milliseconds are divided by 86400000 (one day) in Long arithmetic, so only
            // whole days count: with an interval of 3, a prompt shown 3 days ago passes, but one
            // shown 2 days 23 hours ago gives 2 and does not.
            val res: Boolean =
                ceil(((System.currentTimeMillis() - day_show_timestamp) / 86400000L).toDouble()) >= supervision_interval_days
            return res
        } else {
            // 当天首次展示
            val day_show_timestamp: Long = PreferenceUtils2.getLong(ComplianceModePreference.KEY_INDEX_DIALOG_SHOW_TIMESTAMP)
            // With no positive interval, a stored show time on any day other than today allows the
            // prompt again.
            return DateUtils.isToday(day_show_timestamp).not()
        }
    }

    override fun onPrepare(activity: Activity) {
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.compliance_layout_mode_dialog, null)
        val iconRiv = view.findViewById<RecyclingImageView>(R.id.compliance_icon)

        if (!TextUtils.isEmpty(dialogTopImageUrl)) {
            iconRiv.bind(dialogTopImageUrl)
        } else {
            iconRiv.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.compliance_content))
        }

        val btn = view.findViewById<TextView>(R.id.compliance_btn)
        val dismiss = view.findViewById<TextView>(R.id.compliance_dismiss)

        btn.setOnClickListener(this)
        dismiss.setOnClickListener(this)

        // The chain is null-safe, so markShown and the stats event still run when dialogUtil is
        // null.
        dialogUtil?.viewDialog(activity)?.view(view)?.show()
        markShown()

        StatsManager.logNoParamEvent("DVL_036")
    }

    private fun markShown() {
        PreferenceUtils2.setLong(ComplianceModePreference.KEY_INDEX_DIALOG_SHOW_TIMESTAMP, System.currentTimeMillis())
        PreferenceUtils2.setBoolean(ComplianceModePreference.KEY_INDEX_DIALOG_IS_SHOW, true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.compliance_dismiss -> {
                dialogUtil?.dismissDialog()
                listener?.onTaskFinished(this, true)
                StatsManager.logNoParamEvent("DVL_070")
            }

            R.id.compliance_btn -> {
                activity?.startActivity(ComplianceModeManager.createVerificationIntent(activity))
                StatsManager.logNoParamEvent("DVL_069")
                dialogUtil?.dismissDialog()
                listener?.onTaskFinished(this, true)
            }

            else -> {}
        }
    }

    /** 是否能展示弹窗*/
    override fun canShow(): Boolean {
        return true
    }
}

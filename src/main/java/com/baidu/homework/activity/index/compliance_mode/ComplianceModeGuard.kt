/*
 * Shows a prompt through ComplianceDialogs and acts on the code it returns. checkComplianceMode
 * reads the dialog title and subtitle from preferences, using string resources when a stored value
 * is null or empty, and passes the result code to onModeDialogResult. The confirm code reports
 * true to the caller, the cancel code starts verification through ComplianceModeManager, and the
 * verify code opens the authentication web page. Each path logs a stats event whose id depends on
 * whether type is 11000. The cancel and verify paths both use request code 11009, so the activity
 * receives their outcome in one result handler.
 */
package com.baidu.homework.activity.index.compliance_mode

import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.utils.PreferenceUtils2
import com.syronix.knowledge.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ComplianceModeGuard {

    private val STUDENT_MODE_TIME_MS = PreferenceUtils2.getInt(
        ComplianceModePreference.KEY_COMPLIANCE_STUDENT_MODE_TIME
    ) * 60 * 1000

    /**
     * @param type     触发此功能的类型
     * @param callBack 点击第一个按钮时回调 true
     */
    fun checkComplianceMode(
        type: Int,
        activity: ZybBaseActivity,
        callBack: ResultCallback<Boolean>
    ) {
        val dialogTitle =
            PreferenceUtils2.getString(ComplianceModePreference.STUDENT_MODE_HINT_PARENT_MODE_TITLE)
                .let {
                    if (it.isNullOrEmpty()) {
                        activity.resources.getString(R.string.fenvivo_title_locking)
                    } else {
                        it
                    }
                }
        val dialogTips =
            PreferenceUtils2.getString(ComplianceModePreference.STUDENT_MODE_HINT_PARENT_MODE_SUBTITLE)
                .let {
                    if (it.isNullOrEmpty()) {
                        activity.resources.getString(R.string.fenvivo_parent_verify)
                    } else {
                        it
                    }
                }
        // The first button (refuse_compliance text) yields confirmResult and the second
        // (goto_compliance text) yields cancelResult. The branches in onModeDialogResult follow
        // these codes, not the labels.
        ComplianceDialogs.showComplianceDialog(
            activity,
            dialogTitle,
            dialogTips,
            activity.resources.getString(R.string.refuse_compliance),
            activity.resources.getString(R.string.goto_compliance)
        ) { it ->
            onModeDialogResult(callBack, type, activity, it)
        }
    }

    private fun onModeDialogResult(
        callBack: ResultCallback<Boolean>,
        type: Int,
        activity: ZybBaseActivity,
        it: Int?
    ) {
        // A null or unrecognised code matches no branch, so nothing happens. callBack is called
        // only on the confirm path and is never called with false.
        when (it) {
            ComplianceDialogs.confirmResult -> {
                callBack.callback(true)
                if (type == 11000) {
                    StatsManager.logNoParamEvent("DVL_072")
                } else {
                    StatsManager.logNoParamEvent("DVL_018")
                }

            }

            ComplianceDialogs.cancelResult -> {
                if (type == 11000) {
                    StatsManager.logNoParamEvent("DVL_073")
                } else {
                    StatsManager.logNoParamEvent("DVL_017")
                }
                // Verification is started on the main dispatcher. By the time this runs,
                // ComplianceDialogs has already dismissed the dialog.
                GlobalScope.launch(Dispatchers.Main) {
                    ComplianceModeManager.startVerificationForResult(
                        activity, 11009
                    )
                }

            }

            ComplianceDialogs.verifyResult -> {
                if (type == 11000) {
                    StatsManager.logNoParamEvent("DVL_074")
                } else {
                    StatsManager.logClickEvent("DVL_083")
                }
                activity.dialogUtil.dismissDialog()
                // The result comes back to this activity's onActivityResult with the same request
                // code that the cancel branch passes.
                activity.startActivityForResult(
                    ZybWebActivity.createIntent(activity, ComplianceModeManager.getAuthenticateUrl()),
                    11009
                )
            }
        }
    }
}

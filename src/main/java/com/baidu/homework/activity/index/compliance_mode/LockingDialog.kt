/*
 * Shows the compliance-mode prompts that interrupt a student-mode session and passes the user's
 * choice on. Each dialog reads its title and subtitle from PreferenceUtil and falls back to a
 * string resource when the stored value is null or empty. A button does one of three things: it
 * reports a Boolean through the ResultCallback, it launches ComplianceModeManager.start on the
 * main dispatcher, or it opens the compliance web page with startActivityForResult. fromCode picks
 * which StatisticsLogger event is recorded and can also become the request code the activity gets
 * back. showParentVerifyDialog is the only public entry point among the dialog methods.
 */
package com.baidu.homework.activity.index.compliance_mode

import com.baidu.homework.R
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.baidu.homework.common.ui.dialog.DialogUtil.DialogButtonListener
import com.baidu.homework.common.utils.PreferenceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LockingDialog {
    /**
     * Each code is matched in the button handlers to choose an analytics event, and showOverDialog
     * and show30Dialog also pass it on as a request code. Only showParentVerifyDialog matches
     * REQUEST_FROM_WEB; elsewhere it falls through every branch and logs nothing.
     */
    const val REQUEST_FROM_WEB = 11000
    const val REQUEST_FROM_HOME = 11001
    const val REQUEST_FROM_FENVIVO = 11003

    /**
     * The two correction codes share one branch in every handler below, so they always log the
     * same event.
     */
    const val REQUEST_CORRECT_SINGLE = 11007
    const val REQUEST_CORRECT_SLIDE_UP = 11008

    /**
     * showParentVerifyDialog uses this in place of the caller's code, both for the
     * ComplianceModeManager start and for the web-page request code.
     */
    const val REQUEST_FROM_HOME_IGNORE_RESULT = 11009

    // Read once when the object is initialised
    val studentCostTime: Int =
        PreferenceUtil.getInt(ComplianceModePreference.KEY_COMPLIANCE_STUDENT_MODE_TIME) * 60 * 1000

    /**
     * Converts the stored parent-mode minutes to milliseconds on every call, while studentCostTime
     * is computed only once. For example, 30 stored minutes gives 30 * 60 * 1000 = 1,800,000.
     */
    private fun getParentCostTime(): Int {
        return PreferenceUtil.getInt(ComplianceModePreference.KEY_COMPLIANCE_PARENT_MODE_TIME) * 60 * 1000
    }

    /**
     * Only the left button calls callBack, with false. The right and middle buttons never call it,
     * so a caller waiting on it gets no answer on those paths.
     */
    private fun showOverDialog(fromCode: Int, activity: ZybBaseActivity, callBack: ResultCallback<Boolean>) {
        val titleTemp: String? = PreferenceUtil.getString(ComplianceModePreference.STUDENT_MODE_TIME_PERIOD_TITLE)
        // isNullOrEmpty treats a stored empty string the same as a missing one, so both cases show
        // the bundled resource text.
        val title = if (titleTemp.isNullOrEmpty()) activity.resources.getString(R.string.compliance_mode_hdr) else titleTemp
        val messageTemp: String? = PreferenceUtil.getString(ComplianceModePreference.STUDENT_MODE_TIME_PERIOD_SUBTITLE)
        val message = if (messageTemp.isNullOrEmpty()) activity.resources.getString(R.string.mode_hint_time_period_subtitle) else messageTemp

        // The labels are passed in the order continue_modify, then parent_mode_open.
        // ComplianceDialogUtil.dialog decides which button constant each label ends up on.
        ComplianceDialogUtil.dialog(activity, title, message, activity.resources.getString(R.string.continue_modify), activity.resources.getString(R.string.parent_mode_open)) { button ->
            when (button) {
                ComplianceDialogUtil.LEFT_BUTTON -> {
                    when (fromCode) {
                        REQUEST_FROM_HOME -> {
                            StatisticsLogger.logEvent("DVL_032")
                        }
                        REQUEST_FROM_FENVIVO -> {
                            StatisticsLogger.logEvent("DVL_026")
                        }
                        REQUEST_CORRECT_SINGLE, REQUEST_CORRECT_SLIDE_UP -> {
                            StatisticsLogger.logEvent("DVL_080")
                        }
                    }
                    callBack.callback(false)
                }

                ComplianceDialogUtil.RIGHT_BUTTON -> {
                    when (fromCode) {
                        REQUEST_FROM_HOME -> {
                            StatisticsLogger.logEvent("DVL_031")
                        }
                        REQUEST_FROM_FENVIVO -> {
                            StatisticsLogger.logEvent("DVL_025")
                        }
                        REQUEST_CORRECT_SINGLE, REQUEST_CORRECT_SLIDE_UP -> {
                            StatisticsLogger.logEvent("DVL_081")
                        }
                    }
                    // The coroutine runs in GlobalScope, so it is not tied to the activity's
                    // lifecycle and is not cancelled when the activity finishes.
                    GlobalScope.launch(Dispatchers.Main) {
                        ComplianceModeManager.start(activity, fromCode)
                    }
                }

                ComplianceDialogUtil.MEDIUM_BUTTON -> {
                    when (fromCode) {
                        REQUEST_FROM_HOME -> {
                            StatisticsLogger.logEvent("DVL_068")
                        }
                        REQUEST_FROM_FENVIVO -> {
                            StatisticsLogger.logEvent("DVL_066")
                        }
                        REQUEST_CORRECT_SINGLE,REQUEST_CORRECT_SLIDE_UP ->{
                            StatisticsLogger.logEvent("DVL_082")
                        }
                    }
                    // Closes the dialog held by activity.dialogUtil before leaving for the web
                    // page.
                    activity.dialogUtil.dismissDialog()
                    // fromCode becomes the request code, so the activity's onActivityResult can
                    // tell which caller opened the page. For example, REQUEST_FROM_HOME arrives as
                    // 11001.
                    activity.startActivityForResult(ZybWebActivity.createIntent(activity, ComplianceModeManager.getWebUrl()),
                        fromCode)
                }
            }
        }

    }


    /**
     * Follows the same three-button flow as showOverDialog, but uses the timeout texts and its own
     * event ids. Again, only the left button calls callBack.
     */
    private fun show30Dialog(fromCode: Int, activity: ZybBaseActivity, callBack: ResultCallback<Boolean>) {
        val titleTemp: String? = PreferenceUtil.getString(ComplianceModePreference.STUDENT_MODE_TIMEOUT_TITLE)
        val title = if (titleTemp.isNullOrEmpty()) activity.resources.getString(R.string.compliance_mode_hdr) else titleTemp
        val messageTemp: String? = PreferenceUtil.getString(ComplianceModePreference.STUDENT_MODE_TIMEOUT_SUBTITLE)
        // The fallback subtitle is the timeout string resource filled with the stored student
        // minutes, not the millisecond value held in studentCostTime.
        val messageStr = if (messageTemp.isNullOrEmpty()) {
            String.format(activity.resources.getString(R.string.mode_hint_timeout_subtitle, PreferenceUtil.getInt(ComplianceModePreference.KEY_COMPLIANCE_STUDENT_MODE_TIME)))
        } else {
            messageTemp
        }

        ComplianceDialogUtil.dialog(activity, title, messageStr, activity.resources.getString(R.string.continue_modify), activity.resources.getString(R.string.parent_mode_open)) { button ->
            when (button) {
                ComplianceDialogUtil.LEFT_BUTTON -> {
                    when (fromCode) {
                        REQUEST_FROM_HOME -> {
                            StatisticsLogger.logEvent("DVL_029")
                        }
                        REQUEST_FROM_FENVIVO -> {
                            StatisticsLogger.logEvent("DVL_023")
                        }
                        REQUEST_CORRECT_SINGLE, REQUEST_CORRECT_SLIDE_UP -> {
                            StatisticsLogger.logEvent("DVL_062")
                        }
                    }
                    callBack.callback(false)
                }

                ComplianceDialogUtil.RIGHT_BUTTON -> {
                    when (fromCode) {
                        REQUEST_FROM_HOME -> {
                            StatisticsLogger.logEvent("DVL_028")
                        }
                        REQUEST_FROM_FENVIVO -> {
                            StatisticsLogger.logEvent("DVL_022")
                        }
                        REQUEST_CORRECT_SINGLE, REQUEST_CORRECT_SLIDE_UP -> {
                            StatisticsLogger.logEvent("DVL_061")
                        }
                    }
                    GlobalScope.launch(Dispatchers.Main) {
                        ComplianceModeManager.start(activity, fromCode)
                    }
                }

                ComplianceDialogUtil.MEDIUM_BUTTON -> {
                    when (fromCode) {
                        REQUEST_FROM_HOME -> {
                            StatisticsLogger.logEvent("DVL_067")

                        }
                        REQUEST_FROM_FENVIVO -> {
                            StatisticsLogger.logEvent("DVL_065")
                        }
                        REQUEST_CORRECT_SINGLE,REQUEST_CORRECT_SLIDE_UP ->{
                            StatisticsLogger.logEvent("DVL_057")
                        }
                    }
                    activity.dialogUtil.dismissDialog()

                    activity.startActivityForResult(ZybWebActivity.createIntent(activity, ComplianceModeManager.getWebUrl()),
                        fromCode)

                }
            }
        }
    }


    /**
     * Here the left button reports true instead of false. The right and middle buttons ignore
     * fromCode and pass REQUEST_FROM_HOME_IGNORE_RESULT instead. fromCode only decides whether the
     * web or the non-web event id is logged.
     */
    fun showParentVerifyDialog(fromCode: Int, activity: ZybBaseActivity, callBack: ResultCallback<Boolean>) {
        val titleTemp: String? = PreferenceUtil.getString(ComplianceModePreference.STUDENT_MODE_HINT_PARENT_MODE_TITLE)
        val title = if (titleTemp.isNullOrEmpty()) activity.resources.getString(R.string.mode_hint_parent_mode) else titleTemp
        val messageTemp: String? = PreferenceUtil.getString(ComplianceModePreference.STUDENT_MODE_HINT_PARENT_MODE_SUBTITLE)
        val message = if (messageTemp.isNullOrEmpty()) activity.resources.getString(R.string.student_mode_hdr) else messageTemp
        ComplianceDialogUtil.dialog(activity, title, message, activity.resources.getString(R.string.continue_modify), activity.resources.getString(R.string.parent_mode_open)) { button ->
            when (button) {
                ComplianceDialogUtil.LEFT_BUTTON -> {
                    // The callback runs before the event is logged, so the caller's handling of
                    // true happens first.
                    callBack.callback(true)
                    if (fromCode == REQUEST_FROM_WEB) {
                        StatisticsLogger.logEvent("DVL_072")
                    } else {
                        StatisticsLogger.logEvent("DVL_018")
                    }

                }

                ComplianceDialogUtil.RIGHT_BUTTON -> {
                    if (fromCode == REQUEST_FROM_WEB) {
                        StatisticsLogger.logEvent("DVL_073")
                    } else {
                        StatisticsLogger.logEvent("DVL_017")
                    }

                    GlobalScope.launch(Dispatchers.Main) {

                        // Starts with the ignore-result code rather than fromCode, so the caller's
                        // code does not reach ComplianceModeManager.
                        ComplianceModeManager.start(activity, REQUEST_FROM_HOME_IGNORE_RESULT)

                    }
                }

                ComplianceDialogUtil.MEDIUM_BUTTON -> {
                    when (fromCode) {
                        REQUEST_FROM_WEB -> {
                            StatisticsLogger.logEvent("DVL_074")
                        }
                        else -> {
                            StatisticsLogger.logEvent("DVL_083")
                        }
                    }
                    activity.dialogUtil.dismissDialog()
                    // The request code is 11009 whatever fromCode was.
                    activity.startActivityForResult(ZybWebActivity.createIntent(activity, ComplianceModeManager.getWebUrl()),
                        REQUEST_FROM_HOME_IGNORE_RESULT)
                }
            }
        }
    }

    /**
     * Builds a two-button dialog with the activity's DialogUtil rather than ComplianceDialogUtil,
     * so there is no middle button and no web-page path. Both buttons call
     * ComplianceModeManager.setStatus(1), and only the left one reports false through callBack.
     */
    private fun showParentReVerifyDialog(fromCode: Int, activity: ZybBaseActivity, callBack: ResultCallback<Boolean>) {
        var title: String? = PreferenceUtil.getString(ComplianceModePreference.PARENT_MODE_TIMEOUT_TITLE)
        if (title.isNullOrEmpty()) {
            title = activity.resources.getString(R.string.parent_mode_running_title)
        }
        // This subtitle has no preference override. It is always the resource text formatted with
        // the stored parent-mode minutes.
        val messageTemp = activity.resources.getString(R.string.fenvivo_parent_re_verify)
        val message = String.format(messageTemp, PreferenceUtil.getInt(ComplianceModePreference.KEY_COMPLIANCE_PARENT_MODE_TIME))
        // Cancelling and outside taps are turned off on the builder, so the dialog is answered
        // only through the two listener methods.
        val builder = activity.dialogUtil
                .messageDialog(activity)
                .setTitle(title)
                .apply { message2 = message }
                .setPositiveButton(activity.resources.getString(R.string.continue_modify))
                .setNegativeButton(activity.resources.getString(R.string.parent_mode_open))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
        // As in the other dialogs, the when blocks here have no else branch, so REQUEST_FROM_WEB
        // logs nothing.
        builder.setButtonListener(object : DialogButtonListener {
            override fun OnLeftButtonClick() {
                when (fromCode) {
                    REQUEST_FROM_HOME -> {
                        StatisticsLogger.logEvent("DVL_004")
                    }
                    REQUEST_FROM_FENVIVO -> {
                        StatisticsLogger.logEvent("DVL_015")
                    }
                    REQUEST_CORRECT_SINGLE, REQUEST_CORRECT_SLIDE_UP -> {
                        StatisticsLogger.logEvent("DVL_058")
                    }
                }
                DialogUtil.showToast("学生模式开启")
                callBack.callback(false)
                // On this path the status is set after the toast and the callback.
                ComplianceModeManager.setStatus(1)
            }

            override fun OnRightButtonClick() {
                when (fromCode) {
                    REQUEST_FROM_HOME -> {
                        StatisticsLogger.logEvent("DVL_003")
                    }
                    REQUEST_FROM_FENVIVO -> {
                        StatisticsLogger.logEvent("DVL_014")
                    }
                    REQUEST_CORRECT_SINGLE, REQUEST_CORRECT_SLIDE_UP -> {
                        StatisticsLogger.logEvent("DVL_059")
                    }
                }
                // The status is set synchronously, before the start coroutine is dispatched.
                ComplianceModeManager.setStatus(1)
                GlobalScope.launch(Dispatchers.Main) {
                    ComplianceModeManager.start(activity, fromCode)
                }
            }
        }).show()
    }
}

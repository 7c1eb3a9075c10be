/*
 * Picks which grade prompt to show on the index screen and shows it. canShow turns login state,
 * stored grades, preference flags and the externally set stage into a type code of 1, 2, 3, 5 or
 * 6. It keeps any type already set. show2 branches on that code: it records show counts and times
 * for types 1 to 3, then opens either an ad dialog or the grade selector. showGradeSelector
 * installs a listener that logs, writes flags and finishes the task. Dismissing the selector
 * resets the type so the next canShow works it out again.
 */
package com.baidu.homework.activity.index.dialog

import com.baidu.homework.activity.index.AdDisplayHelper
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.activity.search.newsearchv3.whole.DispatchCallback
import com.baidu.homework.activity.user.ExcavateGradeHelper
import com.baidu.homework.activity.user.UserCommon
import com.baidu.homework.activity.user.util.SelectGradeHelper
import com.baidu.homework.base.Callback
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.utils.PreferenceUtils2
import app.dialog2.DialogFactory
import homepage.feed.FeedActionListener
import app.stat2.StatisticsLogger
import stats.LoginManager
import com.meituan.robust.ChangeQuickRedirect

class GradeSelectDialog(private val feedListener: FeedActionListener?) : DialogTask(10004) {

    /**
     * 0 means undecided. Any nonzero value makes canShow return true without rechecking, and only
     * reset puts it back to 0.
     */
    var type = 0

    /**
     * Only consulted when none of the missing-grade cases apply: 1, 2 and 3 select types 1, 2 and
     * 3. It is also passed to the ad dialog.
     */
    var stage = 0

    /**
     * Passed unchanged to the ad dialog for types 2 and 3.
     */
    var gradeName = ""

    // 视为未选择年级的年级值，出现这些年级时需要弹出年级弹框
    private val excludedGrades: List<Int> = listOf(0, 1, 20, 30, 50, 255)

    override fun canShow(): Boolean {
        // 判断没有登录且没有选年级
        if (type == 0) {
            val currentGrade = GradeHelper.getCurrentGrade()
            val isLoggedIn = LoginManager.getInstance().isLoggedIn()
            // Logged in with a grade from excludedGrades, and the selector has not yet opened
            // while logged in. That flag is written at the end of showGradeSelector.
            val isNotExcludedLoggedIn =
                isLoggedIn && !isGradeAllowed(currentGrade) && !PreferenceUtils2.getBoolean(UserCommon.USER_GRADE_SHOW_OUT_DIALOG)
            // && binds tighter than ||. A logged-out user qualifies if the current grade is
            // excluded. A user with a valid current grade also qualifies when no choice was
            // confirmed while logged out and the GradeUtils grade is missing or excluded.
            val isNotExcludedNotLoggedIn = !isLoggedIn && (!isGradeAllowed(currentGrade) ||
                !PreferenceUtils2.getBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE) &&
                (GradeUtils.getGrade() <= 0 || !isGradeAllowed(GradeUtils.getGrade())))
            // The remaining logged-out case: both grades are valid but no choice was confirmed
            // while logged out. It leads to the excavate path as type 6.
            val isGradeNotSelected =
                !isLoggedIn && isGradeAllowed(currentGrade) && !PreferenceUtils2.getBoolean(
                    UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE
                ) && (GradeUtils.getGrade() > 0 && isGradeAllowed(GradeUtils.getGrade()))
            // Order matters: missing-grade cases win over stage, and stage wins over type 6.
            // Example: logged out with current grade 0 gives type 5 even when stage is 2.
            when {
                isNotExcludedLoggedIn || isNotExcludedNotLoggedIn -> {
                    type = 5 // 登录但没有选择年级或未登录且没有选择年级
                    return true
                }

                stage == 1 -> {
                    type = 1 // 出口弹框出现
                    return true
                }

                stage == 2 -> {
                    type = 2 // 首页出现
                    return true
                }

                stage == 3 -> {
                    type = 3 // 二跳出现
                    return true
                }

                isGradeNotSelected -> {
                    type = 6 // 退出登录前选择年级且选择年级后没点确定
                    return true
                }

                else -> return false
            }
        } else {
            return true // 类型已确定
        }
    }

    override fun show2(activity: IndexActivity) {
        val isLogin = LoginManager.getInstance().isLoggedIn()
        when (type) {
            1 -> { // 出口弹框年级弹框出现
                // Types 1 to 3 each record a show count and a last-show time under their own keys
                // before anything is displayed.
                AdDisplayHelper.recordTimestamp(UserCommon.USER_GRADE_TRANSITION_DIALOG_SHOW_NUM_NEW, 1)
                AdDisplayHelper.saveCurrentTime(UserCommon.USER_GRADE_TRANSITION_DIALOG_SHOW_LAST_TIME)
                showGradeSelector(0, true, isLogin)
            }

            2 -> { // 首页弹框
                AdDisplayHelper.recordTimestamp(UserCommon.USER_GRADE_NOTICE_DIALOG_SHOW_NUM_NEW, 2)
                AdDisplayHelper.saveCurrentTime(UserCommon.USER_GRADE_NOTICE_DIALOG_SHOW_LAST_TIME)
                if (isLogin) {
                    // For logged-in users the ad dialog replaces the selector. The callback
                    // finishes the task only on failure; on success the task is not finished here.
                    AdDisplayHelper.showAdDialog(
                        this.activity, dialogHost, stage, gradeName,
                        object : ResultCallback<Boolean> { // 广告文案展示
                            override fun callback(isSuccess: Boolean) {
                                if (!isSuccess) {
                                    this@GradeSelectDialog.listener?.onTaskFinished(this@GradeSelectDialog, false)
                                }
                            }
                        })
                } else {
                    // 未登录
                    showGradeSelector(0, true, isLogin)
                }
            }

            3 -> {  // 二跳弹框
                AdDisplayHelper.recordTimestamp(UserCommon.USER_UPGRADE_DIALOG_SHOW_NUM_NEW, 3)
                AdDisplayHelper.saveCurrentTime(UserCommon.USER_UPGRADE_DIALOG_SHOW_LAST_TIME)
                if (isLogin) {
                    // Same as type 2, except completion is handed to DispatchCallback with 1
                    // instead of an inline callback.
                    AdDisplayHelper.showAdDialog(
                        this.activity, dialogHost, stage, gradeName,
                        DispatchCallback(this, 1)
                    )
                } else {
                    showGradeSelector(0, true, isLogin)
                }
            }

            5 -> { // 登录但没有选择年级/未登录且没有选择年级
                showGradeSelector(0, true, isLogin)
            }

            // Goes through the cached-grade reminder, whose result becomes the grade offered to
            // the selector.
            6 -> showExcavateGrade(isLogin)

            else -> listener?.onTaskFinished(this, false)
        }
    }

    // 未登录时提示之前记录的年级，超过 30 天才再次提示
    private fun showExcavateGrade(loggedIn: Boolean) {
        // ExcavateGradeHelper does the reminder: -1 when there is no cached grade, 0 when the
        // reminder is skipped (logged in, grade already chosen, or within 30 days), else the
        // dialog's result. Every path ends in showGradeSelector.
        ExcavateGradeHelper(null).checkGrade(activity, false, Callback<Int> { grade -> showGradeSelector(grade, false, loggedIn) })
    }

    /**
     * Called only from onDismiss. It clears the type and empties AdDisplayHelper's four timestamp
     * lists.
     */
    private fun reset() {
        type = 0
        AdDisplayHelper.firstTimestamps.clear()
        AdDisplayHelper.secondTimestamps.clear()
        AdDisplayHelper.thirdTimestamps.clear()
        AdDisplayHelper.fourthTimestamps.clear()
    }

    private fun isGradeAllowed(grade: Int): Boolean {
        return !excludedGrades.contains(grade)
    }

    private fun showGradeSelector(
        grade: Int,
        fromIndex: Boolean,
        loggedIn: Boolean,
    ) {
        // "1" for the index-screen paths and "3" for the reminder path. It is sent as gradeSource
        // with all three selector events.
        val from: String = if (fromIndex) "1" else "3"
        StatisticsLogger.logEvent("JC_N15_0_1",
            "gradeSource", from,
            "gradeId", GradeHelper.getCurrentGrade().toString(),
            "login", if (!LoginManager.getInstance().isLoggedIn()) "0" else "1",
            )
        // If activity is null, nothing is shown and the task is not finished here.
        activity?.let { activity ->
                val gradeUtil = SelectGradeHelper.getInstance(activity)
                // A new DialogFactory is used when the task has no dialogHost.
                gradeUtil.setDialogUtil(dialogHost ?: DialogFactory())

                val handler: SelectGradeHelper.GradeChangeListener = object : SelectGradeHelper.GradeChangeListener {
                    override fun onGradeChange(grade: Int, gradeName: String) {
                        StatisticsLogger.logEvent("JC_N15_1_2",
                            "gradeSource", from,
                            "gradeId", grade.toString(),
                            "login", if (!LoginManager.getInstance().isLoggedIn()) "0" else "1",
                            )
                        if (!loggedIn) { // 未登录
                            // Marks that a choice was confirmed while logged out. This makes
                            // isNotExcludedNotLoggedIn depend only on the current grade and rules
                            // out type 6.
                            PreferenceUtils2.setBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE, true)
                        }
                        // 扭转时年级弹框选择了gradeId后显现出口弹框需要存取年级弹框选择的时间戳
                        if (this@GradeSelectDialog.type == 1) {
                            // Stored in seconds, and only when the selector was opened as type 1.
                            PreferenceUtils2.setLong(
                                UserCommon.USER_TRANSITION_GRADE_SELECTED_STATE,
                                System.currentTimeMillis() / 1000
                            )
                        }
                        // The feed is told about the new grade before the task finishes. Unlike
                        // dismissal, type is not reset here.
                        feedListener?.onIndexChanged(grade)
                        listener?.onTaskFinished(this@GradeSelectDialog, true)
                    }

                    override fun onDismiss() {
                        StatisticsLogger.logEvent("JC_N15_2_2",
                            "gradeSource", from,
                            "gradeCloseType", gradeUtil.sourceType.toString(),
                            "login", if (!LoginManager.getInstance().isLoggedIn()) "0" else "1",
                            )
                        // Resetting first means canShow works out a fresh type next time.
                        reset()
                        listener?.onTaskFinished(this@GradeSelectDialog, true)
                    }
                }
                gradeUtil.setGradeListener(handler)
                // A failure while showing ends the task, and the flag below is not written.
                try {
                    // The reminder's grade is used only when it is positive and the user is logged
                    // out. Example: logged out with a cached grade of 3 preselects 3. A logged-in
                    // user always gets the current grade.
                    var gradeId = GradeHelper.getCurrentGrade()
                    if (grade > 0 && !loggedIn) {
                        gradeId = grade
                    }
                    gradeUtil.showGradeDialog(gradeId, true)
                } catch (e: Throwable) {
                    listener?.onTaskFinished(this@GradeSelectDialog, false)
                    return@let
                }
                // This is set only when the dialog opened. It keeps isNotExcludedLoggedIn
                // false from then on.
                if (loggedIn) {
                    PreferenceUtils2.setBoolean(UserCommon.USER_GRADE_SHOW_OUT_DIALOG, true)
                }
            }
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

package com.baidu.homework.activity.index.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.baidu.homework.activity.index.AdDisplayHelper
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.newsearchv3.whole.DispatchCallback
import com.baidu.homework.activity.user.DismissCallbackListener
import com.baidu.homework.activity.user.ExcavateGradeHelper
import com.baidu.homework.activity.user.GradeSelectDialogListener
import com.baidu.homework.activity.user.UserCommon
import com.baidu.homework.activity.user.util.SelectGradeHelper
import com.baidu.homework.base.Callback
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.utils.DebugLogger
import com.baidu.homework.common.utils.PreferenceUtils2
import app.dialog2.DialogFactory
import homepage.feed.FeedActionListener
import app.stat2.StatisticsLogger
import stats.LoginManager
import ui.DialogBuilder
import ui.DialogUtil

/**
 * Dialog task 10004. canShow() picks a `type` code, and show2() branches on it. A nonzero type is
 * kept until reset() clears it after the selector is dismissed.
 */
class GradeSelectDialog(private val feedListener: FeedActionListener?) : DialogTask(10004) {

    var type = 0

    var stage = 0

    var gradeName = ""

    // 视为未选择年级的年级值，出现这些年级时需要弹出年级弹框
    private val excludedGrades: List<Int> = listOf(0, 1, 20, 30, 50, 255)

    /**
     * Type 0 means the decision is still open. The order of checks matters: the "no usable grade"
     * case (type 5) wins over stage 1–3, and stage wins over type 6.
     */
    override fun canShow(): Boolean {
        // 判断没有登录且没有选年级
        if (type == 0) {
            val currentGrade = GradeHelper.getCurrentGrade()
            val isLoggedIn = LoginManager.getInstance().isLoggedIn()
            val isNotExcludedLoggedIn =
                isLoggedIn && !isGradeAllowed(currentGrade) && !PreferenceUtils2.getBoolean(UserCommon.USER_GRADE_SHOW_OUT_DIALOG)
            // `&&` binds tighter than `||`. If the current grade is excluded, this is always true
            // when logged out. Otherwise it needs no confirmed logout selection and a cached grade
            // that is missing (<= 0) or excluded.
            val isNotExcludedNotLoggedIn = !isLoggedIn && (!isGradeAllowed(currentGrade) ||
                !PreferenceUtils2.getBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE) &&
                (GradeHelper.cachedGrade <= 0 || !isGradeAllowed(GradeHelper.cachedGrade)))
            // This is disjoint from isNotExcludedNotLoggedIn. It needs the cached grade to be > 0
            // and allowed, which is the condition the previous check negates.
            val isGradeNotSelected =
                !isLoggedIn && isGradeAllowed(currentGrade) && !PreferenceUtils2.getBoolean(
                    UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE
                ) && (GradeHelper.cachedGrade > 0 && isGradeAllowed(GradeHelper.cachedGrade))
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
            // This does not re-check conditions.
            return true // 类型已确定
        }
    }

    /**
     * Branches with a logged-in ad dialog report to the listener only on failure. Unknown types
     * finish with false.
     */
    override fun show2(activity: IndexActivity) {
        val isLogin = LoginManager.getInstance().isLoggedIn()
        when (type) {
            1 -> { // 出口弹框年级弹框出现
                AdDisplayHelper.recordTimestamp(UserCommon.USER_GRADE_TRANSITION_DIALOG_SHOW_NUM_NEW, 1)
                AdDisplayHelper.saveCurrentTime(UserCommon.USER_GRADE_TRANSITION_DIALOG_SHOW_LAST_TIME)
                showGradeSelector(0, true, isLogin)
            }

            2 -> { // 首页弹框
                AdDisplayHelper.recordTimestamp(UserCommon.USER_GRADE_NOTICE_DIALOG_SHOW_NUM_NEW, 2)
                AdDisplayHelper.saveCurrentTime(UserCommon.USER_GRADE_NOTICE_DIALOG_SHOW_LAST_TIME)
                if (isLogin) {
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

            6 -> showExcavateGrade(isLogin)

            else -> listener?.onTaskFinished(this, false)
        }
    }

    // 未登录时提示之前记录的年级，超过 30 天才再次提示
    private fun showExcavateGrade(loggedIn: Boolean) {
        // Every path ends in showGradeSelector through `callback`. -1 and 0 both fall back to the
        // current grade, because only a grade > 0 overrides it.
        val helper = ExcavateGradeHelper()
        val dialogUtil = DialogUtil()
        helper.dialogUtil = dialogUtil
        helper.selectedGrade = -1
        helper.feedListener = feedListener
        val activity = this.activity
        val callback = Callback<Int> { grade -> showGradeSelector(grade, false, loggedIn) }
        // Once prompted, later calls skip straight to the selector.
        if (helper.hasShown) {
            callback.callback(-1)
            return
        }
        val grade = GradeHelper.cachedGrade
        if (grade <= 0) {
            callback.callback(-1)
            return
        }
        // A logged-in user, or one who already chose a grade while logged out, needs no reminder.
        if (LoginManager.getInstance().isLoggedIn() ||
            PreferenceUtils2.getBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE)
        ) {
            callback.callback(0)
            return
        }
        val key = UserCommon.KEY_EXCAVATE_GRADE_TIME
        val lastTime = PreferenceUtils2.getLong(key)
        val now = System.currentTimeMillis()
        val diff = now - lastTime
        DebugLogger.log("ExcavateGradeHelper", "DAY_30:2592000000")
        DebugLogger.log("ExcavateGradeHelper", "diff:$diff")
        // 2592000000 ms = 30 × 24 × 3600 × 1000, which is 30 days since the last reminder.
        if (diff > 2592000000L) {
            val name = GradeHelper.getGradeName(grade)
            val builder = SpannableStringBuilder("")
            builder.append("\u60a8\u7684\u5e74\u7ea7\u4e3a: ").append(name)
            val length = builder.length
            // This clamps the span start to the text length, so a short name never makes start
            // exceed end.
            val start = if (8 > length) length else 8
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#DE000000")), start, length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            builder.setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // The time is saved when the reminder is shown, so the next 30-day window starts now,
            // whatever the user picks.
            PreferenceUtils2.setLong(key, now)
            StatisticsLogger.logEvent("JC_N28_0_1", "gradeId", "" + grade)
            helper.selectedGrade = -1
            val dialogBuilder = dialogUtil.messageDialog(activity)
            dialogBuilder.message = builder
            dialogBuilder.leftButton = "\u4fee\u6539\u5e74\u7ea7"
            dialogBuilder.rightButton = "\u786e\u8ba4"
            (dialogBuilder.setListener(GradeSelectDialogListener(helper, grade, activity)) as DialogBuilder).show()
                .setOnDismissListener(DismissCallbackListener(helper, callback))
        } else {
            callback.callback(0)
        }
        // Only paths that reach the time check set this. The early returns above leave hasShown
        // unchanged.
        helper.hasShown = true
    }

    /**
     * Clearing type makes the next canShow() evaluate again from scratch.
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

    /**
     * `grade` > 0 preselects that grade only for a logged-out user. fromIndex maps to gradeSource
     * "1" or "3".
     */
    private fun showGradeSelector(
        grade: Int,
        fromIndex: Boolean,
        loggedIn: Boolean,
    ) {
        val from: String = if (fromIndex) "1" else "3"
        StatisticsLogger.logEvent("JC_N15_0_1",
            "gradeSource", from,
            "gradeId", GradeHelper.getCurrentGrade().toString(),
            "login", if (!LoginManager.getInstance().isLoggedIn()) "0" else "1",
            )
        activity?.let { activity ->
                val gradeUtil = SelectGradeHelper.getInstance(activity)
                gradeUtil.setDialogUtil(dialogHost ?: DialogFactory())

                val handler: SelectGradeHelper.GradeChangeListener = object : SelectGradeHelper.GradeChangeListener {
                    override fun onGradeChange(grade: Int, gradeName: String) {
                        StatisticsLogger.logEvent("JC_N15_1_2",
                            "gradeSource", from,
                            "gradeId", grade.toString(),
                            "login", if (!LoginManager.getInstance().isLoggedIn()) "0" else "1",
                            )
                        if (!loggedIn) { // 未登录
                            PreferenceUtils2.setBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE, true)
                        }
                        // 扭转时年级弹框选择了gradeId后显现出口弹框需要存取年级弹框选择的时间戳
                        if (this@GradeSelectDialog.type == 1) {
                            // This is stored in seconds (ms / 1000), unlike the millisecond
                            // timestamps used elsewhere in this file.
                            PreferenceUtils2.setLong(
                                UserCommon.USER_TRANSITION_GRADE_SELECTED_STATE,
                                System.currentTimeMillis() / 1000
                            )
                        }
                        feedListener?.onIndexChanged(grade)
                        listener?.onTaskFinished(this@GradeSelectDialog, true)
                    }

                    override fun onDismiss() {
                        StatisticsLogger.logEvent("JC_N15_2_2",
                            "gradeSource", from,
                            "gradeCloseType", gradeUtil.sourceType.toString(),
                            "login", if (!LoginManager.getInstance().isLoggedIn()) "0" else "1",
                            )
                        // Only dismissal resets type. Choosing a grade finishes the task but
                        // leaves type set.
                        reset()
                        listener?.onTaskFinished(this@GradeSelectDialog, true)
                    }
                }
                gradeUtil.setGradeListener(handler)
                // A failure while showing is swallowed, so the flag below is still written.
                try {
                    var gradeId = GradeHelper.getCurrentGrade()
                    if (grade > 0 && !loggedIn) {
                        gradeId = grade
                    }
                    gradeUtil.showGradeDialog(gradeId, true)
                } catch (e: Throwable) {
                }
                // This is set even if the dialog failed to open. It keeps isNotExcludedLoggedIn
                // false from then on.
                if (loggedIn) {
                    PreferenceUtils2.setBoolean(UserCommon.USER_GRADE_SHOW_OUT_DIALOG, true)
                }
            }
        }
    }

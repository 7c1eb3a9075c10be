/*
 * Decides whether a grade-related dialog should appear, picks which one, and then shows it.
 * isEnable chooses a dialog type once, from the current grade, the login state and stored
 * preferences, and caches it in type. execute switches on that cached type and shows either an
 * upgrade notice through UpgradeNoticeUtil or the grade picker from SelectGradeHelper, then
 * reports the outcome through mExecuteListener. Because type is state shared by the two calls,
 * isEnable must run before execute, and dismiss sets it back to 0 so the next isEnable checks
 * again. Each method first asks PatchProxy whether a replacement handles the call, and returns
 * that result if so.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import com.baidu.homework.activity.index.UpgradeNoticeUtil
import com.baidu.homework.activity.newhomepage.base.listener.GradeListener
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import app.usergrade.GradeCatalog
import com.baidu.homework.activity.user.UserCommon
import com.baidu.homework.activity.user.ExcavateGradeHelper
import com.baidu.homework.activity.user.util.SelectGradeHelper
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.utils.PreferenceUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import common.ui.dialog.core.DialogController

/**
 * 选择年级弹窗，通过type判断几种情况
 */
class GradeDialogTask(private val listener: GradeListener?) : ZybDialogTask(10004) {

    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Callers set this to 1, 2 or 3 to ask for the transition, user-upgrade or upgrade dialog.
     * isEnable reads it only after the picker-first check fails, and execute passes it on to
     * showUpgradeDialog.
     */
    var gradeDialogType = 0
    /**
     * Holds the dialog type that isEnable chose (1, 2, 3, 5 or 6; 0 means none chosen yet) for
     * execute to use. Only dismiss sets it back to 0.
     */
    var type = 0
    /**
     * Image handed to the upgrade dialog for types 2 and 3 when the user is logged in.
     */
    var imageUrl: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    4021,
                    arrayOf<Class<*>?>(String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    /**
     * isValidGradeId rejects exactly these grade ids, so for example 30 is invalid and 5 is valid.
     */
    private var unfilledGradeList = listOf(0, 1, 20, 30, 50, 255)

    /**
     * Returns true only for a logged-out user whose current grade is valid, who has not picked a
     * grade while logged out, and whose live grade id is positive and valid. For a logged-out user
     * with a valid grade and no stored pick, this is the exact complement of the last branch of
     * checkShowGradeDialog, so only one of the two can qualify.
     */
    private fun checkExcavateGradeDialog(): Boolean {
        val isSupported: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect,
            false, 4024, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType
        )
        if (isSupported.isSupported) {
            return isSupported.result as Boolean
        }
        val gradeId = GradeHelper.getCurrentGrade()
        if (!LoginManager.getInstance().isLogin() && isValidGradeId(gradeId)) {
            if (!PreferenceUtil.getBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE)) {
                if (GradeCatalog.getLiveGradeId() > 0 && isValidGradeId(GradeCatalog.getLiveGradeId())) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 是否需要展示选择年级弹窗
     * 登录态：没有有效年级，未弹过选择年级弹窗
     * 未登录态：1.没有有效年级 2.有有效年级，但未选择过年级且没有其他有效年级
     */
    private fun checkShowGradeDialog(): Boolean {
        // Logged in: returns true when the grade is invalid and the picker has not yet been shown
        // while logged in. Logged out: returns true when the grade is invalid, or when it is
        // valid, no pick was stored while logged out, and the live grade is not a positive valid
        // id. Example: logged out, grade 5, no flag and live grade 0 gives true; with live grade 7
        // it gives false and checkExcavateGradeDialog takes over.
        val isSupported: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect,
            false, 4025, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType
        )
        if (isSupported.isSupported) {
            return isSupported.result as Boolean
        }
        val gradeId = GradeHelper.getCurrentGrade()
        val login = LoginManager.getInstance().isLogin()
        return if (login && (!isValidGradeId(gradeId) && !PreferenceUtil.getBoolean(
                UserCommon.USER_GRADE_SHOW_OUT_DIALOG
            ))
        )
            true
        else !login && (!isValidGradeId(gradeId) ||
                isValidGradeId(gradeId)
                    && !PreferenceUtil.getBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE) &&
                    (GradeCatalog.getLiveGradeId() <= 0 || !isValidGradeId(GradeCatalog.getLiveGradeId())))
    }

    /**
     * Clears the cached type so the next isEnable call checks again, and resets UpgradeNoticeUtil.
     * It runs after the upgrade dialog finishes and when the picker is dismissed.
     */
    private fun dismiss() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect,
                false, 4029, arrayOfNulls<Class<*>>(0), Void.TYPE
            ).isSupported
        ) {
        } else {
            type = 0
            UpgradeNoticeUtil.reset()
        }
    }

    override fun isEnable(): Boolean {
        val isSupported: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect,
            false, 4022, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType
        )
        if (isSupported.isSupported) {
            return isSupported.result as Boolean
        } else {
            // The type is chosen only once; while it is non-zero the task stays enabled without
            // running any check again.
            if (type == 0) {
                type =
                    if (checkShowGradeDialog()) {
                        5 //引导流程不展示升级弹窗
                    } else if (gradeDialogType == 1) {
                        1 //年级过渡弹窗
                    } else if (gradeDialogType == 2) {
                        2 //用户升级弹窗
                    } else if (gradeDialogType == 3) {
                        3 //升级弹窗
                    } else if (checkExcavateGradeDialog()) {
                        6 //存量用户选择年级弹窗
                    } else {
                        // When no case applies, type stays 0 and the task reports itself disabled.
                        return false
                    }
            }
            return true
        }
    }

    private fun isValidGradeId(gradeId: Int): Boolean {
        val isSupported: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(gradeId),
            this,
            changeQuickRedirect,
            false,
            4026,
            arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
            Boolean::class.javaPrimitiveType
        )
        if (isSupported.isSupported) {
            return isSupported.result as Boolean
        }
        return !unfilledGradeList.contains(gradeId)
    }

    override fun execute(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity),
                this,
                changeQuickRedirect,
                false,
                4023,
                arrayOf<Class<*>?>(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val login = LoginManager.getInstance().isLogin()
        // Acts on the type cached by isEnable; 0 or any other value reports executed(false) and
        // shows nothing.
        when (type) {
            1 -> {
                // Types 1 to 3 first record a show count and the last show time under their own
                // keys, before any dialog appears.
                UpgradeNoticeUtil.operateNum(UserCommon.USER_GRADE_TRANSITION_DIALOG_SHOW_NUM_NEW, 1)
                UpgradeNoticeUtil.operateTime(UserCommon.USER_GRADE_TRANSITION_DIALOG_SHOW_LAST_TIME)
                showGradeSelectDialog(true, 0, login)
            }
            2 -> {
                UpgradeNoticeUtil.operateNum(UserCommon.USER_GRADE_NOTICE_DIALOG_SHOW_NUM_NEW, 2)
                UpgradeNoticeUtil.operateTime(UserCommon.USER_GRADE_NOTICE_DIALOG_SHOW_LAST_TIME)
                //登录态才展示升级弹窗，未登录直接展示选择年级弹框
                if (login) {
                    // The completion callback passes on the upgrade dialog's result and then
                    // clears the type.
                    UpgradeNoticeUtil.showUpgradeDialog(mContext, mDialogUtil, gradeDialogType, imageUrl) {
                        mExecuteListener?.executed(this, it)
                        this.dismiss()
                    }
                } else {
                    showGradeSelectDialog(true, 0, login)
                }
            }
            3 -> {
                UpgradeNoticeUtil.operateNum(UserCommon.USER_UPGRADE_DIALOG_SHOW_NUM_NEW, 3)
                UpgradeNoticeUtil.operateTime(UserCommon.USER_UPGRADE_DIALOG_SHOW_LAST_TIME)
                //登录态才展示升级弹窗，未登录直接展示选择年级弹框
                if (login) {
                    UpgradeNoticeUtil.showUpgradeDialog(mContext, mDialogUtil, gradeDialogType, imageUrl) {
                        mExecuteListener?.executed(this, it)
                        this.dismiss()
                    }
                } else {
                    showGradeSelectDialog(true, 0, login)
                }
            }
            6 -> {
                // Type 6 goes through ExcavateGradeHelper first, which may supply a grade to
                // preselect.
                showGradeDialog(false, login)
            }
            5 -> {
                // Type 5 passes 0 as the grade, so the picker opens on the current grade.
                showGradeSelectDialog(true, 0, login)
            }
            else -> {
                mExecuteListener?.executed(this, false)
            }
        }
    }

    private fun showGradeSelectDialog(isAuto: Boolean, eGradeId: Int, stateOfLogin: Boolean) {
        // Shows the grade picker and connects its callbacks to the task's listeners. isAuto
        // changes only the logged gradeSource value: 1 for automatic, 3 otherwise.
        val isSupported: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>((if (isAuto) 1 else 0).toByte(), eGradeId, (if (stateOfLogin) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            4028,
            arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType),
            Void.TYPE
        )
        if (isSupported.isSupported) {
            return
        }
        StatisticsLogger.logEvent(
            "JC_N15_0_1",
            "gradeSource",
            if (isAuto) "1" else "3",
            "gradeId",
            "" + GradeHelper.getCurrentGrade(),
            "login",
            if (LoginManager.getInstance().isLogin()) "1" else "0"
        )
        // When mContext is null, nothing is shown and this method makes no executed callback.
        mContext?.run {
            val gradeDialog = SelectGradeHelper.getInstance(this)
            gradeDialog.dialogUtil = mDialogUtil ?: DialogController()
            gradeDialog.setInteractionListener(object : SelectGradeHelper.InteractionListener {
                override fun onDismiss() {
                    if (PatchProxy.proxy(
                            arrayOfNulls<Any>(0),
                            this,
                            changeQuickRedirect,
                            false,
                            4035,
                            arrayOfNulls<Class<*>>(0),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    StatisticsLogger.logEvent(
                        "JC_N15_2_2",
                        "gradeSource",
                        if (isAuto) "1" else "3",
                        "gradeCloseType",
                        "" + gradeDialog.getGradeCloseType(),
                        "login",
                        if (LoginManager.getInstance().isLogin()) "1" else "0"
                    )
                    // This calls the task's dismiss, which clears the type before completion is
                    // reported.
                    dismiss()
                    this@GradeDialogTask.mExecuteListener?.executed(this@GradeDialogTask, true)
                }

                override fun onGradeChange(gradeId: Int, gradeName: String) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(gradeId, gradeName),
                            this,
                            changeQuickRedirect,
                            false,
                            4034,
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, String::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    StatisticsLogger.logEvent(
                        "JC_N15_1_2",
                        "gradeSource",
                        if (isAuto) "1" else "3",
                        "gradeId",
                        "" + gradeId,
                        "login",
                        if (LoginManager.getInstance().isLogin()) "1" else "0"
                    )
                    //如果未登录，已选择过年级，后续均不在弹窗表示用户已选择过年级
                    if (!stateOfLogin) {
                        PreferenceUtil.setBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE, true)
                    }
                    // For the transition dialog only, stores the time of the pick in seconds.
                    if (type == 1) {
                        PreferenceUtil.setLong(UserCommon.USER_TRANSITION_GRADE_SELECTED_STATE, System.currentTimeMillis() / 1000)
                    }
                    // Hands the new grade to the page listener before reporting the task as done.
                    listener?.modifyGradeId(gradeId)
                    mExecuteListener?.executed(this@GradeDialogTask, true)
                }
            })
            // If showDialog throws, the task reports executed(false) and the logged-in flag below is not set.
            try {
                val curGradeId = GradeHelper.getCurrentGrade()
                // Preselects eGradeId only when logged out and it is positive. For example, logged
                // out with eGradeId 7 opens on 7, while logged in, or eGradeId 0, opens on the
                // current grade.
                gradeDialog.showDialog(if (stateOfLogin || eGradeId <= 0) curGradeId else eGradeId, true)
            } catch (e: Throwable) {
                this@GradeDialogTask.mExecuteListener?.executed(this@GradeDialogTask, false)
                return@run
            }
            // Marks the picker as shown for a logged-in user, so checkShowGradeDialog stops
            // returning true for them.
            if (stateOfLogin) {
                PreferenceUtil.setBoolean(UserCommon.USER_GRADE_SHOW_OUT_DIALOG, true)
            }
        }

    }

    /**
     * 显示选择年级弹窗
     */
    fun showGradeDialog(fromConfigDelay: Boolean, login: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (fromConfigDelay) 1 else 0).toByte(), (if (login) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                4027,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A negative grade from the check reports executed(false). Otherwise the picker opens as
        // non-automatic, with that grade preselected when logged out.
        ExcavateGradeHelper(listener).checkGrade(mContext, fromConfigDelay) { gradeId ->
            if (gradeId < 0) {
                mExecuteListener?.executed(this, false)
            } else {
                showGradeSelectDialog(false, gradeId, login)
            }
        }
    }
}

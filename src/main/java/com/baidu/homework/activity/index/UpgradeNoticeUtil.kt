/*
 * Decides which of four grade-transition dialogs, if any, to show, builds an image dialog for it,
 * and records each showing in preferences. checkTransitionalGradeDialog reads per-type time
 * windows, day gaps and frequency caps from the config and compares them with stored show
 * timestamps. getValidTime parses those timestamps and caches the in-window ones in the per-type
 * lists. operateNum appends the current time to the matching cached list and writes it back, so it
 * depends on getValidTime having filled that list first, and reset empties the caches. All times
 * are seconds since the epoch.
 */
package com.baidu.homework.activity.index

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.widget.AdLargeImgDialogView
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.user.UserCommon
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.time.ServerTimeUtil
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.model.v1.AppConfigDelay
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.AlertCustomizer
import com.baidu.homework.common.ui.dialog.CommonDialog
import com.baidu.homework.common.utils.PreferenceUtil
import com.dradenor.gson.GsonUtils
import com.syronix.design.dialog.template.callback.AdImageCallBack
import g.k.a.z.a
import lib.ui.dialog.util.DialogController
import kotlin.jvm.JvmStatic

object UpgradeNoticeUtil {
    /**
     * Type codes returned by checkTransitionalGradeDialog and passed back into getValidTime,
     * showUpgradeDialog and operateNum; 0 means no dialog.
     */
    const val TYPE_TRANSITION = 1
    const val TYPE_NOTICE = 2
    const val TYPE_UPGRADE = 3
    const val TYPE_TIPS = 4

    /**
     * Seconds in one day; dayRange is multiplied by it, so dayRange 3 gives a gap of 259200
     * seconds.
     */
    private const val CONST_TIME = 86400

    /**
     * In-window show times for TYPE_TRANSITION, set by getValidTime and extended by operateNum;
     * the next three lists serve NOTICE, UPGRADE and TIPS in that order.
     */
    private var validList1 = mutableListOf<Long>()
    private var validList2 = mutableListOf<Long>()
    private var validList3 = mutableListOf<Long>()
    private var validList4 = mutableListOf<Long>()

    /**
     * return
     * 0 - not show
     * 1 - show transition
     * 2 - show notice
     * 3 - show upgrade
     * 4 - show tips
     */
    @JvmStatic
    fun checkTransitionalGradeDialog(appConfigDelay: AppConfigDelay): Int {

        val currentGrade = GradeHelper.getCurrentGrade()
        // Grade 7, or any grade of 80 and above other than 255, gets no dialog; grade 80 returns 0
        // at once, while grade 255 falls through to the checks.
        val newGrade = (currentGrade == 7 || currentGrade >= 80) && (currentGrade != 255)
        // 注册登录时展示过年级选择页的时间戳
        val registerTimeStamp = UserCommon.USER_REGISTER_GRADE_PAGE_LOGIN_SHOW_TIME.get<Long>()
        val logOutTimeStamp = UserCommon.USER_REGISTER_GRADE_PAGE_LOGOUT_SHOW_TIME.get<Long>()

        if (newGrade) {
            return 0
        }

        // When no time-range info is configured, the method returns 0.
        val timeListTransition = appConfigDelay.eitGradeTimeInfo.dialogTimeRangeInfo
        if (timeListTransition != null) {
            val isLogin = LoginManager.getInstance().isLogin()

            // Seconds, to match the config start and end times and the stored timestamps.
            val nowTime = System.currentTimeMillis() / 1000

            val dialogType1 = timeListTransition.dialogType1
            val eitTransitionBeginTime = dialogType1.startTime
            val eitTransitionEndTime = dialogType1.endTime
            val eitTransitionDayRange = dialogType1.dayRange
            val eitTransitionFrequency = dialogType1.frequency
            // Only stored shows inside this type's window count, so shows from an earlier window
            // do not use up the frequency cap.
            val num1 = getValidTime(UserCommon.USER_GRADE_TRANSITION_DIALOG_SHOW_NUM_NEW, eitTransitionBeginTime, eitTransitionEndTime, TYPE_TRANSITION)
            val last1 = getLastTime(UserCommon.USER_GRADE_TRANSITION_DIALOG_SHOW_LAST_TIME)
            val intervalTime1 = nowTime - last1
            // Strictly greater: with dayRange 1, a show 86400 seconds ago still blocks and one
            // 86401 seconds ago does not.
            val atIntervalTime1 = intervalTime1 > eitTransitionDayRange * CONST_TIME
            val inLogOutRegisterTime1 = checkEffectiveDate(eitTransitionBeginTime, logOutTimeStamp, eitTransitionEndTime)
            // Transition needs now inside the window, fewer shows than frequency, enough gap since
            // the last show, and the logout grade-page timestamp outside the window.
            val eitTransition1 = checkEffectiveDate(eitTransitionBeginTime, nowTime, eitTransitionEndTime) && num1 < eitTransitionFrequency && atIntervalTime1 && !inLogOutRegisterTime1

            val dialogType2 = timeListTransition.dialogType2
            val eitNoticeBeginTime = dialogType2.startTime
            val eitNoticeEndTime = dialogType2.endTime
            val eitNoticeDayRange = dialogType2.dayRange
            val eitNoticeFrequency = dialogType2.frequency
            val num2 = getValidTime(UserCommon.USER_GRADE_NOTICE_DIALOG_SHOW_NUM_NEW, eitNoticeBeginTime, eitNoticeEndTime, TYPE_NOTICE)
            val last2 = getLastTime(UserCommon.USER_GRADE_NOTICE_DIALOG_SHOW_LAST_TIME)
            val intervalTime2 = nowTime - last2
            val atIntervalTime2 = intervalTime2 > eitNoticeDayRange * CONST_TIME
            // Notice and upgrade test the login grade-page timestamp against their own windows
            // instead.
            val inLogOutRegisterTime2 = checkEffectiveDate(eitNoticeBeginTime, registerTimeStamp, eitNoticeEndTime)
            val eitNotice = checkEffectiveDate(eitNoticeBeginTime, nowTime, eitNoticeEndTime) && num2 < eitNoticeFrequency && atIntervalTime2 && !inLogOutRegisterTime2

            val dialogType3 = timeListTransition.dialogType3
            val eitUpgradeBeginTime = dialogType3.startTime
            val eitUpgradeEndTime = dialogType3.endTime
            val eitUpgradeDayRange = dialogType3.dayRange
            val eitUpgradeFrequency = dialogType3.frequency
            val num3 = getValidTime(UserCommon.USER_UPGRADE_DIALOG_SHOW_NUM_NEW, eitUpgradeBeginTime, eitUpgradeEndTime, TYPE_UPGRADE)
            val last3 = getLastTime(UserCommon.USER_UPGRADE_DIALOG_SHOW_LAST_TIME)
            val intervalTime3 = nowTime - last3
            val atIntervalTime3 = intervalTime3 > eitUpgradeDayRange * CONST_TIME
            val inLogOutRegisterTime3 = checkEffectiveDate(eitUpgradeBeginTime, registerTimeStamp, eitUpgradeEndTime)
            val eitUpgrade = checkEffectiveDate(eitUpgradeBeginTime, nowTime, eitUpgradeEndTime) && num3 < eitUpgradeFrequency && atIntervalTime3 && !inLogOutRegisterTime3

            val dialogType4 = timeListTransition.dialogType4
            val eitTipsBeginTime = dialogType4.startTime
            val eitTipsEndTime = dialogType4.endTime
            val eitTipsDayRange = dialogType4.dayRange
            val eitTipsFrequency = dialogType4.frequency
            val num4 = getValidTime(UserCommon.USER_UPGRADE_TIPS_SHOW_NUM_NEW, eitTipsBeginTime, eitTipsEndTime, TYPE_TIPS)
            val last4 = getLastTime(UserCommon.USER_UPGRADE_TIPS_SHOW_LAST_TIME)
            val intervalTime4 = nowTime - last4
            val atIntervalTime4 = intervalTime4 > eitTipsDayRange * CONST_TIME
            val inLogOutRegisterTime4 = checkEffectiveDate(eitTipsBeginTime, ServerTimeUtil.getServerTime(), eitTipsEndTime)
            // Tips test server time instead of a stored timestamp, and also require server time to
            // be before the window start while local now is inside it, so this holds only when the
            // local and server clocks fall on opposite sides of startTime.
            val eitTipsMightUpgrade = (checkEffectiveDate(eitTipsBeginTime, nowTime, eitTipsEndTime) && ServerTimeUtil.getServerTime() < eitTipsBeginTime && num4 < eitTipsFrequency && atIntervalTime4 && !inLogOutRegisterTime4)

            // Logged-out users can get only transition or tips, logged-in users only notice or
            // upgrade; when both of a pair qualify, the first checked wins.
            if (!isLogin) {
                if (eitTransition1) {
                    return TYPE_TRANSITION
                }

                if (eitTipsMightUpgrade) {
                    return TYPE_TIPS
                }
            } else {
                if (eitNotice) {
                    return TYPE_NOTICE
                }

                if (eitUpgrade) {
                    return TYPE_UPGRADE
                }
            }
        }
        return 0
    }

    @JvmStatic
    fun checkEffectiveDate(start: Long, currentTime: Long, end: Long): Boolean {
        // Inclusive at both ends: with start 100 and end 200, both 100 and 200 count as inside.
        return (currentTime in start..end)
    }

    private fun <T : Enum<T>> getLastTime(key: T): Long {
        return PreferenceUtil.getLong(key).toLong()
    }

    private fun getNowTime(): Long {
        return System.currentTimeMillis() / 1000
    }

    private fun <T : Enum<T>> getTimeStamps(key: T): String {
        return PreferenceUtil.getString(key)
    }

    private fun <T : Enum<T>> getValidTime(key: T, startTime: Long, endTime: Long, type: Int): Int {
        val timeStamps = getTimeStamps(key)
        // An empty string means no recorded shows; the count is 0 and this type's cache is left as
        // it was.
        if (timeStamps.isEmpty()) {
            return 0
        }

        try {
            // Null from parsing returns 0, and any exception is printed and also yields 0; the
            // list type comes from the anonymous subclass of a.
            val timeList = com.dradenor.gson.GsonUtils.fromJsonSafe<List<Long>>(timeStamps,
                object : a<List<Long>>() {}.type) ?: return 0
            val validTimeList = timeList.filter { time ->
                checkEffectiveDate(startTime, time, endTime)
            }

            // Replacing the cache drops out-of-window timestamps, so the next operateNum write
            // removes them from storage as well.
            when (type) {
                TYPE_TRANSITION -> {
                    validList1 = validTimeList.toMutableList()
                }
                TYPE_NOTICE -> {
                    validList2 = validTimeList.toMutableList()
                }
                TYPE_UPGRADE -> {
                    validList3 = validTimeList.toMutableList()
                }
                TYPE_TIPS -> {
                    validList4 = validTimeList.toMutableList()
                }
            }
            return validTimeList.size
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return 0
    }

    @JvmStatic
    fun showUpgradeDialog(activity: Activity?, dialogController: DialogController?, type: Int, imageUrl: String, callBack: ResultCallback<Boolean>) {
        // A missing or finishing activity, or an empty image URL, reports false through the
        // callback without building a dialog.
        if (activity == null || activity.isFinishing) {
            callBack.callback(false)
            return
        }
        if (imageUrl.isEmpty()) {
            callBack.callback(false)
            return
        }
        // Only notice and upgrade log events, one each on creation, image click and close;
        // transition and tips log nothing.
        if (type == TYPE_NOTICE) {
            StatisticsLogger.logEvent("FA4_003")
        } else if (type == TYPE_UPGRADE) {
            StatisticsLogger.logEvent("FA4_006")
        }
        // Falls back to a new controller; the click handlers below dismiss through whichever
        // controller is chosen here.
        val dialogController = dialogController ?: DialogController()

        val view = AdLargeImgDialogView(activity, imageUrl, "")
        view.setOperationCallBack(object : AdImageCallBack {
            override fun onLoadImageSuccess() {

            }

            override fun onClickImage() {
                dialogController.dismiss()
                if (type == TYPE_NOTICE) {
                    StatisticsLogger.logEvent("FA4_004")
                } else if (type == TYPE_UPGRADE) {
                    StatisticsLogger.logEvent("FA4_007")
                }
            }

            override fun onCloseClick() {
                dialogController.dismiss()
                if (type == TYPE_NOTICE) {
                    StatisticsLogger.logEvent("FA4_005")
                } else if (type == TYPE_UPGRADE) {
                    StatisticsLogger.logEvent("FA4_008")
                }
            }
        })

        val commonDialog = dialogController.createDialog(activity)
            .setCustomView(view)
            .setCustomizer(object : AlertCustomizer() {
                override fun customModify(controller: AlertController, contentView: View) {
                    super.customModify(controller, contentView)
                    // The cast requires the content view to have margin layout params; zeroing the
                    // side margins lets the image span the dialog width.
                    val lp = contentView.layoutParams as ViewGroup.MarginLayoutParams
                    lp.rightMargin = 0
                    lp.leftMargin = 0

                    val layoutCustomMessage = contentView.findViewById<View>(R.id.layoutCustomMessage)
                    val layoutCustom = contentView.findViewById<View>(R.id.layoutCustom)
                    // 0x00000000 is fully transparent ARGB, so only the image shows, not the
                    // dialog background.
                    layoutCustom?.setBackgroundColor(0x00000000)
                    // Unlike layoutCustom, this view is used without a null check, so the layout
                    // must contain it.
                    layoutCustomMessage.setPadding(0, 0, 0, 0)
                }
            })
            .setCancelable(false)
            .setCanceledOnTouchOutside(false) as CommonDialog

        // True is reported only on dismiss; if the dialog is null, no callback is made at all.
        commonDialog.dialog?.setOnDismissListener {
            callBack.callback(true)
        }
    }

    /**
     * After clearing, an operateNum call made before the next getValidTime stores only the new
     * timestamp.
     */
    fun reset() {
        validList1.clear()
        validList2.clear()
        validList3.clear()
        validList4.clear()
    }

    /**
     * 操作频次
     */
    fun <T : Enum<T>> operateNum(key: T, type: Int) {
        // With a notice cache of [1000, 2000] and now 3000, the key gets "[1000,2000,3000]"; an
        // unknown type writes an empty string, which getValidTime reads as zero shows.
        val nowTime = getNowTime()
        val timeStamps = when (type) {
            TYPE_TRANSITION -> {
                validList1.add(nowTime)
                GsonUtils.toJson(validList1)
            }
            TYPE_NOTICE -> {
                validList2.add(nowTime)
                GsonUtils.toJson(validList2)
            }
            TYPE_UPGRADE -> {
                validList3.add(nowTime)
                GsonUtils.toJson(validList3)
            }
            TYPE_TIPS -> {
                validList4.add(nowTime)
                GsonUtils.toJson(validList4)
            }
            else -> ""
        }
        PreferenceUtil.putString(key, timeStamps)
    }

    /**
     * 操作时间
     */
    fun <T : Enum<T>> operateTime(key: T) {
        // checkTransitionalGradeDialog subtracts this value from now to enforce the dayRange gap,
        // while operateNum's list feeds the frequency cap.
        PreferenceUtil.putLong(key, System.currentTimeMillis() / 1000)
    }

}

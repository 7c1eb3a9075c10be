/*
 * Decides which of four grade-related dialogs, if any, to show, and displays the image dialog used
 * for types 2 and 3. getGradeDialogType combines these inputs and returns a type number: the time
 * windows from AppConfigDelay, the per-type show counts and last-show times stored in
 * PreferenceUtils2, the login state and the resolved grade. Those stored values only change
 * through incrementCount and recordShowTime, so callers record each display with them before the
 * next evaluation. showAdDialog logs a stats event per type on show, close and image click, and
 * reports the outcome to a ResultCallback.
 */
package com.baidu.homework.activity.index

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.activity.newhomepage.widget.AdLargeImgDialogView
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.activity.user.UserCommon
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.grade.GradeManager
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.model.v1.AppConfigDelay
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.AlertDialogCustomizer
import com.baidu.homework.common.utils.PreferenceUtils2
import com.alrato.ks.R
import com.syronix.design.dialog.DialogBuilder
import com.syronix.design.dialog.template.callback.AdImageCallBack

import kotlin.jvm.JvmStatic

object GradeDialogHelper {
    /**
     * 展示类型为2、3的广告弹框
     */
    @JvmStatic
    fun showAdDialog(activity: Activity?,dialogBuilder: DialogBuilder?,type: Int,imageUrl: String,callBack:ResultCallback<Boolean>) {
        // A missing or finishing activity reports false at once, without logging anything or
        // building a dialog.
        if (activity == null || activity.isFinishing) {
            callBack.callback(false)
            return
        }
        // Only types 2 and 3 log events; any other type still shows the dialog but records no
        // stats.
        if (type == 2) {
            StatsManager.logNoParamEvent("FA4_003")
        } else if (type == 3) {
            StatsManager.logNoParamEvent("FA4_006")
        }
        // A caller-supplied builder is reused, so the click handlers below dismiss that same
        // builder's dialog.
        val builder = dialogBuilder?:DialogBuilder()
        val adView = AdLargeImgDialogView(activity, imageUrl, "")
        // Close and image clicks both dismiss the dialog, which leads to the dismiss listener
        // reporting true; they differ only in the event logged.
        adView.setOperationCallBack(object : AdImageCallBack {
            override fun onCloseClick() {
                //点击关闭
                builder.dismissDialog()
                if (type == 2) {
                    StatsManager.logNoParamEvent("FA4_004")
                } else if (type == 3) {
                    StatsManager.logNoParamEvent("FA4_007")
                }
            }

            override fun onClickImage() {
                //点击确定
                builder.dismissDialog()
                if (type == 2) {
                    StatsManager.logNoParamEvent("FA4_005")
                } else if (type == 3) {
                    StatsManager.logNoParamEvent("FA4_008")
                }
            }

            override fun onLoadImageSuccess() {
               //图片加载成功
            }
        })
        // The dialog cannot be cancelled by back or by an outside touch, so the view's close or
        // image click is the way to dismiss it.
        val dialog = builder.setActivity(activity)
            .setView(adView)
            .setCustomizer(object : AlertDialogCustomizer() {
                override fun customModify(controller: AlertController, contentView: View) {
                    super.customModify(controller, contentView)
                    // Zeroing both side margins, the wrapper background and the content padding
                    // lets the ad view fill the dialog area.
                    val layoutParams = contentView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.rightMargin = 0
                    layoutParams.leftMargin = layoutParams.rightMargin
                    val iknowAlertDialogCustomView =
                        contentView.findViewById<View>(R.id.iknow_alert_dialog_custom_content)
                    val iknowAlertDialogPanelWrapper =
                        contentView.findViewById<View?>(R.id.iknow_alert_dialog_panel_wrapper)
                    // The wrapper lookup is treated as possibly absent and is recoloured only when
                    // found, while the content view is used directly.
                    if (iknowAlertDialogPanelWrapper != null) {
                        iknowAlertDialogPanelWrapper.setBackgroundColor(0)
                    }
                    iknowAlertDialogCustomView.setPadding(0, 0, 0, 0)
                }
            })
            .setCancelable(false).setCanceledOnTouchOutside(false).show()
        // Success is reported only when the dialog is dismissed, whatever the route, through
        // onAdDialogDismiss.
        dialog?.setOnDismissListener { di ->
            onAdDialogDismiss(callBack, di)
        }

    }

    /**
     * Ignores the DialogInterface and passes true.
     */
    private fun onAdDialogDismiss(callBack:ResultCallback<Boolean>,di: DialogInterface) {
        callBack.callback(true)
    }

    /**
     * @return 0 不需要弹 1 类型1的弹框 2 类型2的弹框 3 类型3的弹框 4 类型4的弹框
     **/
    @JvmStatic
    fun getGradeDialogType(appConfigDelay :AppConfigDelay):Int {
        // Grade 7, or any id of 80 or more except 255, counts as isInCollege and returns 0 before
        // any config is read; e.g. 80 returns 0, while 255 goes on to the checks.
        var gradeId = GradeUtils.resolveGrade()
        val isInCollege: Boolean = gradeId == 7 ||(gradeId >= 80 && gradeId != 255)
        // Times at which the register-grade page was shown while logged in and while logged out;
        // each type compares one of them against its window to suppress itself.
        val loginShowedRegisterGradePageTime = UserCommon.USER_REGISTER_GRADE_PAGE_LOGIN_SHOW_TIME.get<Long>()
        val logoutShowedRegisterGradePageTime = UserCommon.USER_REGISTER_GRADE_PAGE_LOGOUT_SHOW_TIME.get<Long>()
        if (isInCollege) {
            //判断是否在大学范围内，是，直接返回0
            return 0
        } else {
            val dialogTimeRangeInfo = appConfigDelay.eitGradeTimeInfo.dialogTimeRangeInfo
            // Without dialogTimeRangeInfo the method falls through to return 0.
            if (dialogTimeRangeInfo != null) {
                val isLoggedIn = LoginManager.getInstance().isLoggedIn
                // Seconds, the same unit recordShowTime stores, so last-show times and the config
                // start and end times are compared in seconds.
                val currentTime = System.currentTimeMillis() / 1000

                //  type1去弹框类型是否有效
                val type1StartTime = dialogTimeRangeInfo.dialogType1.startTime
                val type1EndTime = dialogTimeRangeInfo.dialogType1.endTime
                // dayRange days in seconds: a dayRange of 3 gives 259200, so the dialog qualifies
                // again only when more than 259200 seconds have passed since its last show.
                val type1DayRangeInterval = dialogTimeRangeInfo.dialogType1.dayRange * 24 * 60 * 60
                val type1MaxCount = dialogTimeRangeInfo.dialogType1.frequency
                val type1ShowCount = getCount(UserCommon.USER_GRADE_TRANSITION_DIALOG_SHOW_NUM)
                val shouldShowType1DialogAfterRange = currentTime - getLastTime(UserCommon.USER_GRADE_TRANSITION_DIALOG_SHOW_LAST_TIME) > type1DayRangeInterval
                // Type 1 is blocked when the logged-out register-grade page time falls inside type
                // 1's window; types 2 and 3 check the logged-in time instead.
                val shouldShowType1DialogBeforeRegister2 = !(isInRange(type1StartTime, logoutShowedRegisterGradePageTime, type1EndTime))
                // A type qualifies only when all four checks hold: now is inside its window, its
                // count is below frequency, the day interval has passed and the suppression check
                // holds.
                val shouldShowType1Dialog = isInRange(type1StartTime, currentTime, type1EndTime) && type1ShowCount < type1MaxCount && shouldShowType1DialogAfterRange && shouldShowType1DialogBeforeRegister2

                //  type2去弹框类型是否有效
                val type2StartTime = dialogTimeRangeInfo.dialogType2.startTime
                val type2EndTime = dialogTimeRangeInfo.dialogType2.endTime
                val type2DayRangeInterval = dialogTimeRangeInfo.dialogType2.dayRange * 24 * 60 * 60
                val type2MaxCount = dialogTimeRangeInfo.dialogType2.frequency
                val type2ShowCount = getCount(UserCommon.USER_GRADE_NOTICE_DIALOG_SHOW_NUM)
                val shouldShowType2DialogAfterRange = currentTime - getLastTime(UserCommon.USER_GRADE_NOTICE_DIALOG_SHOW_LAST_TIME) > type2DayRangeInterval
                val shouldShowType2DialogBeforeRegister1 = !(isInRange(type2StartTime, loginShowedRegisterGradePageTime, type2EndTime))
                val shouldShowType2Dialog = isInRange(type2StartTime, currentTime, type2EndTime) && type2ShowCount < type2MaxCount && shouldShowType2DialogAfterRange && shouldShowType2DialogBeforeRegister1

                //  type3去弹框类型是否有效
                val type3StartTime = dialogTimeRangeInfo.dialogType3.startTime
                val type3EndTime = dialogTimeRangeInfo.dialogType3.endTime
                val type3DayRangeInterval = dialogTimeRangeInfo.dialogType3.dayRange * 24 * 60 * 60
                val type3MaxCount = dialogTimeRangeInfo.dialogType3.frequency
                val type3ShowCount = getCount(UserCommon.USER_UPGRADE_DIALOG_SHOW_NUM)
                val shouldShowType3DialogAfterRange = currentTime - getLastTime(UserCommon.USER_UPGRADE_DIALOG_SHOW_LAST_TIME) > type3DayRangeInterval
                val shouldShowType3DialogBeforeRegister1 = !(isInRange(type3StartTime, loginShowedRegisterGradePageTime, type3EndTime))
                val shouldShowType3Dialog = isInRange(type3StartTime, currentTime, type3EndTime) && type3ShowCount < type3MaxCount && shouldShowType3DialogAfterRange && shouldShowType3DialogBeforeRegister1

                // type4去弹框类型是否有效
                val type4StartTime = dialogTimeRangeInfo.dialogType4.startTime
                val type4EndTime = dialogTimeRangeInfo.dialogType4.endTime
                val type4DayRangeInterval = dialogTimeRangeInfo.dialogType4.dayRange * 24 * 60 * 60
                val type4MaxCount = dialogTimeRangeInfo.dialogType4.frequency
                val type4ShowCount = getCount(UserCommon.USER_UPGRADE_TIPS_SHOW_NUM)
                val shouldShowType4DialogAfterRange = currentTime - getLastTime(UserCommon.USER_UPGRADE_TIPS_SHOW_LAST_TIME) > type4DayRangeInterval
                val shouldShowType4DialogBeforeRegister1 = !(isInRange(type4StartTime, GradeManager.getGradeChangeTime(), type4EndTime))
                // Type 4 also needs the grade change time to be before its start time and outside
                // its window, so a grade changed during the window blocks it.
                val shouldShowType4Dialog = isInRange(type4StartTime, currentTime, type4EndTime) && GradeManager.getGradeChangeTime() < type4StartTime && type4ShowCount < type4MaxCount && shouldShowType4DialogAfterRange && shouldShowType4DialogBeforeRegister1

                // Logged-out users can get 1 or 4, with 1 taking priority; logged-in users can get
                // 2 or 3, with 2 taking priority.
                if (!isLoggedIn) {
                    //没登陆的逻辑
                    if (shouldShowType1Dialog) {
                        return 1
                    } else if (shouldShowType4Dialog) {
                        return 4
                    }
                } else if (isLoggedIn) {
                    //登陆的逻辑
                    if (shouldShowType2Dialog) {
                        return 2
                    } else if (shouldShowType3Dialog) {
                        return 3
                    }
                }
            }
        }
        return 0
    }

    /**
     * Reads the stored count for the key and writes it back plus one; getGradeDialogType compares
     * this count with frequency.
     */
    fun <T : Enum<T>> incrementCount(key: T) {
        PreferenceUtils2.setInt(key, getCount(key) + 1)
    }

    /**
     * Stores the current time in seconds, the value getGradeDialogType subtracts from currentTime.
     */
    fun <T : Enum<T>> recordShowTime(key: T) {
        PreferenceUtils2.setLong(key, System.currentTimeMillis() / 1000)
    }

    private fun <T : Enum<T>> getCount(key: T): Int {
        return PreferenceUtils2.getInt(key)
    }

    private fun <T : Enum<T>> getLastTime(key: T): Long {
        return PreferenceUtils2.getLong(key)
    }

    /**
     * Inclusive at both ends: with start 100 and end 200, the values 100 and 200 are in range and
     * 201 is not.
     */
    @JvmStatic
    fun isInRange(start: Long, value: Long, endTime: Long): Boolean {
        return start <= value && value <= endTime
    }
}

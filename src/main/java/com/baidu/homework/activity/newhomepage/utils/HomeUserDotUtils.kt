/*
 * Decides once-a-day phone-binding prompts by comparing timestamps stored in PreferenceUtil with
 * the current time through TimeUtils.isSameDay. userPhoneBindClick logs an event and stores the
 * click time, which makes shouldShowUserRedDot false for the rest of that day.
 * shouldShowUserPhoneBind also requires a logged-in user who still has no bound phone.
 */
package com.baidu.homework.activity.newhomepage.utils

import android.text.TextUtils
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.utils.DateUtils
import com.baidu.homework.common.utils.TimeUtils
import com.baidu.homework.common.utils.PreferenceUtil

object HomeUserDotUtils {

    fun isOnSameDay(): Boolean {
        val lastShowDialogTime = PreferenceUtil.getLong(CommonPreference.KEY_MYTAB_PHONE_DIALOG_SHOW)
        val nowTime = System.currentTimeMillis()
        return TimeUtils.isSameDay(lastShowDialogTime, nowTime)
    }

    fun isOnSameDay2(): Boolean {
        val lastShowDialogTime = PreferenceUtil.getLong(CommonPreference.KEY_MYTAB_NOT_LOGIN_PHONE_DIALOG_SHOW)
        val nowTime = System.currentTimeMillis()
        return TimeUtils.isSameDay(lastShowDialogTime, nowTime)
    }

    /**
     * Generic form of the two checks above, usable with any preference key enum.
     */
    fun <T : Enum<T>> isOnSameDay(key: T): Boolean {
        val lastShowDialogTime = PreferenceUtil.getLong(key)
        val nowTime = System.currentTimeMillis()
        return TimeUtils.isSameDay(lastShowDialogTime, nowTime)
    }

    /**
     * 是否需要展示用户手机红点
     */
    fun shouldShowUserRedDot(): Boolean {
        val lastShowTime = PreferenceUtil.getLong(CommonPreference.KEY_HOME_PHONE_BIND_CLICK_TIME)
        return !TimeUtils.isSameDay(lastShowTime, System.currentTimeMillis())
    }

    fun userPhoneBindClick() {
        StatisticsLogger.logEvent("JC_N24_1_2")
        PreferenceUtil.setLong(CommonPreference.KEY_HOME_PHONE_BIND_CLICK_TIME,System.currentTimeMillis())
    }

    fun shouldShowUserPhoneBind(): Boolean {
        // The red-dot check runs first, so the login lookup is skipped on a day when a click was
        // already stored.
        return shouldShowUserRedDot() && isUserPhoneBind()
    }


    fun isUserPhoneBind(): Boolean {
       if (!LoginManager.getInstance().isLogin()) {
            return false
        }
        val user = LoginManager.getInstance().getUser() ?: return false
       // True only when supplementPhone is nonzero, bindPhone is false and phone is null or empty.
       return user.supplementPhone != 0 && !user.bindPhone && TextUtils.isEmpty(user.phone)
    }
}

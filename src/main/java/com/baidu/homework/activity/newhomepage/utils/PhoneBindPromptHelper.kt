/*
 * Decides when the phone-binding prompt and two "my tab" phone dialogs should appear, using
 * timestamps kept in preferences and compared by day through ServerTimeUtils.isSameDay.
 * shouldShowPhoneBind joins a day check against the last recorded click with a check of the
 * logged-in user's phone fields. recordPhoneBindClick writes the timestamp that check reads, so
 * after a click the prompt stays hidden for the rest of that day. The two my-tab checks only read
 * their keys here.
 */
package com.baidu.homework.activity.newhomepage.utils

import android.text.TextUtils
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.ServerTimeUtils

object PhoneBindPromptHelper {


    /**
     * 检查手机绑定提示弹窗是否应该展示
     * 规则：
     * 1. 与上次点击不在同一天
     * 2. 已经绑定手机号的用户不展示
     */
    fun shouldShowPhoneBind(): Boolean {
        // && short-circuits, so the user lookup is skipped while the prompt was already clicked
        // today.
        return isPhoneBindTimeExpired() && isPhoneBindRequired();
    }

    /**
     * 检查绑定弹窗距离上次点击的时间
     * @return true表示与上次点击不在同一天
     */
    fun isPhoneBindTimeExpired(): Boolean {
        val lastClickTime = PreferenceUtils2.getLong(CommonPreference.KEY_HOME_PHONE_BIND_CLICK_TIME)
        // Uses the device clock, both here and when recording the click.
        val currentTime = System.currentTimeMillis()

        return !ServerTimeUtils.isSameDay(lastClickTime, currentTime)
    }

    /**
     * 检查用户是否需要绑定手机号
     * @return true表示需要绑定，false表示不需要绑定
     */
    fun isPhoneBindRequired(): Boolean {
        if (!LoginManager.getInstance().isLoggedIn()) {
            return false
        }
        val user = LoginManager.getInstance().user ?: return false
        // Any non-zero value means a phone is requested; zero means no prompt, whatever the
        // binding state.
        val supplementPhone = user.supplementPhone != 0
        if (!supplementPhone) {
            return false
        }

        val isBindPhone = user.bindPhone
        // Both must hold, so a user with bindPhone false but a stored phone number is not
        // prompted.
        val isPhoneEmpty = TextUtils.isEmpty(user.phone)

        // 如果TA需要绑定手机号但尚未完成，则需要绑定
        return !isBindPhone && isPhoneEmpty
    }

    /**
     * 记录绑定弹窗点击时间
     */
    fun recordPhoneBindClick() {
        StatsManager.logNoParamEvent("JC_N24_1_2")
        val currentTime = System.currentTimeMillis()
        PreferenceUtils2.setLong(CommonPreference.KEY_HOME_PHONE_BIND_CLICK_TIME, currentTime)
    }

    /**
     * 检查我的tab手机弹框上次展示时间是否与当前在同一天
     * @return true表示是同一天
     */
    fun isMyTabDialogDue(): Boolean {
        val lastClickTime = PreferenceUtils2.getLong(CommonPreference.KEY_MYTAB_PHONE_DIALOG_SHOW)
        val currentTime = System.currentTimeMillis()

        // Not negated, unlike isPhoneBindTimeExpired: true means the dialog was already shown
        // today.
        return ServerTimeUtils.isSameDay(lastClickTime, currentTime)
    }
    /**
     * 检查未登录跳转我的弹框上次展示时间是否与当前在同一天
     * @return true表示是同一天
     */
    fun isNotLoginDialogDue(): Boolean {
        val lastClickTime = PreferenceUtils2.getLong(CommonPreference.KEY_MYTAB_NOT_LOGIN_PHONE_DIALOG_SHOW)
        val currentTime = System.currentTimeMillis()

        return ServerTimeUtils.isSameDay(lastClickTime, currentTime)
    }
}

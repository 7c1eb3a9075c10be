/*
 * Decides from stored timestamps and the logged-in user whether phone-binding prompts should
 * appear; both date checks compare a saved time with the current clock by calendar day.
 */
package anim.interpolator

import android.text.TextUtils
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.TimeUtils
import stats.LoginManager

object PhonePromptHelper {

    /**
     * 首页手机号绑定提示：上次点击时间不在今天时返回true
     */
    fun canShowHomePhoneBind(): Boolean {
        val time = PreferenceHelper.getLong(CommonPreference.KEY_HOME_PHONE_BIND_CLICK_TIME)
        return !TimeUtils.isSameDay(time!!, System.currentTimeMillis())
    }

    /**
     * 判断我的Tab手机号绑定弹框今天是否已经显示过
     */
    fun isMyTabPhoneDialogExpired(): Boolean {
        val time = PreferenceHelper.getLong(CommonPreference.KEY_MYTAB_PHONE_DIALOG_SHOW);

        // True when the dialog was already shown today, so a false result means it may be shown
        // again.
        return TimeUtils.isSameDay(time!!, System.currentTimeMillis())
    }


    /**
     * True only for a logged-in user flagged for supplementary binding who has no bound phone and
     * no phone number.
     */
    fun needsPhoneBinding(): Boolean {
        if (!LoginManager.getInstance().isLoggedIn()) {
            return false
        }

        val user = LoginManager.getInstance().user ?: return false

        //不需要补充绑定
        if (user.supplementPhone == 0) {
            return false
        }

        return !user.bindPhone && TextUtils.isEmpty(user.phone)
    }
}

/*
 * Keeps the app's first-open time in preferences, in seconds. Both members write it only while the
 * stored value is 0, so whichever runs first fixes the value.
 */
package com.baidu.homework.activity.init

import com.baidu.homework.common.utils.PreferenceUtil
import com.baidu.homework.common.CommonPreference

object AppStartHelper {

    @JvmStatic
    val appFirstOpenTime : Long
        get() {
            val longVal = PreferenceUtil.getLong(
                CommonPreference.KEY_APP_INSTALL_TIME
            )

            if (longVal!=0L) {
                return longVal
            }
            // Dividing milliseconds by 1000 gives whole seconds, e.g. 5250 ms becomes 5; the
            // getter then returns the value it just stored.
            val timeStamp = System.currentTimeMillis()/1000
            PreferenceUtil.setLong(CommonPreference.KEY_APP_INSTALL_TIME, timeStamp)
            return timeStamp
        }

    @JvmStatic
    fun setAppFirstOpenTime() {
        if (PreferenceUtil.getLong(
                CommonPreference.KEY_APP_INSTALL_TIME)==0L
        ) {
            val timeStamp = System.currentTimeMillis()/1000
            PreferenceUtil.setLong(CommonPreference.KEY_APP_INSTALL_TIME, timeStamp)
        }
    }
}

/*
 * Returns an app install time in epoch seconds, read from preferences and written on the first
 * call that finds none, so later calls return that same first value.
 */
package app.config

import com.baidu.homework.common.utils.PreferenceUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.base.CommonPreference

object AppInstallTimeUtil {
    /**
     * 未记录安装时间时，以当前时间（秒）作为安装时间保存
     */
    @JvmStatic
    fun getAppInstallTime(): Long {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0), null, changeQuickRedirect, true,
            15593, arrayOfNulls<Class<*>>(0)
            , Long::class.javaPrimitiveType
        )
        // When a patch handles the call, its boxed result is returned and preferences are neither
        // read nor written.
        if (result.isSupported) {
            return result.result as Long
        }
        val timeKey = CommonPreference.KEY_APP_INSTALL_TIME
        val time = PreferenceUtils2.getLong(timeKey)
        // A stored zero counts as not yet recorded.
        if (time != 0L) {
            return time!!
        }
        // Integer division truncates, e.g. 12345999 ms becomes 12345.
        val curTime = System.currentTimeMillis() / 1000
        PreferenceUtils2.setLong(timeKey, curTime)
        return curTime
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}

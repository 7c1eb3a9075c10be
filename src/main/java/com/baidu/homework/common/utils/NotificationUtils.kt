/*
 * Reports whether the app may post notifications, by asking NotificationManagerCompat for the
 * application context.
 */
package com.baidu.homework.common.utils

import androidx.core.app.NotificationManagerCompat
import com.baidu.homework.base.BaseApplication
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object NotificationUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 是否开启通知权限
     *
     * @return true 开启通知权限
     */
    fun isNotificationEnabled(): Boolean {
        val patch = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 21111, emptyArray<Class<*>>(), Boolean::class.java)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        try {
            val notifyMgr: NotificationManagerCompat =
                NotificationManagerCompat.from(BaseApplication.getApplication())
            return notifyMgr.areNotificationsEnabled()
        } catch (e: Throwable) {
            // If the check itself throws, the answer falls back to true, so callers see
            // notifications as enabled when the state cannot be read.
            return true
        }
    }
}

/*
 * Reports whether the app may show notifications, assuming yes whenever the check throws.
 */
package com.baidu.homework.common.utils

import androidx.core.app.NotificationManagerCompat
import com.baidu.homework.base.BaseApplication

object NotifyManagerUtil {
    const val PERMISSION_NOTIFICATIONS = "android.permission.Notifications"
    fun areNotificationsEnabled(): Boolean {
        return try {
            NotificationManagerCompat.from(BaseApplication.getApplication()).areNotificationsEnabled()
        } catch (t: Throwable) {
            // Any failure in the lookup counts as enabled.
            true
        }
    }
}

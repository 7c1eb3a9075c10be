/*
 * Reports whether app notifications are enabled, by querying NotificationManagerCompat with
 * Correct.mContext.
 */
package com.syronix.lib_correct.util

import androidx.core.app.NotificationManagerCompat
import com.syronix.lib_correct.Correct

object CorrectNotifyManagerUtil {
    const val PERMISSION_NOTIFICATIONS = "android.permission.Notifications"

    fun areNotificationsEnabled(): Boolean {
        try {
            Correct.mContext?.let {
                return NotificationManagerCompat.from(it).areNotificationsEnabled()
            }
        } catch (e: Throwable) {
        }
        // Returns true when there is no context or when the check throws.
        return true
    }

}

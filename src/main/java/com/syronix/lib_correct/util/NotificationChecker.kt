/*
 * Reports whether notifications are enabled for the app, using the application held by CorrectSdk,
 * and defaults to true when that cannot be determined.
 */
package com.syronix.lib_correct.util

import androidx.core.app.NotificationManagerCompat
import com.syronix.lib_correct.CorrectSdk

/**
 * 通知推送状态检查工具类
 * 用于检测应用的通知推送是否已开启
 */
object NotificationChecker {

    /**
     * 检查应用的通知推送是否已开启
     * @return true表示已开启，false表示未开启
     */
    fun areNotificationsEnabled(): Boolean {
        // Any Throwable is swallowed, so a failure returns true, the same as enabled.
        try {
            val context = CorrectSdk.application
            // A null application also falls through to the true default.
            if (context != null) {
                val notificationManager = NotificationManagerCompat.from(context)
                val isEnabled = notificationManager.areNotificationsEnabled()
                return isEnabled
            }
        } catch (e: Throwable) {
        }
        return true // 异常时默认返回已开启
    }
}

/*
 * Reports whether the app may post notifications, using the application held by
 * EssayCorrectLauncher and NotificationManagerCompat.
 */
package app.image4

import androidx.core.app.NotificationManagerCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import essay.correct.EssayCorrectLauncher

object NotificationChecker {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun isNotificationAllowed(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39951, arrayOf<Class<*>>(), Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        } else {
            try {
                val application = EssayCorrectLauncher.application
                if (application != null) {
                    val notificationManager = NotificationManagerCompat.from(application)
                    return notificationManager.areNotificationsEnabled()
                }
            } catch (ignore: Throwable) {
            }
            // Returns true when no application is available or the check throws, so an unknown
            // state counts as allowed.
            return true
        }
    }
}

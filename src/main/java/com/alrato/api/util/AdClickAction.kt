/*
 * Handles an ad click. It first tries to open the deeplink as an ACTION_VIEW intent. If the
 * deeplink is empty or launching it throws, it opens ApiWebActivity with the target URL instead.
 * With no activity nothing happens, and with neither link nothing opens.
 */
package com.alrato.api.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.alrato.api.activity.ApiWebActivity
import com.homework.alrato.util.AlraToLog

object AdClickAction {

    fun clickAction(activity: Activity?, deeplink: String?, targetUrl: String?) {
        if (activity == null) {
            return
        }
        try {
            if (!TextUtils.isEmpty(deeplink)) {
                val uri = Uri.parse(deeplink)
                val launcher = Intent(Intent.ACTION_VIEW, uri)
                // CLEAR_TASK only works together with NEW_TASK. The pair starts the handling app
                // in a fresh task and clears any existing task of that target.
                launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                launcher.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(launcher)
                AlraToLog.logDebug("deeplink start")
                // Returning here means a successful deeplink launch never also opens the web page.
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AlraToLog.logDebug("deeplink open exception")
        }

        // Fall back to the web page when there is no usable deeplink
        if (!TextUtils.isEmpty(targetUrl)) {
            ApiWebActivity.startApiWebActivity(activity, targetUrl)
        }
    }
}

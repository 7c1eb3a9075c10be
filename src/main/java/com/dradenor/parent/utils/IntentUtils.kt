package com.dradenor.parent.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object IntentUtils {
    /** Opens the system page of this app, where its permissions are switched on or off. */
    @JvmStatic
    fun startPermissionManager(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}

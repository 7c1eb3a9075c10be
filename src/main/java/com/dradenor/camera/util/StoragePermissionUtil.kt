package com.dradenor.camera.util

import android.app.Activity
import android.content.Context
import com.baidu.homework.base.permission.StoragePermissionChecker
import com.dradenor.permission.PermissionCheck
import com.yanzhenjie.permission.Action

/**
 * The storage permission that the album and the saved photos need: its state, the system request,
 * and the settings dialog after a permanent denial.
 */
object StoragePermissionUtil {

    private val STORAGE = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    @JvmStatic
    fun isHaveCameraPermission(context: Context): Boolean {
        return PermissionCheck.hasPermissions(context, *STORAGE)
    }

    /**
     * Asks the system at once when the permission is missing; the callback gets whether both are
     * held. A denial is left to the caller to explain.
     */
    @JvmStatic
    fun requestCameraOperation(activity: Activity, callback: (Boolean) -> Unit) {
        if (isHaveCameraPermission(activity)) {
            callback(true)
            return
        }
        PermissionCheck.checkPermission(activity,
            Action<List<String>> { callback(isHaveCameraPermission(activity)) },
            Action<List<String>> { callback(false) },
            *STORAGE)
    }

    @JvmStatic
    fun isAlwaysRejectCameraPermission(activity: Activity): Boolean {
        return PermissionCheck.hasAlwaysDeniedPermission(activity, *STORAGE)
    }

    /**
     * The dialog that leads to the app's settings page.
     */
    @JvmStatic
    fun showAlwaysRejectPermissionHintDialog(activity: Activity) {
        StoragePermissionChecker(activity, false).showRejectDialog()
    }
}

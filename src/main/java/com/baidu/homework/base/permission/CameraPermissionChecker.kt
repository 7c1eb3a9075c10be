/*
 * Fits the shared permission flow to the camera, with one permission and the title and messages
 * read from application string resources.
 */
package com.baidu.homework.base.permission

import com.baidu.homework.R
import android.app.Activity
import com.baidu.homework.base.BaseApplication

/**
 * Desc: 拍照权限
 */
class CameraPermissionChecker @JvmOverloads constructor(activity: Activity?, showFailToast: Boolean = true) : AbstractPermissionChecker(activity, showFailToast) {
    override fun permissions(): Array<String> {
        return arrayOf("android.permission.CAMERA")
    }

    override fun rejectMessage(): CharSequence? {
        // These texts use the application rather than activity, so unlike the storage checker they
        // do not depend on the activity being present.
        return BaseApplication.getApplication().getString(R.string.comm_camera_reject_dialog_text)
    }

    override fun requestMessage(): CharSequence? {
        return BaseApplication.getApplication().getString(R.string.comm_camera_permission_dialog_text)
    }

    override fun requestTitle(): CharSequence? {
        return BaseApplication.getApplication().getString(R.string.comm_camera_permission_dialog_title)
    }
}

/*
 * Fits the shared permission flow to external storage, requesting read and write together as one
 * set, with its dialog title and messages taken from the activity's string resources.
 */
package com.baidu.homework.base.permission

import com.baidu.homework.R
import android.app.Activity

class StoragePermissionChecker @JvmOverloads constructor(activity: Activity?, showFailToast: Boolean = true)
    : AbstractPermissionChecker(activity, showFailToast) {
    override fun permissions(): Array<String> {
        return arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
    }

    override fun rejectMessage(): CharSequence? {
        // With a null activity, this text and the two below are null, unlike the camera checker,
        // which reads its texts from the application.
        return activity?.let {
            it.getString(R.string.comm_storage_reject_dialog_text)
        } ?: null
    }

    override fun requestMessage(): CharSequence? {
        return activity?.let {
            it.getString(R.string.comm_storage_permission_dialog_text)
        } ?: null
    }

    override fun requestTitle(): CharSequence? {
        return activity?.let {
            it.getString(R.string.comm_storage_permission_dialog_title)
        } ?: null
    }
}

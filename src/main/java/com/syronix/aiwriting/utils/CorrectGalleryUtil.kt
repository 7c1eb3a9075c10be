/*
 * Launches an image picker for a result from either an Activity or a Fragment, optionally after
 * asking for storage read and write permissions. Each permission-checking entry point opens the
 * picker at once when the permissions are already held. Otherwise it asks through PermissionCheck
 * and opens the picker only if they are granted. openGallery chooses a pick intent pinned to a
 * fixed gallery component when DeviceUtils.isMiui() is true, or a plain pick intent otherwise,
 * then plays a bottom-to-top enter animation.
 */
package com.syronix.aiwriting.utils

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.baidu.homework.common.utils.DeviceUtils
import com.syronix.aiwriting.R
import com.dradenor.permission.CallBack
import com.dradenor.permission.PermissionCheck
import kotlin.jvm.JvmStatic

/**
 * 打开系统图片选择器
 */
object CorrectGalleryUtil {
    @JvmStatic
    fun openGalleryWithPermissionCheck(activity: Activity, resultCode: Int, callback: CallBack<Boolean>) {
        if (PermissionCheck.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openGallery(activity, resultCode)
            activity.overridePendingTransition(R.anim.fd_v_enter_bottom2top_translationy_anim, 0)
            return
        }
        PermissionCheck.checkPermission(activity, {
            openGallery(activity, resultCode)
            callback.call(true)
        }, {
            callback.call(false)
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * resultCode is passed as the request code, so the caller's onActivityResult must match on it;
     * a null activity makes this a no-op.
     */
    fun openGallery(activity: Activity?, resultCode: Int) {
        if (DeviceUtils.isMiui()) {
            activity?.apply {
                val createChooser: Intent = Intent
                    .createChooser(getMiuiPickerIntent(), "Select Picture")
                startActivityForResult(createChooser, resultCode)
                overridePendingTransition(R.anim.fd_v_enter_bottom2top_translationy_anim, 0)
            }
        } else {
            activity?.apply {
                startActivityForResult(getPickerIntent(), resultCode)
                overridePendingTransition(R.anim.fd_v_enter_bottom2top_translationy_anim, 0)
            }
        }
    }

    @JvmStatic
    fun openGalleryWithPermissionCheck(fragment: Fragment?, resultCode: Int, callback: CallBack<Boolean>) {
        // Returns without a prompt or callback when the fragment or its context is null, which
        // also keeps requireContext below from throwing.
        if (fragment?.context == null) return
        if (PermissionCheck.hasPermissions(fragment.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openGallery(fragment, resultCode)
            return
        }
        PermissionCheck.checkPermission(fragment.requireContext(), {
            openGallery(fragment, resultCode)
            callback.call(true)
        }, {
            callback.call(false)
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun openGallery(fragment: Fragment?, resultCode: Int) {
        if (DeviceUtils.isMiui()) {
            fragment?.apply {
                val createChooser: Intent = Intent.createChooser(getMiuiPickerIntent(), "Select Picture")
                // Starting from the fragment routes the result to the fragment's own
                // onActivityResult; the animation is applied through its host activity only if one
                // is attached.
                startActivityForResult(createChooser, resultCode)
                activity?.overridePendingTransition(R.anim.fd_v_enter_bottom2top_translationy_anim, 0)
            }
        } else {
            fragment?.apply {
                val createChooser: Intent = Intent.createChooser(getPickerIntent(), "Select Picture")
                startActivityForResult(createChooser, resultCode)
                activity?.overridePendingTransition(R.anim.fd_v_enter_bottom2top_translationy_anim, 0)
            }
        }
    }

    /**
     * Builds an ACTION_PICK intent over external image storage, leaving the system to resolve
     * which app answers it.
     */
    private fun getPickerIntent(): Intent {
        val intent = Intent()
        intent.type = "image/*"
        intent.action =  Intent.ACTION_PICK //Implicit intent-ACTION_PICK.
        intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return intent
    }

    private fun getMiuiPickerIntent(): Intent {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_PICK
        intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Pinning the component sends the pick to one specific gallery activity instead of letting
        // the system resolve it.
        intent.component = ComponentName("com.miui.gallery", "com.miui.gallery.picker.PickGalleryActivity")
        return intent
    }


}

/*
 * Opens an image picker for a result and applies a custom entry animation. On MIUI the pick intent
 * targets the MIUI gallery picker component and is wrapped in a chooser titled "Select Picture";
 * on other ROMs a plain ACTION_PICK intent goes to whichever app handles it. The caller receives
 * the result in onActivityResult under the given request code.
 */
package com.syronix.lib_correct.util

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.provider.MediaStore
import com.baidu.homework.common.utils.RomUtils
import com.syronix.lib_correct.R

object GalleryPicker {

    /**
     * 打开系统相册选择图片
     *
     * @param activity    当前 Activity，为 null 时不执行任何操作
     * @param requestCode startActivityForResult 请求码
     */
    fun pickImage(activity: Activity?, requestCode: Int) {
        // Both branches play the same entry animation with 0 as the exit animation, so only how
        // the intent is built differs.
        if (RomUtils.isMiui()) {
            // The safe calls mean a null activity skips both the start and the animation.
            activity?.startActivityForResult(Intent.createChooser(createMiuiPickIntent(), "Select Picture"), requestCode)
            activity?.overridePendingTransition(R.anim.fuse_gallery_anim_in,0)
        } else {
            activity?.startActivityForResult(createPickIntent(), requestCode)
            activity?.overridePendingTransition(R.anim.fuse_gallery_anim_in,0)
        }
    }

    /**
     * Picks from external image content with an image MIME type, so the result is a content URI.
     */
    private fun createPickIntent(): Intent {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_PICK
        intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return intent
    }

    private fun createMiuiPickIntent(): Intent {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_PICK
        intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // The explicit component sends the pick straight to the MIUI gallery picker class instead
        // of letting the system resolve a handler.
        intent.component = ComponentName(
            "", "com.miui.gallery.picker.PickGalleryActivity"
        )
        return intent
    }
}

/*
 * A Glide bitmap target for the share banner. Whether the image loads or fails, it hides the
 * activity's waiting dialog and opens the book share dialog, passing the loaded bitmap or null, so
 * the user sees the dialog either way.
 */
package com.baidu.homework.activity.midario.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.midario.data.BookShareConfigBean
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2.Decryptdata

class BannerImageTarget(
    private val activity: BaseActivity,
    private val bookId: String,
    private val shareConfig: BookShareConfigBean,
    private val fromId: String,
    private val sharingId: String?,
    private val decryptData: Decryptdata,
    private val callback: (Boolean) -> Unit
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.dialogUtil.dismissWaitingDialog()

        BookDetailShareUtil.showShareDialog(activity, bookId, shareConfig, fromId, sharingId, decryptData, resource, callback)
    }

    /**
     * Nothing is cleared here because the bitmap is only passed on to the dialog and is not kept
     * by this target.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    /**
     * A failed banner still opens the dialog; the null bitmap makes showShareDialog leave both
     * banner slots hidden.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        activity.dialogUtil.dismissWaitingDialog()
        BookDetailShareUtil.showShareDialog(activity, bookId, shareConfig, fromId, sharingId, decryptData, null, callback)
    }
}

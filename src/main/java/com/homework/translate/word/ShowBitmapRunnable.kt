/*
 * Shows a bitmap center-cropped in the activity's image view, after setting the center region to
 * the full bounds of the passed view.
 */
package com.homework.translate.word

import android.graphics.Bitmap
import android.graphics.RectF
import com.homework.translate.widget.TranslateTouchImageView

class ShowBitmapRunnable(private val imageView: TranslateTouchImageView,
                         private val activity: TranslateWordActivity,
                         private val bitmap: Bitmap) : Runnable{
    override fun run() {
        // Before layout, width and height are 0, so the region is empty.
        val px = RectF()
        px.left = 0f
        px.right = imageView.width.toFloat()
        px.top = 0f
        px.bottom = imageView.height.toFloat()
        // Both calls are skipped while the activity's imageView is null.
        activity.imageView?.setCenterRegion(px)
        activity.imageView?.showBitmapCenterCropForTranslate(bitmap, 0, 5.0f)
    }
}

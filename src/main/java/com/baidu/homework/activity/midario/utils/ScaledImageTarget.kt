/*
 * Glide target that gets a loaded bitmap, fits it to the screen, shows it in imageView and opens a
 * cancelable dialog holding placeholderView. It works through host: host.helper's dialog is
 * dismissed when loading is cleared, fails or succeeds, and host.picBitmap keeps the unscaled
 * bitmap. One computed size from computeScaledSize sets the view's layout params, the scaled copy
 * and the dialog width adjuster.
 */
package com.baidu.homework.activity.midario.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.DeviceUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.display2.DisplayUtils
import app.ui4.ActivityUtils
import app.stat2.StatisticsLogger

class ScaledImageTarget(
    private val host: MidaRioDownloadHelper,
    private val imageView: ImageView?,
    private val placeholderView: View?,
) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        host.helper.dismissDialog()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        host.helper.dismissDialog()
    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?,
    ) {
        val bitmap = resource
        // On this early return the views are left untouched and dismissDialog is not called.
        if (ActivityUtils.isActivityDestroyed(host.activity) || imageView == null) return
        host.helper.dismissDialog()
        try {
            // Only the scaled copy is displayed, and the original stays in host.picBitmap.
            host.picBitmap = bitmap
            val scaledSize: Pair<Int, Int> = computeScaledSize(bitmap)
            // The cast needs a ConstraintLayout parent. Any exception here is caught below, and
            // then no dialog is shown.
            val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
            lp.width = scaledSize.first
            lp.height = scaledSize.second
            imageView.layoutParams = lp
            val scaledBitmap: Bitmap =
                Bitmap.createScaledBitmap(bitmap, scaledSize.first, scaledSize.second, true)
            imageView.setImageBitmap(scaledBitmap)
            StatisticsLogger.logEvent("KHV_024")
            val alert = host.helper.alertDialog(host.activity)
            alert.customView = placeholderView
            // Gets the same size as the image, so the dialog can match it.
            alert.controller = DialogWidthAdjuster(scaledSize)
            alert.canceledOnTouchOutside = true
            alert.cancelable = true
            alert.createDialog()
        } catch (e: Throwable) {
        }
    }

    // Fits the bitmap into the screen area left for the dialog, keeping its aspect ratio (at least 1x1).
    private fun computeScaledSize(bitmap: Bitmap): Pair<Int, Int> {
        // With no activity the size falls back to 1x1.
        val activity = host.activity ?: return 1 to 1
        val dm = DeviceUtils.getDisplayMetrics(activity)

        // The width loses 40dp per side. The height loses 2×(30+10+20) = 120dp.
        val maxW: Int =
            dm.widthPixels - DisplayUtils.dpToPx(AppContext.context, 40f * 2)
        val maxH: Int = dm.heightPixels - DisplayUtils.dpToPx(AppContext.context, 30f * 2) -
            DisplayUtils.dpToPx(AppContext.context, 10f * 2) -
            DisplayUtils.dpToPx(AppContext.context, 20f * 2)
        // The smaller ratio wins, and images can be scaled up. For example, maxW 1000, maxH 1800
        // and a 500x500 bitmap give ratios 2.0 and 3.6, so the result is 1000x1000.
        val scale = minOf(maxW / bitmap.width.toFloat(), maxH / bitmap.height.toFloat())
        return ((bitmap.width * scale).toInt().takeIf { it >= 1 } ?: 1) to
            ((bitmap.height * scale).toInt().takeIf { it >= 1 } ?: 1)
    }
}

/*
 * Computes the starting crop box for UnloadCropActivity and then shows the crop view with it.
 * initialize() builds a horizontal band in screen coordinates, turns it into fractions of the
 * image's on-screen rectangle, scales those fractions to the bitmap's pixel size and stores the
 * result in activity.cropRect. Only after that does it enable the crop button and pass the box to
 * the crop view.
 */
package com.baidu.homework.activity.index.desktop.unload_camera

import android.graphics.RectF
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 裁剪框位置初始化器
 */
class CropRectInitializer(
    private val activity: UnloadCropActivity,
    private val touchHeight: Int
) {

    suspend fun initialize() {
        // If the bitmap is null these stay 0, so every edge of the final box also comes out 0.
        var originalWidth = 0
        var originalHeight = 0

        activity.bitmap?.let { bitmap ->
            originalWidth = bitmap.width
            originalHeight = bitmap.height
        }

        // 计算裁剪参数
        val cropWidthPercent = UnloadCropActivity.cornerRadius * 1.0f
        // This centres a band bottomPanelHeight tall in the touch area. For example, touchHeight
        // 2000 and bottomPanelHeight 800 give top 600 and bottom 1400.
        val cropHeightPercent = (touchHeight - UnloadCropActivity.bottomPanelHeight) / 2.0f * 1.0f

        val value = FloatArray(4)
        value[0] = cropWidthPercent
        value[1] = cropHeightPercent
        value[2] = (UnloadCropActivity.screenWidth - UnloadCropActivity.cornerRadius) * 1.0f
        value[3] = (cropHeightPercent + UnloadCropActivity.bottomPanelHeight) * 1.0f

        val rect = RectF(value[0], value[1], value[2], value[3])

        // 转换为原始图片坐标
        activity.touchImageView?.let { imageView ->
            var imageRect = imageView.currentRect
            // A zero width means the image rectangle is not available yet, so the view's own
            // bounds on screen are used in its place.
            if (imageRect.width() == 0f) {
                // 宽度为 0 时改用控件在屏幕上的区域
                val location = IntArray(2)
                imageView.getLocationOnScreen(location)
                val viewLeft = location[0].toFloat()
                val viewTop = location[1].toFloat()
                imageRect = RectF(viewLeft, viewTop, viewLeft + imageView.width, viewTop + imageView.height)
            }

            val percent = calculatePercent(rect, imageRect)

            // 边界检查
            if (percent.top > 0.36) {
                percent.top = 0.36f
            }

            activity.cropRect = RectF().apply {
                left = percent.left * originalWidth
                top = percent.top * originalHeight
                left = if (left < 0) 0f else left
                top = if (top < 0) 0f else top
                // Right and bottom mirror left and top about the bitmap centre, so the box stays
                // centred. For example, width 1000 and left 100 give right 900.
                right = originalWidth - left
                bottom = originalHeight - top
            }
        }

        // The view updates are switched to the main thread because this suspend function may be
        // running on another dispatcher.
        withContext(Dispatchers.Main) {
            activity.cropButton?.isEnabled = true
            activity.cropView?.visibility = View.VISIBLE
            activity.cropView?.initDefaultRect(activity.cropRect)
        }
    }

    private fun calculatePercent(rect: RectF, imageRect: RectF): RectF {
        val percent = RectF()

        // Only the side where the image is inset is offset. If neither left nor top is positive,
        // every fraction stays 0, and right is never set.
        if (imageRect.left > 0) {
            percent.left = (rect.left - imageRect.left) / imageRect.width()
            percent.top = rect.top / imageRect.height()
            percent.bottom = rect.bottom / imageRect.height()
        } else if (imageRect.top > 0.0f) {
            percent.left = rect.left / imageRect.width()
            percent.top = (rect.top - imageRect.top) / imageRect.height()
            percent.bottom = (rect.bottom - imageRect.top) / imageRect.height()
        }

        return percent
    }
}

package com.baidu.homework.common.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import com.homework.abtest.ABTestManager

/**
 * 读取 ABTest key = homepage_grey，value=1 时对 View 应用 saturation=0 灰度。
 */
object GrayscaleViewHelper {

    /**
     * 当前 ABTest value 是否为 1。
     * 无实验或 value 非 1 时返回 false。
     */
    private fun isHomepageGreyEnabled(): Boolean {
        val bean = ABTestManager.AbTestClient.getItem("homepage_grey")
        // A failure reading value counts as "", which leaves grayscale disabled.
        val value = try {
            bean?.value ?: ""
        } catch (e: Exception) {
            ""
        }
        return value == "1"
    }

    /**
     * 若 ABTest value=1 则对 view 立即应用灰度。
     */
    fun applyGrayscale(view: View?) {
        if (isHomepageGreyEnabled() && view != null) {
            try {
                // The paint's filter applies to the whole layer, so the view and all its children
                // draw gray.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, createGrayscalePaint())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun createGrayscalePaint(): Paint = Paint().apply {
        val matrix = ColorMatrix()
        // Saturation 0 turns each pixel into a gray of its weighted luminance.
        matrix.setSaturation(0f)
        colorFilter = ColorMatrixColorFilter(matrix)
    }
}

/*
 * Renders a view in grayscale when the homepage_grey A/B flag has the value "1". The flag is read
 * through AbTest on each call, and the view gets a hardware layer whose paint applies a
 * zero-saturation color matrix.
 */
package com.baidu.homework.common.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import com.homework.abtest.AbTest
import com.homework.abtest.model.ABItemBean

object GrayColorUtil {

    private const val KEY_HOMEPAGE_GREY = "homepage_grey"

    private fun getGrayPaint(): Paint {
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        // Saturation 0 maps each color to its gray level, removing all hue.
        colorMatrix.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        return paint
    }

    private fun isHomePageGrey(): Boolean {
        val abItemBean: ABItemBean? = AbTest.getABItemBean(KEY_HOMEPAGE_GREY)
        // A missing item, or a null value, counts as off.
        var value = ""
        if (abItemBean != null) {
            try {
                value = abItemBean.value ?: ""
            } catch (e: Exception) {
            }
        }
        return value == "1"
    }

    fun setViewGray(view: View?) {
        if (isHomePageGrey() && view != null) {
            try {
                // The paint's filter applies when the layer is drawn, so the view's children turn
                // gray with it.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, getGrayPaint())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}

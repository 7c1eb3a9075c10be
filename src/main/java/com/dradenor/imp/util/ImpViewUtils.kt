/*
 * Sizes and places views in a layout unit where the screen width is split into 7.2 units, so one
 * unit is widthPixels / 7.2 pixels. For example, a 1080 px wide screen gives 150 px per unit, and
 * a style value of 0.5 becomes 75 px. The sizing and margin methods take that width from the
 * context's display metrics, while getRealWidth reads it from DisplayUtils. updateLayoutParams
 * combines style sizes, caller margins and an optional background colour.
 */
package com.dradenor.imp.util

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import app.display2.DisplayUtils
import com.baidu.homework.common.utils.DeviceUtils
import com.dradenor.imp.ext.impLog
import com.dradenor.imp.models.Description
import com.dradenor.imp.models.Style

/**
 * Description: imp view utils
 */
object ImpViewUtils {

    // orientation 为 1 时取左边距，为 2 时取上边距
    fun getMargin(context: Context, style: Style?, orientation: Int = 1): Int {
        val dm = DeviceUtils.getDisplayMetrics(context)
        val w = dm.widthPixels / 7.2f // 每个单位的px值
        style?.apply {
            // Orientation values other than 1 or 2, or a null style, fall through to 0.
            when (orientation) {
                1 -> {
                    return (w * (left ?: 0f)).toInt()
                }
                2 -> {
                    return (w * (top ?: 0f)).toInt()
                }
            }
        }
        return 0
    }

    fun setViewPrams(view: View?, height: Int? = ViewGroup.LayoutParams.WRAP_CONTENT) {
        // The width is always forced to MATCH_PARENT, and a null height falls back to
        // WRAP_CONTENT.
        val pLayoutParams = (view?.layoutParams?.apply {
            this.height = height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        })?.apply { this.width = ViewGroup.LayoutParams.MATCH_PARENT }

        view?.layoutParams = pLayoutParams
    }


    /**
     * 更新view的style等
     */
    fun updateLayoutParams(
        targetView: View, parentType: Int,
        viewWidth: Int = -1, viewHeight: Int = -2,
        style: Style? = null,
        desc: Description? = null,
        marginL: Int = 0, marginT: Int = 0,
        marginR: Int = 0, marginB: Int = 0,
        isDebug: Boolean = false
    ) {
        var finalWidth = viewWidth
        var finalHeight = viewHeight
        var marginLeft = marginL
        var marginTop = marginT
        var marginRight = marginR
        var marginBottom = marginB
        if (targetView is ImageView) {
            targetView.scaleType = ImageView.ScaleType.FIT_XY
        }

        val dm = DeviceUtils.getDisplayMetrics(targetView.context)
        val w = dm.widthPixels / 7.2f // 每个单位的px值
        var styleMarginLeft = 0
        var styleMarginTop = 0
        style?.apply {
            // 720x1280 width: 7.2f 为全屏，防止小数计算丢失
            if (this.width != null && this.width != 7.2f && this.width != 0f) {
                finalWidth = ((style.width ?: 0f) * w).toInt()
            } else {
                finalWidth = dm.widthPixels
            }
            // A null or zero style height keeps the caller's viewHeight.
            if (this.height != null && this.height != 0f) {
                finalHeight = ((style.height ?: 0f) * w).toInt()
            }
            styleMarginLeft = ((style.left ?: 0f) * w).toInt()
            styleMarginTop = ((style.top ?: 0f) * w).toInt()
        }
        // 未传入边距时使用 style 中的边距
        if (marginTop == 0) {
            marginTop = styleMarginTop
        }
        if (marginLeft == 0) {
            marginLeft = styleMarginLeft
        }

        desc?.let { description ->
            runCatching {
                description.bgColor?.let {
                    targetView.setBackgroundColor(Color.parseColor(it))
                }
            }
        }

        // 更新params
        if (parentType == 1) {
            targetView.layoutParams = RelativeLayout.LayoutParams(finalWidth, finalHeight)
        } else if (parentType == 2) {
            val pLayoutParams = LinearLayout.LayoutParams(finalWidth, finalHeight)
            targetView.layoutParams = pLayoutParams
        }

        if (isDebug) {
            impLog("finalHeight:$finalHeight，finalWidth:$finalWidth,marginLeft:$marginLeft,marginTop:$marginTop")
            impLog("margin: $marginLeft, $marginTop, $marginRight, $marginBottom, $finalWidth, $finalHeight")
        }

        // 更新边距
        (targetView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(marginLeft, marginTop, marginRight, marginBottom)
        }
    }

    fun getRealWidth(inWidth: Float?): Float? {
        // A null input gives null.
        return inWidth?.run {
            val dm = DisplayUtils.getScreenMetrics()
            val w = dm.widthPixels / 7.2f // 每个单位的px值
            w * this
        }
    }

    /**
     * Halves the given size.
     */
    fun getTextSize(textSize: Float): Float {
        return textSize * 0.5f
    }
}

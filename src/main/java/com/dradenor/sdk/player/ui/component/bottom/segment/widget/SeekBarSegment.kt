/*
 * Holds one labelled segment of a float progress range from minValue to maxValue, with a colour
 * that defaults to white; as a data class, instances compare by value.
 */
package com.dradenor.sdk.player.ui.component.bottom.segment.widget

import android.graphics.Color
import androidx.annotation.ColorInt

data class SeekBarSegment(
    // 分段点文字
    val customText: String,
    // 分段点颜色
    @ColorInt val color: Int = Color.WHITE,
    // 进度范围：最小值
    val minValue: Float,
    // 进度范围：最大值
    val maxValue: Float
)

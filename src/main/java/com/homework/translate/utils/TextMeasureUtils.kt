/*
 * Measures the drawn width of a word in the bold default typeface, with a fixed gap between
 * characters.
 */
package com.homework.translate.utils

import android.graphics.Paint
import android.graphics.Typeface

/**
 * 文本测量工具类，用于计算单词在给定字体大小下的宽度。
 */
object TextMeasureUtils {
    /**
     * Example: "ab" with character widths 10 and 12 and spacing 2 gives 10 + 2 + 12 = 24; an empty
     * word gives 0.
     */
    fun measureTextWidth(textSize: Float, word: String, spacing: Float): Float {
        val paint = Paint()
        paint.setTextSize(textSize)
        paint.setTypeface(Typeface.DEFAULT_BOLD)

        var totalWidth = 0f
        if (word.isNotEmpty()) {
            for (i in word.indices) {
                // 在循环内部获取每个字符的宽度
                val charWidth = paint.measureText(word[i].toString())
                // 添加字距（第一个字符前不加）
                if (i > 0) {
                    totalWidth += spacing
                }
                totalWidth += charWidth
            }
        }
        return totalWidth
    }
}

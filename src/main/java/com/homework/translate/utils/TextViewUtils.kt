/*
 * Estimates the width of a bold single line of text at a given size by adding up per-character
 * measurements plus the spacing between characters.
 */
package com.homework.translate.utils

import android.graphics.Paint
import android.graphics.Typeface

object TextViewUtils {
    /**
     * 根据字体大小和字间距 计算出文本的宽度
     *
     * @param textSize       字体大小
     * @param text           需要放置的文本
     * @param defaultSpacing 字间距
     * @return 文本宽度
     */
    fun getTextViewWidthByText(textSize: Float, text: String, defaultSpacing: Float = 0f): Float {
        val paint = Paint()
        //设置字体的大小
        paint.textSize = textSize
        paint.typeface = Typeface.DEFAULT_BOLD// 设置字体加粗
        var maxWordWidth = 0f
        if (text.isNotEmpty()) {
            for (wordElementIndex in text.indices) {
                val wordElement = text[wordElementIndex]
                // 得到当前文字的宽度
                val wordWidth = paint.measureText(wordElement.toString())
                // Spacing is added only before the second and later characters, so n characters
                // get n-1 gaps. For example, widths 10 and 12 with spacing 2 give 24, and empty
                // text gives 0.
                if (wordElementIndex > 0) {
                    maxWordWidth += defaultSpacing
                }
                maxWordWidth += wordWidth
            }
        }
        return maxWordWidth
    }
}

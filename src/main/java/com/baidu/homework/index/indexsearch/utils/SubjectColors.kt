/*
 * Maps subject names to display colours, builds rounded outline drawables, and holds a fixed array
 * of icon resource ids for Java and Kotlin callers.
 */
package com.baidu.homework.index.indexsearch.utils

object SubjectColors {
    
    fun getSubjectColor(subject: String): Int {
        // Matching is exact string equality, so any subject missing from both lists gets the
        // default colour.
        return when (subject) {
            "数学", "化学", "物理", "生物", "理综", "科学", "信息" -> android.graphics.Color.parseColor("#6BABE8")
            "语文", "文综", "历史", "地理", "政治" -> android.graphics.Color.parseColor("#FF9666")
            else -> android.graphics.Color.parseColor("#48B8A1") // 默认绿色
        }
    }

    /**
     * The fill is transparent, so only the stroke is drawn and the background behind shows
     * through; setStroke takes its width in pixels.
     */
    fun createCornerDrawable(cornerRadius: Float, strokeWidth: Int, strokeColor: Int): android.graphics.drawable.GradientDrawable {
        return android.graphics.drawable.GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            setStroke(strokeWidth, strokeColor)
            setColor(android.graphics.Color.TRANSPARENT)
        }
    }

    @JvmField
    val iconResIds = arrayOf(
        2131233799,
        2131233810,
        2131233812,
        2131233813,
        2131233814,
        2131233815,
        2131233816,
        2131233817,
        2131233818,
        2131233800,
        2131233801,
        2131233802,
        2131233803,
        2131233804,
        2131233805,
        2131233806,
        2131233807,
        2131233808,
        2131233809,
        2131233811
    )
}

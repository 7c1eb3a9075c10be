/*
 * Shared helpers for the search tab: a result-page URL template, subject tag colors, a
 * rounded-rectangle background builder, and a measurement of how a FlowLayout's children wrap into
 * lines.
 */
package com.baidu.homework.index.indexsearch.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import kotlin.Pair

/**
 * description: 搜题工具类
 */
object IndexSearchUtils {
    /**
     * The single %s placeholder is where the search content goes.
     */
    const val INDEX_SEARCH_RESULT_URL =
        "zyb://search-vue/page/text-search?content=%s&dasousource=searchindex&from=native&SupportKeyBoard=1&needEncode=0&hideNativeTitleBar=1&ZybScreenFull=1" //搜题落地页

    // 学科tag底色
    fun getSubjectColor(subject: String): Int {
        // Any subject outside both lists falls back to the third color.
        return when (subject) {
            "理综", "物理", "化学", "生物", "数学", "信息", "科学" -> Color.parseColor("#6BABE8")
            "语文", "文综", "地理", "历史", "政治" -> Color.parseColor("#FF9666")
            else -> Color.parseColor("#48B8A1")
        }
    }

    // 创建圆角矩形drawable
    fun createRoundRectDrawable(cornerRadius: Float, strokeWidth: Int, strokeColor: Int, backgroundColor: Int): GradientDrawable {
        return GradientDrawable().apply {
            setCornerRadius(cornerRadius)
            setStroke(strokeWidth, strokeColor)
            setColor(backgroundColor)
        }
    }

    fun isShowJF(): Boolean {
        return false
    }

    // FlowLayout 按行换行时每行的item总宽度
    fun getTwoLineTotal(view: ViewGroup): List<Pair<Int, Int>> {
        // Reads measured sizes, so it must run after layout, since every width is 0 before that.
        // Every child needs MarginLayoutParams or the cast throws.
        val parentWidth = view.width
        val list = arrayListOf<Pair<Int, Int>>()
        var lineTotal = 0
        for (index in 0 until view.childCount) {
            val child = view.getChildAt(index)
            val params = child.layoutParams as ViewGroup.MarginLayoutParams
            val childTotalLen = child.width + params.leftMargin + params.rightMargin
            val newTotal = lineTotal + childTotalLen
            // Hitting the width exactly also wraps. The pair holds the index of the child starting
            // the new line and the closed line's width. For example, parent 100 with children 40,
            // 40, 30 yields (2, 80) here, then (2, 30) below.
            if (newTotal >= parentWidth) {
                list.add(Pair(index, lineTotal))
                lineTotal = childTotalLen
            } else {
                lineTotal = newTotal
            }
            // The last child always closes the final line, so a parent with children gives at
            // least one pair and an empty one gives an empty list.
            if (index == view.childCount - 1) {
                list.add(Pair(index, lineTotal))
            }
        }
        return list
    }

    val indexDrawables: Array<Int> = arrayOf(
        2131233383, 2131233394, 2131233396, 2131233397, 2131233398,
        2131233399, 2131233400, 2131233401, 2131233402, 2131233384,
        2131233385, 2131233386, 2131233387, 2131233388, 2131233389,
        2131233390, 2131233391, 2131233392, 2131233393, 2131233395
    )
}

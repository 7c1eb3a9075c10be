/*
 * Holds shared drawing constants: point tables stored as float arrays, and sizes converted from dp
 * to pixels once, when the object is first used, so they match the display density at that time.
 */
package com.baidu.homework.activity.search.correct

import app.display2.DisplayUtils
object BubbleStyle {
    /**
     * Each bubble table starts with a two-number row followed by six-number rows; the bold variant
     * uses a different coordinate range.
     */
    val stylePathsLight = arrayOf(
        floatArrayOf(27f, 10f),
        floatArrayOf(34f, 2f, 121f, 3f, 123.5f, 21f),
        floatArrayOf(125f, 34f, 73.5f, 39.5f, 56f, 39.5f),
        floatArrayOf(4f, 39.5f, -4f, 21f, 8f, 13f)
    )

    val stylePathsBold = arrayOf(
        floatArrayOf(24f, 14f),
        floatArrayOf(31.5f, 0.5f, 65.5f, -1f, 73f, 13f),
        floatArrayOf(82f, 30f, 62f, 58f, 28f, 58f),
        floatArrayOf(-2.5f, 58f, -2.5f, 13f, 13f, 13f)
    )

    val defaultWidth = DisplayUtils.dpToPx(14F).toFloat()
    val defaultHeight = DisplayUtils.dpToPx(8.5F).toFloat()

    val maxWidth = DisplayUtils.dpToPx(150F).toFloat()
    val maxHeight = DisplayUtils.dpToPx(60F).toFloat()

    private val offsetX = DisplayUtils.dpToPx(1.5F).toFloat()
    val strokeWidth = DisplayUtils.dpToPx(1F).toFloat()
    val margin = DisplayUtils.dpToPx(5F).toFloat()

    val handwritePaths = arrayOf(
        floatArrayOf(3f, 19f),
        floatArrayOf(4f, 21f, 6f, 26f, 12f, 26f),
        floatArrayOf(18f, 26f, 33f, 11f, 43f, 3f)
    )


}

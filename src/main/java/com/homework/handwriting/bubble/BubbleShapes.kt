/*
 * Holds shared drawing constants for correction bubbles (path point tables, a stroke colour and
 * sizes converted from dp to pixels when the object first loads) and a helper that picks and flags
 * the bubble nearest the view centre.
 */
package com.homework.handwriting.bubble

import app.display2.DisplayUtils
import android.graphics.Color
import kotlin.math.pow

object BubbleShapes {
    /**
     * The first row holds one coordinate pair and each later row six values; crossPathData and
     * arrowPathData use the same layout.
     */
    val tickPathData: Array<FloatArray> = arrayOf(
        floatArrayOf(566.09f, 180.07f),
        floatArrayOf(671.69f, -22.11f, 1737.91f, -22.11f, 1989.10f, 228.46f),
        floatArrayOf(2240.29f, 479.03f, 1903.38f, 866.0f, 1022.19f, 866.0f),
        floatArrayOf(-282.18f, 866.0f, -37.93f, 55.73f, 286.81f, 165.91f),
    )

    val crossPathData: Array<FloatArray> = arrayOf(
        floatArrayOf(318.66f, 172.92f),
        floatArrayOf(451.67f, -32.39f, 892.13f, -7.23f, 1036.45f, 251.29f),
        floatArrayOf(1180.77f, 509.8f, 1036.45f, 1005.0f, 566.2f, 1005.0f),
        floatArrayOf(-42.18f, 1005.0f, -67.0f, 231.38f, 167.02f, 152.12f),
    )

    /**
     * 对勾主色：#00CB68
     */
    val strokeColor = Color.parseColor("#00CB68")

    val sizeLarge = DisplayUtils.dpToPx(16.5f).toFloat()

    val sizeMedium = DisplayUtils.dpToPx(15f).toFloat()

    private val sizeSmall = DisplayUtils.dpToPx(16f).toFloat()

    val strokeWidth = DisplayUtils.dpToPx(1f).toFloat()

    val arrowPathData = arrayOf(
        floatArrayOf(3f, 19f),
        floatArrayOf(4f, 21f, 6f, 26f, 12f, 26f),
        floatArrayOf(18f, 26f, 33f, 11f, 43f, 3f),
    )

    // Picks the clickable type-2 bubble whose centre lies nearest the view centre and marks it.
    fun findClosestBubble(bubbleList: List<CorrectBubble>, viewWidth: Int, viewHeight: Int): CorrectBubble {
        var minDist = Double.MAX_VALUE
        val centerX = (viewWidth / 2f).toDouble()
        val centerY = viewHeight / 2.0
        // minDist persists across fold steps, so acc changes only when a closer qualifying bubble
        // is met.
        val result = bubbleList.fold(CorrectBubble()) { acc, b ->
            if (!b.supportClick || b.scoreMark != 2) return@fold acc
            val bx = b.pathRectF.centerX().toDouble()
            val by = b.pathRectF.centerY().toDouble()
            // Squared distance orders bubbles the same as true distance, so no square root is
            // needed.
            val dist = (bx - centerX).pow(2) + (by - centerY).pow(2)
            // Equal distances are not skipped, so on a tie the later bubble in the list wins.
            if (dist > minDist) return@fold acc
            minDist = dist
            b
        }
        // If no bubble qualifies, the fresh CorrectBubble() seed is returned and still gets
        // flagged.
        result.isGuide = 1
        return result
    }

}

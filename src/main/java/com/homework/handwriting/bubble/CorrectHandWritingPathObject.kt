/*
 * Holds the point tables and frame sizes for the correction marks, and picks the bubble that gets
 * the guide arrow. In each table the first entry is a start point and each later entry is one
 * cubic segment, given in the frame of the width and height constants beside it. CorrectDrawHelper
 * scales these tables into each bubble's rect. The dp-based sizes are converted to pixels once,
 * when the object is first used.
 */
package com.homework.handwriting.bubble

import app.display2.DisplayUtils
import android.graphics.Color
import kotlin.math.pow

object CorrectHandWritingPathObject {
    /**
     * 大的笔顺路径
     */
    val bigPathPoints: Array<FloatArray> = arrayOf(floatArrayOf(566.09f, 180.07f), floatArrayOf(671.69f, -22.11f, 1737.91f, -22.11f, 1989.1f, 228.46f), floatArrayOf(2240.29f, 479.03f, 1903.38f, 866f, 1022.19f, 866f), floatArrayOf(-282.18f, 866f, -37.93f, 55.73f, 286.81f, 165.91f))

    /**
     * 小的笔顺路径
     */
    val smallPathPoints: Array<FloatArray> = arrayOf(floatArrayOf(318.66f, 172.92f), floatArrayOf(451.67f, -32.39f, 892.13f, -7.23f, 1036.45f, 251.29f), floatArrayOf(1180.77f, 509.8f, 1036.45f, 1005f, 566.2f, 1005f), floatArrayOf(-42.18f, 1005f, -67f, 231.38f, 167.02f, 152.12f))
    /**
     * 大的笔顺路径SVG的宽高
     */
    const val bigWidth: Float = 2041f
    const val bigHeight: Float = 832f

    /**
     * 小的笔顺路径SVG的宽高
     */
    const val smallWidth: Float = 1060f
    const val smallHeight: Float = 969f

    /**
     * 批改的颜色
     */
    val rightColor: Int = Color.parseColor("#00CB68")

    /**
     * Frame of rightPathPoint; calRightPathBound divides the rect size by these values.
     */
    const val rightWidth: Float = 46f
    const val rightHeight: Float = 28f

    /**
     * 最小宽高
     */
    val rightMinWidth: Float = DisplayUtils.dpToPx(16.5f).toFloat()
    val rightMinHeight: Float = DisplayUtils.dpToPx(15f).toFloat()

    val redFlowerMinHeight: Float = DisplayUtils.dpToPx(16f).toFloat()

    /**
     * 选中结果的额外宽度
     */
    val selectStrokeWidth: Float = DisplayUtils.dpToPx(1f).toFloat()

    /**
     * 坐标
     */
    val rightPathPoint: Array<FloatArray> = arrayOf(floatArrayOf(3f, 19f), floatArrayOf(4f, 21f, 6f, 26f, 12f, 26f), floatArrayOf(18f, 26f, 33f, 11f, 43f, 3f))

    /**
     * Among clickable scoreMark 2 bubbles, picks the one whose center is nearest the image center
     * and sets its isGuide to 1. For example, with a 400 by 300 image the center is (200,150), and
     * a bubble centered at (210,150) scores 100. If no bubble qualifies, a new CorrectBubble is
     * marked and returned instead.
     */
    fun getCenterBubble(bubbleList: MutableList<CorrectBubble>, imgWidth: Int, imgHeight: Int): CorrectBubble? {
        val x: Double = (imgWidth / 2f).toDouble()
        var minDist: Double = Double.MAX_VALUE
        var bestBubble: CorrectBubble? = CorrectBubble()
        for (e: CorrectBubble in bubbleList) {
            if (e.supportClick && e.scoreMark == 2) {
                val tmpCenterX = e.pathRectF.centerX()
                val tmpCenterY = e.pathRectF.centerY()
                // Squared distance gives the same order as true distance without a square root.
                val tmpDist = (tmpCenterX - x).pow(2.0) + (tmpCenterY - imgHeight / 2.0).pow(2.0)
                // With <=, on a tie the later bubble in the list wins.
                if (tmpDist <= minDist) {
                    minDist = tmpDist
                    bestBubble = e
                }
            }
        }
        bestBubble?.isGuide = 1
        return bestBubble
    }
}

/*
 * Holds fixed shape data for correction marks: three point tables, each a two-value start followed
 * by six-value groups, the reference box sizes they are drawn in, and pixel sizes computed through
 * DisplayUtils.dpToPx once when the object is first loaded.
 */
package com.baidu.homework.activity.search.correct

import app.display2.DisplayUtils
object CorrectPathObject {
    const val bigWidth = 126F
    const val bigHeight = 40F
    const val smallWidth = 75F
    const val smallHeight = 60F
    const val rightWidth = 46F
    const val rightHeight = 28F

    /**
     * Coordinates mostly lie inside the bigWidth by bigHeight box, but some reach outside it, down
     * to -4 on x.
     */
    val BigPathPoints = arrayOf(
        floatArrayOf(27F, 10F),
        floatArrayOf(34F, 2F, 121F, 3F, 123.5F, 21F),
        floatArrayOf(125F, 34F, 73.5F, 39.5F, 56F, 39.5F),
        floatArrayOf(4F, 39.5F, -4F, 21F, 8F, 13F)
    )

    /**
     * Values mostly fit the smallWidth by smallHeight box; x reaches 82 and dips to -2.5.
     */
    val SmallPathPoints = arrayOf(
        floatArrayOf(24F, 14F),
        floatArrayOf(31.5F, 0.5F, 65.5F, -1F, 73F, 13F),
        floatArrayOf(82F, 30F, 62F, 58F, 28F, 58F),
        floatArrayOf(-2.5F, 58F, -2.5F, 13F, 13F, 13F)
    )


    val rightMinWidth = DisplayUtils.dpToPx(14f)
    val rightMinHeight = DisplayUtils.dpToPx(8.5f)
    val rightMaxWidth = DisplayUtils.dpToPx(150f)
    val rightMaxHeight = DisplayUtils.dpToPx(60f)
    val rightStrokeWidth = DisplayUtils.dpToPx(1.5f)
    val selectStrokeWidth = DisplayUtils.dpToPx(1f)
    val rightXOffset = DisplayUtils.dpToPx(5f)

    /**
     * All points fit inside the rightWidth by rightHeight box, peaking at 43 on x and 26 on y.
     */
    val rightPathPoint = arrayOf(
        floatArrayOf(3F, 19F),
        floatArrayOf(4F, 21F, 6F, 26F, 12F, 26F),
        floatArrayOf(18F, 26F, 33F, 11F, 43F, 3F)
    )


}

/*
 * Holds one numbered bubble over a given path. The constructor sets the text to position plus one,
 * stores the type as gravity, and copies the path's bounds into the base offset, arrow, corner and
 * padding fields.
 */
package com.baidu.homework.activity.search.whole

import android.graphics.Path
import com.baidu.homework.activity.search.base.BaseBubble
import app.display2.DisplayUtils
import kotlin.jvm.JvmField

class ManyBubble : BaseBubble {
    @JvmField
    var style = 0
    @JvmField
    var colorIndex = 0
    /** The point a crowded bubble's number is drawn at, in image space (BubbleGeometry.layoutBubbles). */
    @JvmField
    var offsetX2 = 0f
    @JvmField
    var offsetY2 = 0f

    constructor() : super()

    constructor(
        position: Int,
        type: Int,
        layout: Path,
        color: Int
    ) {
        text = (position + 1).toString()
        index = position
        gravity = type
        this.path = layout
        this.colorIndex = color
        // For a path bounded by left 10, top 5, right 50 and bottom 25, the fields get offsetX 30,
        // offsetY 15, arrowWidth 5, arrowHeight 25, cornerRadius 10 and padding 50.
        this.path.computeBounds(bounds, true)
        offsetX = bounds.centerX()
        offsetY = bounds.centerY()
        arrowWidth = bounds.top
        arrowHeight = bounds.bottom
        cornerRadius = bounds.left
        padding = bounds.right
    }

    companion object {
        @JvmField
        val sizeLarge = DisplayUtils.dpToPx(20f)
        @JvmField
        val sizeMedium = DisplayUtils.dpToPx(14f)
        @JvmField
        val sizeSmall = DisplayUtils.dpToPx(10f)

        init {
            DisplayUtils.dpToPx(7f)
        }
    }
}

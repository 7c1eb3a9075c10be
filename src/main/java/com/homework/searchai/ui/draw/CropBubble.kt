/*
 * Makes a numbered bubble from four coordinates, turning them into a closed Path whose bounds fill
 * the inherited position and edge fields.
 */
package com.homework.searchai.ui.draw

import android.graphics.Path
import com.homework.searchai.ui.draw.base.BaseBubble

/**
 * description   : 目标气泡
 */
class CropBubble  : BaseBubble {
    constructor() : super()

    constructor(index: Int, loc: FloatArray) : super() {
        // The label is one-based, so index 0 shows "1".
        label = (index + 1).toString()
        this.index = index
        path = buildPath(loc)
        // For example, loc [10,20,50,60] gives bounds 10..50 by 20..60 and center (30,40).
        path.computeBounds(bounds, true)
        centerX = bounds.centerX()
        centerY = bounds.centerY()
        top = bounds.top
        bottom = bounds.bottom
        left = bounds.left
        right = bounds.right
    }

    /**
     * Reads loc[0] and loc[2] as x values and loc[1] and loc[3] as y values, so loc needs at least
     * four entries.
     */
    private fun buildPath(loc: FloatArray): Path {
        val path = Path()
        path.moveTo(
            loc[0], loc[1]
        )
        path.lineTo(
            loc[2], loc[1]
        )
        path.lineTo(
            loc[0], loc[3]
        )
        path.lineTo(
            loc[2], loc[3]
        )
        path.close()
        return path
    }
}

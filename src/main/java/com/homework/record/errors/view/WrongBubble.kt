/*
 * Describes one wrong-question bubble: its outline path, texts and tag id. The path's bounds are
 * copied into the BaseBubble position fields that WrongBubbleDrawHelper reads when drawing.
 */
package com.homework.record.errors.view

import android.graphics.Path
import com.brivolix.framework.view.bubble.BaseBubble
import app.display2.DisplayUtils

/**
 * 错题icon的气泡框
 */
class WrongBubble : BaseBubble {

    constructor()

    companion object {
        @JvmField
        val ICON_SIZE = DisplayUtils.dpToPx(14f)
        @JvmField
        val ICON_SIZE_SMALL = DisplayUtils.dpToPx(12f)
        @JvmField
        val BUBBLE_MARGIN = DisplayUtils.dpToPx(10f)

        //文字左边距
        @JvmStatic
        val BUBBLE_TEXTMARGIN_LEFT = DisplayUtils.dpToPx(16f)
    }

    @JvmField
    var text = ""

    @JvmField
    var subText = ""

    @JvmField
    var tagId = -1

    /**
     * Computes pathRectF from the path and sets the center and edges from it. Null texts become
     * empty, and a null tagId becomes -1, the same as the field defaults.
     */
    constructor(index: Int, path: Path, itemText: String?, subItemText: String?, tagId: Int?) : super() {
        this.index = index
        this.rote = 0
        this.path = path
        this.text = itemText ?: ""
        this.subText = subItemText ?: ""
        path.computeBounds(pathRectF, true)
        x = pathRectF.centerX()
        y = pathRectF.centerY()
        pathTop = pathRectF.top
        pathBottom = pathRectF.bottom
        pathLeft = pathRectF.left
        pathRight = pathRectF.right
        this.tagId = tagId ?: -1
    }
}

/*
 * Adds a book id and a position to the BaseBubble fields, and derives the bubble's geometry from
 * its arrow path.
 */
package com.baidu.homework.activity.midario.widget

import android.graphics.Path

import com.baidu.homework.activity.search.base.BaseBubble

import kotlin.jvm.JvmField

/**
 * des: 气泡数据结构
 */
class BookTidBubble : BaseBubble{
    /**
     * Set to "0" by the no-argument constructor, and to the qid argument otherwise.
     */
    @JvmField
    val bookTid: String

    @JvmField
    var position = 0

    constructor() {
        bookTid = "0"
    }

    constructor(color: Int, arrowDirect: Int, arrowPath: Path, qid: String, text: String, pos: Int) {
        this.text = text
        this.color = color
        position = pos
        arrowDirection = arrowDirect
        path = arrowPath
        bookTid = qid
        // computeBounds writes the path's bounding box into bounds; its center gives the offsets,
        // and its four edges fill the arrow, corner and padding fields.
        arrowPath.computeBounds(bounds, true)
        offsetX = bounds.centerX()
        offsetY = bounds.centerY()
        arrowWidth = bounds.top
        arrowHeight = bounds.bottom
        cornerRadius = bounds.left
        padding = bounds.right
    }
}

package com.homework.welnerix.bubble

import android.graphics.Path
import android.graphics.RectF
import com.baidu.homework.common.net.model.v1.PigaiSubmitPointsearch
import com.brivolix.framework.view.bubble.BaseBubble

/**
 * One diagnosed point on the photo: its outline from the item's four corners, the mark style it is
 * drawn with (markType 1 to 4) and the point id and type that the page's script names it by.
 */
class WelneRixBubble : BaseBubble {
    /** The point's id and type as the page knows them (selectPointIndex, clickPointIndex). */
    @JvmField
    var bubbleId = 0
    @JvmField
    var bubbleType = 0
    @JvmField
    var markType = 0
    @JvmField
    var slot = 0
    @JvmField
    var guideStatus = 0
    @JvmField
    var clickable = true
    @JvmField
    var bounds = RectF()

    val isMarkThree: Boolean
        get() = markType == 3

    val isTypeTwo: Boolean
        get() = bubbleType == 2

    constructor() : super()

    /** displayWidth is the image's width as shown after rotation; the outline is kept inside it. */
    constructor(index: Int, item: PigaiSubmitPointsearch.PigaiListItem, displayWidth: Int) : super() {
        this.index = index
        bubbleId = item.pointIndex.toInt()
        bubbleType = item.type.toInt()
        markType = item.style.toInt()
        slot = item.expType.toInt()
        rote = item.rotate.toInt()
        content = item.pointIndex.toString()
        val coord = item.coordinate
        val path = Path()
        path.moveTo(coord.topLeftX.toFloat(), coord.topLeftY.toFloat())
        path.lineTo(coord.topRightX.toFloat(), coord.topRightY.toFloat())
        path.lineTo(coord.downRightX.toFloat(), coord.downRightY.toFloat())
        path.lineTo(coord.downLeftX.toFloat(), coord.downLeftY.toFloat())
        path.close()
        this.path = path
        path.computeBounds(pathRectF, true)
        if (displayWidth > 0 && pathRectF.right > displayWidth) {
            pathRectF.right = displayWidth.toFloat()
        }
        pathLeft = pathRectF.left
        pathTop = pathRectF.top
        pathRight = pathRectF.right
        pathBottom = pathRectF.bottom
        // Labels are drawn centred above the outline's top edge.
        x = pathRectF.centerX()
        y = pathRectF.top
        bounds = RectF(pathRectF)
    }
}

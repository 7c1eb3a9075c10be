/*
 * Turns one OCR area from a word-correction result into a bubble. The four corner points become a
 * closed Path, and its bounds set the anchor point at the top-right corner along with the path
 * extents. For scoreMark 3 or 1, pathRectF is then replaced by a mark rectangle placed near that
 * corner.
 */
package com.homework.handwriting.bubble

import android.graphics.Path
import com.baidu.homework.common.net.model.v1.Toolcenter_wordcorrect_search
import com.brivolix.framework.view.bubble.BaseBubble
import app.display2.DisplayUtils
import kotlin.math.min

class CorrectBubble : BaseBubble {
    @JvmField
    var isGuide = 0
    @JvmField
    var areaIndex = 0
    @JvmField
    var scoreMark = 0
    @JvmField
    var supportClick = false
    @JvmField
    var seqNo: Long? = 0

    constructor(
        index: Int,
        areaIndex: Int,
        item: Toolcenter_wordcorrect_search.OcrAreasItem,
        overLeft: Int
    ) : super() {
        this.index = index
        this.areaIndex = areaIndex
        word = item.word
        seqNo = item.seqno
        val coord = item.coord
        val path = Path()
        val x1 = coord.tlX
        val y1 = coord.tlY
        // Corners are traced top-left, top-right, bottom-right, bottom-left so the polygon closes
        // without crossing.
        path.moveTo(x1.toFloat(), y1.toFloat())
        val x2 = coord.trX
        val y2 = coord.trY
        path.lineTo(x2.toFloat(), y2.toFloat())
        val x3 = coord.drX
        val y3 = coord.drY
        path.lineTo(x3.toFloat(), y3.toFloat())
        val x4 = coord.dlX
        val y4 = coord.dlY
        path.lineTo(x4.toFloat(), y4.toFloat())
        path.close()
        this.path = path
        path.computeBounds(pathRectF, true)
        x = pathRectF.right
        y = pathRectF.top
        pathTop = pathRectF.top
        pathBottom = pathRectF.bottom
        pathLeft = pathRectF.left
        pathRight = pathRectF.right
        // Only the exact string "1" sets isGuide; a null or any other value gives 0.
        isGuide = if ("1".equals(item.isGuide)) 1 else 0
        scoreMark = item.socreMark
        supportClick = item.supportClick == 1
        if (scoreMark == 3) {
            var margin = BubbleConfig.marginLarge
            var height = BubbleConfig.marginMedium
            val bottom = pathBottom
            val top = pathTop
            val originHeight = bottom - top
            // Taller words scale the mark up to at most 1.5 times its default height
            if (originHeight > height && originHeight < height * 1.5f) {
                height = originHeight
                margin = originHeight * 1.6428572f
            } else if (originHeight > height * 1.5f) {
                height *= 1.5f
                margin = height * 1.6428572f
            }
            // The mark starts a quarter of its width left of x. If its right edge passes overLeft,
            // for example 110 against 100, it shifts left by 10.
            var left = x - margin * 1.0f / 4
            val right = left + margin
            if (right > overLeft) {
                left -= right - overLeft
            }
            // Since y equals pathTop, this puts the mark's bottom at pathBottom plus 2 dp.
            val top2 = y + bottom - top - height + DisplayUtils.dpToPx(2.0f)
            pathRectF[left, top2, left + margin] = top2 + height
        }
        if (scoreMark == 1) {
            val height = pathBottom - pathTop
            val width = pathRight - pathLeft
            // For a 40 by 100 word the square side is 24, set 6 left of x and 12 above y.
            val itemSize = min(height, width) * 0.6f
            val margin2 = itemSize / 4
            val left = x - margin2
            val top = y - margin2 * 2
            pathRectF[left, top, left + itemSize] = top + itemSize
        }
    }

    constructor() : super()

    fun setResult(result: Int) {}
}

/*
 * Builds a numbered bubble from four corner coordinates. The corners become a closed outline path,
 * and the path's computed bounds fill the bubble's origin and arrow fields.
 */
package com.baidu.homework.activity.search.translate.paragraph.draw

import android.graphics.Path
import com.homework.translate.base.BaseBubble
import com.homework.translate.model.Coord
import app.display2.DisplayUtils

/**
 * 拍照翻译绘制 - 边界气泡 - 气泡数据结构
 */
class TranslateReadBubble : BaseBubble {

    companion object {
        /**
         * These dp values are converted once, when the companion object is first initialised.
         */
        private val sizeLarge = DisplayUtils.dpToPx(20f)
        private val sizeMedium = DisplayUtils.dpToPx(14f)
        private val sizeSmall = DisplayUtils.dpToPx(10f)
        private val cornerRadius = DisplayUtils.dpToPx(7f)
    }


    constructor() : super()
    /**
     * 构造方法，生成气泡基础数据结构
     * @param index 气泡序号，气泡文字为序号加一
     * @param loc 坐标，代表气泡的四个点
     */
    constructor(index: Int, loc: Coord) {
        text = (index + 1).toString() // 气泡文字从1开始
        // gravity takes the zero-based index, so index 2 gives text "3" and gravity 2.
        gravity = index
        outlinePath = buildPath(loc)
        // Bounds must be computed before the fields below read them. For corners (0,0), (40,0),
        // (40,20), (0,20) the bounds run 0 to 40 by 0 to 20, so originX is 20, originY is 10,
        // arrowSize is 20 and arrowOffset is 40.
        outlinePath.computeBounds(bounds, true)
        originX = bounds.centerX()
        originY = bounds.centerY()
        // arrowSize and arrowOffset take the bottom and right edges of the outline bounds.
        arrowSize = bounds.bottom
        arrowOffset = bounds.right
    }

    /**
     * 按左上、右上、右下、左下的顺序连接四个点，生成闭合路径
     */
    private fun buildPath(loc: Coord): Path {
        val path = Path()
        path.moveTo(loc.tlX.toFloat(), loc.tlY.toFloat())
        path.lineTo(loc.trX.toFloat(), loc.trY.toFloat())
        path.lineTo(loc.drX.toFloat(), loc.drY.toFloat())
        path.lineTo(loc.dlX.toFloat(), loc.dlY.toFloat())
        path.close()
        return path
    }
}

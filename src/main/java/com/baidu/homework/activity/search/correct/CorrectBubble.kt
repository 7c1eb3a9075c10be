/*
 * Builds a correction bubble from one OCR area of a whole-page correction result: the area
 * outline, its highlight rectangles, a resized box for grapType 3, marker boxes for handwriting
 * regions and an optional comment box. All of it is computed once in the four-argument
 * constructor, in a fixed order: outline path, highlights, path bounds copied into inherited
 * fields, the grapType 3 box, handwriting boxes, then the comment box. Later steps read fields
 * that earlier steps set, so reordering them changes the results. Each PatchProxy check lets a
 * patch supply or skip one step, and sized boxes keep width = 1.6428572 × height.
 */
package com.baidu.homework.activity.search.correct

import android.graphics.Path
import android.graphics.RectF
import com.baidu.homework.activity.search.base.BaseBubble
import com.baidu.homework.common.net.model.v1.Search__submit_wholecorrectsearch
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.display2.DisplayUtils

class CorrectBubble : BaseBubble {
    @JvmField
    var minWidth = 0
    @JvmField
    var maxWidth = 0
    /**
     * Holds the outline's bounding box; unlike bounds, it is not replaced by the grapType 3
     * resize.
     */
    @JvmField
    val displayRect = RectF()

    /**
     * 气泡类型（字符串）
     */
    @JvmField
    var bubbleType = "0"


    /**
     * 题目类型
     */
    @JvmField
    var questionType: Int = 1

    /**
     * 高亮区域
     */
    val highlightAreas = ArrayList<HighlightArea>()
    /**
     * Holds one box per handwrite item that passes the grapType 4 filter, placed relative to its
     * handwriting region; the list is cleared before filling.
     */
    val handwriteRects = ArrayList<RectF>()
    /**
     * Set only when commentMark is "1" and the step is not skipped; otherwise it stays an empty
     * rect.
     */
    val commentRect = RectF()
    var seqNo: Int = 0

    // 题目索引: BaseBubble.index

    /**
     * 是否是气泡
     * 1为气泡
     */
    @JvmField
    var bubbleFlag: Int = 0

    /**
     * 气泡框类型
     */
    @JvmField
    var grapType: Int = 0


    /**
     * 是否可点击
     */
    @JvmField
    var supportClick = false

    /**
     * 状态
     */
    @JvmField
    var status: Int = 0


    /**
     * 是否有评语
     */
    var hasComment = false

    fun setResult(result: Int) {

    }

    constructor() : super()

    /**
     * screenWidth keeps the grapType 3 box on screen and scales the comment box. adjustedScale
     * limits the grapType 3 box size, and a value of zero or below counts as 1.
     */
    constructor(
        color: Int,
        ocrAreasItem: Search__submit_wholecorrectsearch.OcrAreasItem,
        screenWidth: Int,
        adjustedScale: Float
    ) : super() {
        this.questionType = ocrAreasItem.qType
        this.text = ocrAreasItem.seqno.toString()
        this.seqNo = ocrAreasItem.seqno
        this.color = color
        this.arrowDirection = 0
        this.index = ocrAreasItem.index

        //解析坐标
        val coord = ocrAreasItem.coord
        // A patch may return the path; otherwise the outline is the quadrilateral through
        // top-left, top-right, bottom-right and bottom-left in that order, so skewed areas keep
        // their shape.
        val pathResult = PatchProxy.proxy(
            arrayOf<Any>(
                coord
            ), this, changeQuickRedirect, false, 6442, arrayOf<Class<*>>(
                Search__submit_wholecorrectsearch.OcrAreasItem.Coord::class.java
            ), Path::class.java
        )
        val path: Path
        if (pathResult.isSupported) {
            path = pathResult.result as Path
        } else {
            path = Path()
            path.moveTo(coord.tlX.toFloat(), coord.tlY.toFloat())  // 左上角
            path.lineTo(coord.trX.toFloat(), coord.trY.toFloat())  // 右上角
            path.lineTo(coord.drX.toFloat(), coord.drY.toFloat())  // 右下角
            path.lineTo(coord.dlX.toFloat(), coord.dlY.toFloat())  // 左下角
            path.close()  // 闭合路径
        }
        this.path = path

        //解析高亮区域
        highlightAreas.clear()
        for (item in ocrAreasItem.highlightArea) {
            val highLightItem = HighlightArea()
            highLightItem.grapType = item.grapType
            val highLightCoord = item.coord
            val areaResult = PatchProxy.proxy(
                arrayOf<Any>(
                    highLightCoord
                ), this, changeQuickRedirect, false, 6443, arrayOf<Class<*>>(
                    Search__submit_wholecorrectsearch.OcrAreasItem.HighlightAreaItem.Coord::class.java
                ), RectF::class.java
            )
            // The rectangle is axis-aligned: left and top come from the top-left corner, right
            // from the top-right x and bottom from the bottom-left y; the bottom-right corner is
            // not read.
            val area = if (areaResult.isSupported)
                areaResult.result as RectF
            else RectF(
                highLightCoord.tlX.toFloat(),
                highLightCoord.tlY.toFloat(),
                highLightCoord.trX.toFloat(),
                highLightCoord.dlY.toFloat()
            )
            highLightItem.area = area
            highlightAreas.add(highLightItem)
        }
        // 获取气泡类型
        this.bubbleType = ocrAreasItem.cbtype.toString()

        // 获取边界
        path.computeBounds(this.bounds, true)
        // The path bounds are copied into inherited fields: right into offsetX and padding, top
        // into offsetY and arrowWidth, bottom into arrowHeight, and left into cornerRadius. The
        // rest of the constructor reads them under these names.
        this.offsetX = bounds.right
        this.offsetY = bounds.top
        this.arrowWidth = bounds.top
        this.arrowHeight = bounds.bottom
        this.cornerRadius = bounds.left.toFloat()
        this.padding = bounds.right
        // Same as displayRect.set(left, top, right, bottom) with the copied fields, so displayRect
        // equals the outline bounds.
        displayRect[cornerRadius, arrowWidth.toFloat(), padding.toFloat()] = arrowHeight.toFloat()


        //是否是气泡/气泡类型/是否可以点击
        this.bubbleFlag = ocrAreasItem.isBubble
        this.grapType = ocrAreasItem.grapType
        this.supportClick = ocrAreasItem.supportClick == 1
        this.status = ocrAreasItem.status


        //设置气泡尺寸

        if (!PatchProxy.proxy(
                arrayOf<Any>(
                    ocrAreasItem,
                    adjustedScale
                ), this, changeQuickRedirect, false, 6444, arrayOf<Class<*>>(
                    Search__submit_wholecorrectsearch.OcrAreasItem::class.java,
                    Float::class.javaPrimitiveType!!
                ), Void.TYPE
            ).isSupported
        ) {
            // Only grapType 3 replaces bounds with a box sized from CorrectBubbleDimens; other
            // types keep the outline bounds.
            if (ocrAreasItem.grapType == 3) {

                var width = CorrectBubbleDimens.marginLarge.toFloat()
                var height = CorrectBubbleDimens.marginMedium.toFloat()


                //grap-3 根据原始高度动态调整矩形尺寸
                val originalHeight: Float = arrowHeight - arrowWidth.toFloat()
                if (originalHeight > height && originalHeight < (height * 1.5f)) {
                    height = originalHeight
                    width = height * 1.6428572f
                } else if (originalHeight > (height * 1.5f)) {
                    height *= 1.5f
                    width = height * 1.6428572f
                }
                val finalScale: Float = if (adjustedScale > 0f) adjustedScale else 1.0f
                //调整 min max范围
                val scale: Float = finalScale.coerceIn(1f, 2f) / finalScale
                // The box starts a quarter of its width left of the area's right edge and spans
                // width × scale. For example, right 500, width 80 and factor 1 give 480..560, and
                // with a screen width of 540 it shifts to 460..540.
                var newLeft: Float = offsetX - width * 1f / 4
                val newRight: Float = newLeft + width * scale

                //右侧宽度不够时向左平移
                if (newRight > screenWidth.toFloat()) {
                    newLeft -= newRight - screenWidth.toFloat()
                }
                // This is the outline bottom minus the unscaled height plus 2 dp, so before
                // scaling the box ends 2 dp below the outline; scaling then grows it down and
                // right from newLeft and originalBottom.
                val originalBottom: Float = offsetY.toFloat() + arrowHeight - arrowWidth - height + DisplayUtils.dpToPx(2f)
                // bounds now holds the resized box, while displayRect, offsetX and the other
                // copied fields still hold the outline bounds.
                bounds[newLeft, originalBottom, newLeft + width * scale] = originalBottom + height * scale
            }
        }

        //解析手写区域框
        this.handwriteRects.clear()
        for (item in ocrAreasItem.handwrite) {
            // Items a patch handles are skipped; of the rest, only those with grapType 4 and a
            // non-null coord go on.
            if (PatchProxy.proxy(
                    arrayOf<Any>(
                        item
                    ), this, changeQuickRedirect, false, 6445, arrayOf<Class<*>>(
                        Search__submit_wholecorrectsearch.OcrAreasItem.HandwriteItem::class.java
                    ), Void.TYPE
                ).isSupported
            ) continue

            //过滤不符合规则的手写区域
            if (item.grapType != 4 || item.coord == null) continue

            val coord = item.coord
                // 手写区域框的基本矩形
                val handwritingRect = RectF(
                    coord.tlX.toFloat(),
                    coord.tlY.toFloat(),
                    coord.drX.toFloat(),
                    coord.drY.toFloat()
                )

            val originalHeight =
                handwritingRect.height() / 3.5f // H = 手写区域高度 / 3.5
            val originalWidth = originalHeight * 1.6428572f // 与 H 同比例放大

                // Example: a region 350 tall and 120 wide gives H 100 and width 164.29, and the
                // first clamp cuts them to width 120 and height 73.04. The later dimension clamps
                // run in order and each later one wins. Every clamp keeps the 1.6428572 ratio.
                var calculatedHeight = originalHeight
                var calculatedWidth = originalWidth

                // 确保修改后的宽度不能超过 handwritingRect 的宽度
                if (calculatedWidth > handwritingRect.width()) {
                    calculatedWidth = handwritingRect.width()
                    calculatedHeight = calculatedWidth / 1.6428572f
                }

                // 确保修改后的宽度至少是最小宽度
                if (calculatedWidth < CorrectBubbleDimens.marginLarge) {
                    calculatedWidth = CorrectBubbleDimens.marginLarge.toFloat()
                    calculatedHeight = calculatedWidth / 1.6428572f
                }

                // 确保修改后的高度至少是最小高度
                if (calculatedHeight < CorrectBubbleDimens.marginMedium) {
                    calculatedHeight = CorrectBubbleDimens.marginMedium.toFloat()
                    calculatedWidth = calculatedHeight * 1.6428572f
                }

                // 如果修改后的宽度大于最大宽度，则缩小到最大宽度
                if (calculatedWidth > CorrectBubbleDimens.maxWidth) {
                    calculatedWidth = CorrectBubbleDimens.maxWidth.toFloat()
                    calculatedHeight = calculatedWidth / 1.6428572f
                }

                // 如果修改后的高度大于最大高度，则缩小到最大高度
                if (calculatedHeight > CorrectBubbleDimens.minHeight) {
                    calculatedHeight = CorrectBubbleDimens.minHeight.toFloat()
                    calculatedWidth = calculatedHeight * 1.6428572f
                }
                var left: Float
                // 计算 left
                if (calculatedWidth > handwritingRect.width()) {
                    // This happens when a minimum clamp made the box wider than the region; the
                    // box then overhangs to the right.
                    left = handwritingRect.left // 如果太宽，则左对齐 handwritingRect 的左边
                } else {
                    val offset = CorrectBubbleDimens.marginSmall.toFloat()
                    // padding holds the outline's right edge, so the box moves marginSmall past
                    // the region's right side only while that still ends inside the outline.
                    if (handwritingRect.right + offset <= padding) {
                        left = handwritingRect.right - calculatedWidth + offset // 右侧空间足够时右对齐并向右偏移
                    } else {
                        left = handwritingRect.right - calculatedWidth // 右侧空间不足时与 handwritingRect 的右边对齐
                    }
                }

                // 调整 top
                val top: Float = handwritingRect.bottom - calculatedHeight

                // The box's bottom sits on the region's bottom edge, because top was taken as
                // region bottom minus height.
                val newRect = RectF(
                    left,
                    top,
                    left + calculatedWidth,
                    top + calculatedHeight
                )

                handwriteRects.add(newRect)
        }
        //评语
        if ("1".equals(ocrAreasItem.commentMark)) {
            // hasComment is set before the patch check, so it stays true even when a patch skips
            // building commentRect.
            hasComment = true
            if (!PatchProxy.proxy(
                    arrayOf<Any>(
                        screenWidth
                    ), this, changeQuickRedirect, false, 6446, arrayOf<Class<*>>(
                        Int::class.javaPrimitiveType!!
                    ), Void.TYPE
                ).isSupported
            ) {
                val originScreenWidth = DisplayUtils.getScreenMetrics().widthPixels //原screenWidth已经在外层修改 特此操作

                // This local arrowWidth shadows the inherited field, which holds the outline top.
                // It scales the dimension by screenWidth / real screen width; for example, 540 on
                // a 1080 screen halves it.
                val arrowWidth = (screenWidth * CorrectBubbleDimens.arrowWidth.toFloat()) / originScreenWidth
                // marginNormal is scaled by the same ratio, since arrowWidth /
                // CorrectBubbleDimens.arrowWidth equals screenWidth / originScreenWidth.
                val marginNormal = (CorrectBubbleDimens.marginNormal.toFloat() * arrowWidth) / CorrectBubbleDimens.arrowWidth.toFloat()
                val right = padding - cornerRadius
                // padding − cornerRadius is the outline width, so the box is centred horizontally
                // over the outline: left 100, right 300 and box width 40 give 180..220.
                val centerX = (right - arrowWidth) / 2.0f + cornerRadius
                // The top is 2 below the outline top, and the height is the scaled marginNormal.
                commentRect[centerX, (offsetY + 2).toFloat(), centerX + arrowWidth] = (offsetY + 2).toFloat() + marginNormal
            }
        }
    }

    /**
     * Holds one highlight rectangle with its grapType, filled by the CorrectBubble constructor.
     */
    class HighlightArea {
        /**
         * 高亮区域
         */
        var area: RectF = RectF()
            set(value) {
                // A patch may veto the assignment, which leaves the previous area in place.
                if (PatchProxy.proxy(
                        arrayOf<Any>(
                            value
                        ), this, HighlightArea.changeQuickRedirect, false, 6447, arrayOf<Class<*>>(
                            RectF::class.java
                        ), Void.TYPE
                    ).isSupported
                ) return
                field = value
            }
        var grapType = 0

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

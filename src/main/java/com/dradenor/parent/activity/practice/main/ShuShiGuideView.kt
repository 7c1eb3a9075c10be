/*
 * Lays out and draws a grid of arithmetic rows: text cells for digits and operators, dashed answer
 * boxes, and full-width rule lines, all sized to fill the screen below the status bar. setData
 * clears the previous state and has fillGridData3 turn the model's rows into ShuShiRow lists whose
 * items carry absolute rectangles, then onDraw paints those rows. setSelectItem marks one item for
 * a highlighted frame, and setRecognitionData writes an answer into that item and clears its
 * selection. Every drawing step shares mPaint, and each setUp helper resets it, so a paint must be
 * configured right before the draw call that uses it.
 */
package com.dradenor.parent.activity.practice.main

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.display2.DisplayUtils
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.StatusBarHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.parent.R
import com.dradenor.parent.utils.SafeScreenUtil

/**
 * When PatchProxy reports that a redirect registered through changeQuickRedirect handles a call,
 * each method below returns at once and its body is skipped; createRectF instead returns the
 * redirect's result.
 */
class ShuShiGuideView : View {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Row type codes are compared against ShuShiModel row.rowType in both fillGridData3 and
         * onDraw, so a row with any other value gets no layout and is never drawn.
         */
        const val PRACTICE_SHUSHI_ROWTYPE_SHOW_TEXT = 1
        const val PRACTICE_SHUSHI_ROWTYPE_INPUT_ANSWER = 2
        const val PRACTICE_SHUSHI_ROWTYPE_LINE = 3
        /**
         * Matches any single digit, and setRecognitionData tests it with containsMatchIn, so one
         * digit anywhere is enough for a string to pass: "a3" is accepted, "x" is not.
         */
        val PRACTICE_SHUSHI_ANSWER_NUMBER = Regex(pattern = "[0-9]")
    }

    /**
     * These screen-sized defaults are replaced in init with the area left after the status bar, a
     * fixed 48dp and the margins.
     */
    private var mViewHeight = SafeScreenUtil.getScreenHeight()
    private var mViewWidth = SafeScreenUtil.getScreenWidth()
    /**
     * Horizontal offset that createRectF adds to every cell's left and right edges, and that init
     * subtracts twice from the width.
     */
    private val mMargin = DisplayUtils.dpToPx(AppContext.appContext, 16f)
    private var mMarginTop = DisplayUtils.dpToPx(AppContext.appContext, 20f)
    private var mMarginBottom = DisplayUtils.dpToPx(AppContext.appContext, 16f)
    /**
     * Height given to each rule-line row, in place of a full grid row.
     */
    private var mLineHeight = DisplayUtils.dpToPx(AppContext.appContext, 24f)

    /**
     * Rebuilt by fillGridData3, which only appends, so setData must clear it before calling it.
     */
    private var mShuShiList = mutableListOf<ShuShiRow>()
    private var mLineList = mutableListOf<SerializableRectF>()
    /**
     * Column count taken from the first model row only; it sets every cell's width.
     */
    private var colSize = 0
    /**
     * setRecognitionData ignores input while this is true; setData resets it to false.
     */
    private var isComplete = false
    private var mIsThreeRow = false

    /**
     * mPath is rebuilt for each framed rectangle, and mPaint is the single paint that every setUp
     * helper resets and reconfigures.
     */
    private val mPath = Path()
    private val mPaint = Paint()
    /**
     * Holds the color, size and loaded typeface; setUpDrawNumOrOperatorPaint copies its typeface
     * into mPaint for text drawing.
     */
    private val mNumPaint: Paint = Paint()
    private val mReFreshRects: MutableList<SerializableRectF> = mutableListOf()

    /**
     * Item drawn with the selection frame and the target of setRecognitionData; it refers to an
     * item already inside mShuShiList.
     */
    var mSelectItem: ShuShiItem? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49793, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Usable height is the screen height minus the status bar, 48dp, and the top and bottom
        // margins; fillGridData3 splits it into rows.
        mViewHeight =
            SafeScreenUtil.getScreenHeight() - StatusBarHelper.getStatusBarHeight(context) - DisplayUtils.dpToPx(
                AppContext.appContext,
                48f
            ) - mMarginTop - mMarginBottom
        // Width left after a 16dp margin on each side; it is split evenly across colSize columns.
        mViewWidth = SafeScreenUtil.getScreenWidth() - (mMargin * 2)
        mNumPaint.color = ContextCompat.getColor(context, R.color.practice_main_common_color)
        mNumPaint.textSize = DisplayUtils.dpToPx(AppContext.appContext, 44f).toFloat()
        mNumPaint.textAlign = Paint.Align.CENTER
        mNumPaint.isAntiAlias = true
        // If the asset font fails to load, the error is printed and the paint keeps its default
        // typeface, so digits still draw.
        try {
            mNumPaint.typeface =
                Typeface.createFromAsset(BaseApplication.getApplication().assets, "vertical_operation.ttf")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Row heights are derived from gW = (mViewHeight - mLineHeight) / 5, and every rule row costs
     * mLineHeight instead of gW. Row index 3 also gets 2 * gW of extra height. Example with
     * mViewHeight 1000 and mLineHeight 50, so gW is 190: text rows 0 and 1 span 0–190 and 190–380,
     * a line at row 2 spans 380–430, and row 3 spans 430 to 190 + 50 + 380 + 190 + 190 = 1000,
     * filling the height exactly. createRectF then shifts every rectangle by the margins.
     */
    private fun fillGridData3(item: ShuShiModel) {
        if (PatchProxy.proxy(
                arrayOf<Any>(item),
                this,
                changeQuickRedirect,
                false,
                49797,
                arrayOf<Class<*>>(ShuShiModel::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // An empty model or an empty first row leaves mShuShiList empty, so onDraw draws nothing
        // but a selection.
        if (item.rows.size == 0 || item.rows[0].cols.size == 0) {
            return
        }
        mIsThreeRow = true
        colSize = item.rows[0].cols.size
        val totalCol = colSize
        // gW is a row height and gH is a column width; for example, a width of 1000 with 4 columns
        // gives 250, so column 2 spans 500–750 before the margin.
        val gW = (mViewHeight - mLineHeight.toFloat()) / 5
        val gH = mViewWidth.toFloat() / totalCol
        // line rows take mLineHeight instead of a full row height
        var lineCount = 0
        // The model's item objects are reused: their rectF and, for answer rows, answer and
        // isFrame are set in place rather than copied.
        item.rows.forEachIndexed { i, row ->
            val plus = if (i == 3) gW * 2 else 0f
            val cols = mutableListOf<ShuShiItem>()
            val shuShiRow = ShuShiRow(row.rowType, cols)
            // lineCount counts the rule rows seen so far, so a row's top is (i - lineCount) full
            // rows plus lineCount line heights.
            when (row.rowType) {
                PRACTICE_SHUSHI_ROWTYPE_SHOW_TEXT -> {
                    row.cols.forEachIndexed { col, colItem ->
                        colItem.also {
                            it.rectF = createRectF(
                                gH * col,
                                gW * (i - lineCount) + mLineHeight * lineCount,
                                gH * (col + 1),
                                gW * (i - lineCount + 1) + mLineHeight * lineCount + plus
                            )
                            cols.add(it)
                        }
                    }
                }
                PRACTICE_SHUSHI_ROWTYPE_INPUT_ANSWER -> {
                    row.cols.forEachIndexed { col, colItem ->
                        colItem.also {
                            // A "#" cell is a blank in the answer row: it gets no frame, and
                            // onDraw skips it.
                            it.answer = it.content
                            if (it.answer != "#") {
                                it.isFrame = true
                            }
                            it.rectF = createRectF(
                                gH * col,
                                gW * (i - lineCount) + mLineHeight * lineCount,
                                gH * (col + 1),
                                gW * (i - lineCount + 1) + mLineHeight * lineCount + plus
                            )
                            cols.add(it)
                        }
                    }
                }
                PRACTICE_SHUSHI_ROWTYPE_LINE -> {
                    // The line's top is where a full row would start plus the height of earlier
                    // lines; incrementing lineCount before computing the bottom makes the
                    // rectangle exactly mLineHeight tall.
                    val rowTop = gW * (i - lineCount)
                    val lineTop = mLineHeight * lineCount + rowTop
                    lineCount++
                    val cureRectF = createRectF(0f, lineTop, mViewWidth.toFloat(), rowTop + mLineHeight * lineCount)
                    val shuShiItem = ShuShiItem(rectF = cureRectF)
                    cols.add(shuShiItem)
                }
            }
            // Rows of unrecognised type are still added, but with no items.
            mShuShiList.add(shuShiRow)
        }
    }

    /**
     * Draws centered text unless the content is "#". Content containing "time" is drawn as a
     * multiplication sign, and anything containing "-" as a minus glyph. The "time" test runs
     * first, so it wins when both match.
     */
    private fun drawTextOnCenter(rectF: SerializableRectF, canvas: Canvas?, content: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(rectF, canvas, content),
                this,
                changeQuickRedirect,
                false,
                49795,
                arrayOf<Class<*>>(
                    SerializableRectF::class.java,
                    Canvas::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        if (content != "#") {
            setUpDrawNumOrOperatorPaint()
            val fontMetrics = mPaint.fontMetrics
            // Offset that places the middle of the font's top-to-bottom box at the rectangle's
            // center: with top -40 and bottom 10, distance is 25 - 10 = 15, so the baseline sits
            // 15 below centerY and the glyph box spans centerY-25 to centerY+25.
            val distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
            val baseline = rectF.centerY() + distance
            if (content.contains("time")) {
                canvas?.drawText("×", rectF.centerX(), baseline, mPaint)
            } else if (content.contains("-")) {
                canvas?.drawText("−", rectF.centerX(), baseline, mPaint)
            } else {
                canvas?.drawText(content, rectF.centerX(), baseline, mPaint)
            }
        }
    }

    /**
     * Configures mPaint for digit and operator text, with the same color and size as mNumPaint.
     */
    private fun setUpDrawNumOrOperatorPaint() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                49798,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return

        // reset clears any style, stroke or dash effect left by the previous helper, so each setUp
        // starts from default paint state.
        mPaint.reset()
        mPaint.color = ContextCompat.getColor(context, R.color.practice_main_common_color)
        mPaint.textSize = DisplayUtils.dpToPx(AppContext.appContext, 44f).toFloat()
        mPaint.textAlign = Paint.Align.CENTER
        mPaint.typeface = mNumPaint.typeface
        mPaint.isAntiAlias = true

    }

    /**
     * Plain fill in the given color; it is used for the answer box background and the selection
     * frame's interior.
     */
    private fun setUpAnswerAreaBgPaint(color: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(color),
                this,
                changeQuickRedirect,
                false,
                49799,
                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) return
        mPaint.reset()
        mPaint.style = Paint.Style.FILL
        mPaint.color = color
    }

    /**
     * Dashed stroke with 10px dashes and 8px gaps, applied to whatever path is drawn next; the
     * stroke width defaults to 1dp.
     */
    private fun setUpAnswerAreaDottedLinePaint(
        color: Int,
        strokeWidth: Float = DisplayUtils.dpToPx(AppContext.appContext, 1f).toFloat()
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(color, strokeWidth),
                this,
                changeQuickRedirect,
                false,
                49800,
                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Float::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) return
        mPaint.reset()
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = strokeWidth
        mPaint.color = color
        mPaint.pathEffect = DashPathEffect(floatArrayOf(10f, 8f), 0f)
    }


    /**
     * Uses the default FILL style; drawLine still honours the 2dp strokeWidth.
     */
    private fun setUpDrawHorizontalLinePaint() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                49802,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        mPaint.reset()
        mPaint.color = ContextCompat.getColor(context, R.color.practice_main_common_color)
        mPaint.strokeWidth = DisplayUtils.dpToPx(AppContext.appContext, 2f).toFloat()
        mPaint.isAntiAlias = true

    }

    /**
     * Solid 1dp stroke in the given color, drawn under an answer box's fill and dashed border.
     */
    private fun setUpClearWireframePaint(color: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(color),
                this,
                changeQuickRedirect,
                false,
                49803,
                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) return

        mPaint.reset()
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = DisplayUtils.dpToPx(AppContext.appContext, 1f).toFloat()
        mPaint.color = color

    }


    /**
     * Converts grid-relative coordinates to view coordinates by adding the side margin to x and
     * the top margin to y; all cell rectangles are built through it, so onDraw uses them directly.
     */
    private fun createRectF(left: Float, top: Float, right: Float, bottom: Float): SerializableRectF {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(left, top, right, bottom),
            this,
            changeQuickRedirect,
            false,
            49806,
            arrayOf<Class<*>>(
                Float::class.javaPrimitiveType!!,
                Float::class.javaPrimitiveType!!,
                Float::class.javaPrimitiveType!!,
                Float::class.javaPrimitiveType!!
            ),
            SerializableRectF::class.java
        )
        if (result.isSupported) {
            return result.result as SerializableRectF
        }
        return SerializableRectF(
            left + mMargin,
            top + mMarginTop,
            right + mMargin,
            bottom + mMarginTop
        )
    }

    /**
     * Walks mShuShiList row by row and draws each item by its row's type, then draws the selection
     * frame last so it sits on top of the grid.
     */
    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(
                arrayOf<Any>(canvas),
                this,
                changeQuickRedirect,
                false,
                49794,
                arrayOf<Class<*>>(Canvas::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onDraw(canvas)
        // mReFreshRects is emptied at the start of every draw.
        mReFreshRects.clear()
        mShuShiList.forEach { row ->
            row.cols.forEach {
                when (row.rowType) {
                    PRACTICE_SHUSHI_ROWTYPE_SHOW_TEXT -> {
                        val cureRectF = it.rectF
                        // Text cells with isFrame set are skipped here.
                        if (cureRectF != null && !it.isFrame) {
                            drawTextOnCenter(cureRectF, canvas, it.content)
                        }
                    }
                    PRACTICE_SHUSHI_ROWTYPE_INPUT_ANSWER -> {

                        row.cols.forEach {
                            val cureRectF = it.rectF
                            // This nested loop runs over the whole row for every item of an answer
                            // row, so each answer box is painted more than once per draw, with
                            // identical results.
                            if (cureRectF != null && it.isFrame && it.answer != "#") {
                                mPath.reset()
                                mPath.moveTo(cureRectF.left, cureRectF.top)
                                mPath.lineTo(cureRectF.right, cureRectF.top)
                                mPath.lineTo(cureRectF.right, cureRectF.bottom)
                                mPath.lineTo(cureRectF.left, cureRectF.bottom)
                                mPath.lineTo(cureRectF.left, cureRectF.top)

                                // Three passes over the same rectangle path: a white solid
                                // outline, then the background fill, then the dashed border, so
                                // the dashed edge ends up on top.
                                setUpClearWireframePaint(ContextCompat.getColor(context, R.color.common_white_color))
                                canvas?.drawPath(mPath, mPaint)

                                setUpAnswerAreaBgPaint(Color.parseColor("#FAFEFC"))
                                canvas?.drawPath(mPath, mPaint)

                                setUpAnswerAreaDottedLinePaint(Color.parseColor("#00CCA3"))
                                canvas?.drawPath(mPath, mPaint)
                                // Shows the recognised userAnswer, not the expected answer;
                                // drawTextOnCenter resets mPaint first, so the dashed settings
                                // don't carry over into the text.
                                drawTextOnCenter(cureRectF, canvas, it.userAnswer)
                            }
                        }
                    }
                    // The rule is drawn across the full row width at the vertical middle of its
                    // mLineHeight-tall rectangle.
                    PRACTICE_SHUSHI_ROWTYPE_LINE -> {
                        setUpDrawHorizontalLinePaint()
                        val cureRectF = it.rectF
                        if (cureRectF != null) {
                            canvas?.drawLine(
                                cureRectF.left,
                                (cureRectF.top + cureRectF.bottom) / 2,
                                cureRectF.right,
                                (cureRectF.top + cureRectF.bottom) / 2,
                                mPaint
                            )
                        }
                    }
                }

            }
        }
        // The frame is drawn only while isSelected is true; setRecognitionData clears it, which
        // removes the frame on the next draw.
        val selectItem = mSelectItem
        if (selectItem != null && selectItem.isSelected) {
            val cureRectF = selectItem.rectF
            if (cureRectF != null) {
                mPath.reset()
                // The frame grows by 10% of the cell's size on each side: a 250 by 190 cell grows
                // 25 horizontally and 19 vertically, so it becomes 300 by 228.
                val num = (cureRectF.right - cureRectF.left) * 0.1f
                val num2 = (cureRectF.bottom - cureRectF.top) * 0.1f
                mPath.moveTo(cureRectF.left - num, cureRectF.top - num2)
                mPath.lineTo(cureRectF.right + num, cureRectF.top - num2)
                mPath.lineTo(cureRectF.right + num, cureRectF.bottom + num2)
                mPath.lineTo(cureRectF.left - num, cureRectF.bottom + num2)
                mPath.lineTo(cureRectF.left - num, cureRectF.top - num2)

                setUpAnswerAreaBgPaint(ContextCompat.getColor(context, R.color.common_white_color))
                canvas?.drawPath(mPath, mPaint)

                setUpAnswerAreaDottedLinePaint(Color.parseColor("#00CCA3"))
                canvas?.drawPath(mPath, mPaint)
            }
        }
    }

    /**
     * Replaces all content: old rows, the selection and the completion flag are cleared before the
     * new layout is built, then a redraw is requested.
     */
    fun setData(item: ShuShiModel) {
        if (PatchProxy.proxy(
                arrayOf<Any>(item),
                this,
                changeQuickRedirect,
                false,
                49796,
                arrayOf<Class<*>>(ShuShiModel::class.java),
                Void.TYPE
            ).isSupported
        ) return
        mShuShiList.clear()
        mLineList.clear()
        mSelectItem = null
        isComplete = false
        fillGridData3(item)
        invalidate()
    }

    /**
     * Applies only when the current item is still selected: the flag is cleared, and userAnswer
     * becomes the whole string if it contains a digit, or "" otherwise. A redraw is requested even
     * when nothing changed.
     */
    fun setRecognitionData(data: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(data),
                this,
                changeQuickRedirect,
                false,
                49805,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) return
        if (isComplete) return
        mSelectItem?.let { cureItem ->
            if (cureItem.isSelected) {
                cureItem.isSelected = false

                if (PRACTICE_SHUSHI_ANSWER_NUMBER.containsMatchIn(data)) {
                    cureItem.userAnswer = data
                } else {
                    cureItem.userAnswer = ""
                }
            }
        }
        invalidate()
    }

    /**
     * Marks the item selected and makes it the highlighted one. A previously selected item keeps
     * its own isSelected flag, but only mSelectItem is framed.
     */
    fun setSelectItem(item: ShuShiItem) {
        if (PatchProxy.proxy(
                arrayOf<Any>(item),
                this,
                changeQuickRedirect,
                false,
                49804,
                arrayOf<Class<*>>(ShuShiItem::class.java),
                Void.TYPE
            ).isSupported
        ) return
        item.isSelected = true
        mSelectItem = item
        invalidate()
    }

}

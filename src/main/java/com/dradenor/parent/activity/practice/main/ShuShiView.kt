/*
 * Lays out a vertical arithmetic problem on a custom View and draws it. It also records finger
 * strokes as scratch ink and keeps track of which answer box is selected and what digit it holds.
 * setData reads the question string and picks one of four layout routines, and each routine
 * rebuilds mShuShiList as rows of items carrying on-screen rectangles. onDraw walks that list in a
 * fixed order: given text and rules, then the ink path, then answer boxes, then wrong answers
 * after complete(), then the selection highlight. Callers pass a tap to setDownEvent to select a
 * box and then call setRecognitionData to store a digit in it; the shared mPaint and mPath are
 * reset by each helper before use.
 */
package com.dradenor.parent.activity.practice.main

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import app.display2.DisplayUtils

import com.baidu.homework.base.AppContext
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.common.utils.StatusBarHelper
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.widget.FuseDrawPath
import com.dradenor.parent.utils.PhotoUtils
import com.dradenor.parent.utils.SafeScreenUtil

/*
 * 数式View
 */
class ShuShiView : View {

    /**
     * Row type codes compared against ShuShiRow.rowType by the layout and draw code; drawInput and
     * drawErrorInput test the literal 2, which is the answer row code.
     */
    companion object {
        const val PRACTICE_SHUSHI_ROWTYPE_SHOW_TEXT = 1 // 展示文字
        const val PRACTICE_SHUSHI_ROWTYPE_INPUT_ANSWER = 2 // 用户答题
        const val PRACTICE_SHUSHI_ROWTYPE_LINE = 3 // 展示横线
        /**
         * Used with matches, which needs the whole string to match, so only a single digit is
         * accepted: "7" passes, while "12" or "" fail.
         */
        val PRACTICE_SHUSHI_ANSWER_NUMBER = Regex("[0-9]")
    }

    /**
     * Kotlin runs every property initializer before a secondary constructor body, so init()
     * already sees mMarginTop and mMarginBottom in pixels when it subtracts them.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * Laid-out rows built by the fill functions and read by drawing and hit testing; only setData
     * clears it, so each fill call appends to an empty list.
     */
    private val mShuShiList: MutableList<ShuShiRow> = mutableListOf()
    /**
     * Screen-size defaults; init() replaces both with the drawing area left after the fixed
     * deductions.
     */
    private var mViewHeight = SafeScreenUtil.getScreenHeight()
    private var mViewWidth = SafeScreenUtil.getScreenWidth()
    /**
     * Added by createRectF to every x coordinate, while mMarginTop is added to every y, so the
     * layout math can work from a zero origin.
     */
    private val mMargin = DisplayUtils.dpToPx(AppContext.application, 16.0f)
    private var mMarginTop = DisplayUtils.dpToPx(AppContext.application, 20.0f)
    private var mMarginBottom = DisplayUtils.dpToPx(AppContext.application, 16.0f)
    /**
     * Fixed height given to each horizontal-line row; the rest of the height is shared among the
     * other rows.
     */
    private var mLineHeight = DisplayUtils.dpToPx(AppContext.application, 24.0f)
    /**
     * Set by counting LINE rows before cell heights are computed, because each line row takes
     * mLineHeight out of the shared height.
     */
    private var lineNum = 0 // 横线行数
    private var colSize = 0
    private var rowSize = 0
    /**
     * Divisor text cut from the question between "div" and "="; drawTextOnCenter compares item
     * content against it to pick the digit paint.
     */
    private var mDiv = ""
    private var mIsDiv = false // 是否是除法数式
    private var mIsThreeRow = false

    /**
     * Icon scaled to 16dp square and drawn at the top-right of an answered box before completion;
     * setDownEvent treats a 32dp square in that corner as the tap target for clearing.
     */
    private val mClearBitmap = PhotoUtils.getExtractThumbnail(
        BitmapFactory.decodeResource(
            context.getResources(),
            R.drawable.practice_shushi_clear_icon
        ),
        DisplayUtils.dpToPx(AppContext.application, 16.0f),
        DisplayUtils.dpToPx(AppContext.application, 16.0f)
    ) //清除位图
    /**
     * Count of leading columns in a text row that belong to the divisor; the division layouts drop
     * those cells and put one divisor item in their place.
     */
    private var mDivNum = 0
    private var isDecimal = false //是否是小数数式
    private val mPath = Path()
    private val mPaint = Paint()
    private val mNumPaint = Paint()
    private val mWritePaint = Paint()
    private val mWritePath = Path()
    /**
     * Set by setDownEvent; onDraw highlights it while isSelected is true, and setRecognitionData
     * writes the recognized digit into it.
     */
    var mSelectItem: ShuShiItem? = null // 当前选中
    private var currentX = 0f
    private var currentY = 0f
    /**
     * Once true, touches, taps and recognition results are ignored, and boxes show check or wrong
     * marks with the correct answer.
     */
    private var isComplete = false // 是否判对
    /**
     * Radius of the filled circle that stands for a decimal point; dotOffset moves it below the
     * center of its box so it sits near the digit baseline.
     */
    private val dotRadius =
        DisplayUtils.dpToPx(AppContext.application, 3f).toFloat() // dot yuan dian 半径
    private val dotOffset = DisplayUtils.dpToPx(AppContext.application, 12f)
        .toFloat() // dot yuan dian 向下偏移量
    /**
     * Half the width of a decimal-point item's box, centered on the right edge of the digit cell
     * it follows.
     */
    private val dotPadding = DisplayUtils.dpToPx(AppContext.application, 10f)

    /**
     * Lazy without locking, since it is only reached from drawing on the UI thread.
     */
    private val dotPaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            color = Color.parseColor("#FF141414")
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * Available height = display height − status bar − 48dp − 52dp − top and bottom margins. For
     * example, 2000px with a 60px status bar at 2.75 density gives 2000−60−132−143−55−44 = 1566.
     */
    private fun init() {
        val dm: DisplayMetrics = DeviceUtils.getDisplayMetrics(getContext())
        mViewHeight =
            dm.heightPixels - StatusBarHelper.getStatusBarHeight(getContext())
                .toInt() - DisplayUtils.dpToPx(AppContext.application, 48.0f) - DisplayUtils.dpToPx(
                AppContext.application,
                52.0f
            ) - mMarginTop - mMarginBottom
        // For example, a 1080px wide screen with 44px margins on each side leaves 992px for
        // columns.
        mViewWidth = dm.widthPixels - mMargin * 2
        mNumPaint.setColor(ContextCompat.getColor(getContext(), R.color.CO1))
        mNumPaint.setTextSize(DisplayUtils.dpToPx(AppContext.application, 44.0f).toFloat())
        mNumPaint.setTextAlign(Paint.Align.CENTER)
        mNumPaint.setAntiAlias(true)
        // If the asset font cannot be loaded, the error is printed and mNumPaint keeps its default
        // typeface, so digits still draw.
        try {
            mNumPaint.setTypeface(
                Typeface.createFromAsset(
                    BaseApplication.getApplication().getAssets(),
                    "vertical_operation.ttf"
                )
            )
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        // Used only for the scratch ink path drawn in onDraw; answer boxes drawn later cover any
        // ink inside them.
        mWritePaint.setColor(Color.GRAY)
        mWritePaint.setStrokeWidth(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4.0f,
                getResources().getDisplayMetrics()
            )
        )
        mWritePaint.setStyle(Paint.Style.STROKE)
        mWritePaint.setStrokeJoin(Paint.Join.ROUND)
        mWritePaint.setStrokeCap(Paint.Cap.ROUND)
        mWritePaint.setAntiAlias(true)
    }

    /**
     * 创建格子，坐标加上外边距
     */
    private fun createRectF(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ): SerializableRectF {
        // Layout code computes rectangles from a zero origin, and this shift puts every cell
        // inside the margins in one place.
        return SerializableRectF(
            left + mMargin,
            top + mMarginTop,
            right + mMargin,
            bottom + mMarginTop
        )
    }

    /**
     * When a text cell holds a number with a point, a separate "." item is appended right after
     * it, centered on the cell's right edge; the cell's own content is kept, and drawTextOnCenter
     * prints only the part before the point.
     */
    private fun createDecimalTextItem(
        right: Float,
        top: Float,
        bottom: Float,
        shuShiItem: ShuShiItem,
        colList: MutableList<ShuShiItem>
    ) {
        // hasDot needs more than one character, so a cell that is only "." gets no extra dot item.
        if (hasDot(shuShiItem)) {
            colList.add(createShuShiDotItem(right, top, bottom))
        }
    }


    /**
     * The box spans centerX ± dotPadding over the full row height; with centerX 200 and dotPadding
     * 27 it covers 173 to 227 before the margin shift. Its "." content is what drawInput and
     * drawTextOnCenter look for.
     */
    private fun createShuShiDotItem(
        centerX: Float,
        topY: Float,
        bottomY: Float
    ): ShuShiItem {
        val createShuShiDotItem = ShuShiItem(".")
        createShuShiDotItem.rectF =
            createRectF(
                centerX - dotPadding,
                topY,
                centerX + dotPadding,
                bottomY
            )
        return createShuShiDotItem
    }

    /**
     * For answer cells with a point, the expected answer is cut to the digits before it, so "5."
     * expects "5" and "3.5" expects "3". This lets a single recognized digit match, while the
     * point is drawn as its own item.
     */
    private fun createDecimalAnswerItem(
        right: Float,
        top: Float,
        bottom: Float,
        shuShiItem: ShuShiItem,
        colList: MutableList<ShuShiItem>
    ) {
        if (hasDot(shuShiItem)) {
            val index = shuShiItem.content.indexOf(".")
            // Must run after the caller has copied content into answer, otherwise that copy would
            // overwrite the shortened answer.
            shuShiItem.answer = shuShiItem.content.substring(0, index)
            colList.add(createShuShiDotItem(right, top, bottom))
        }
    }

    private fun hasDot(shuShiItem: ShuShiItem): Boolean {
        return shuShiItem.content.length > 1 && shuShiItem.content.indexOf(".") != -1
    }

    /**
     * 填充数据
     * @param item
     */
    private fun fillGridData(item: ShuShiModel) {
        // Counts horizontal-line rows first, because cell height depends on how much height the
        // lines take.
        mIsThreeRow = false
        lineNum = 0
        for (itemRow: ShuShiRow in item.rows) {
            if (itemRow.rowType == PRACTICE_SHUSHI_ROWTYPE_LINE) {
                lineNum += 1
            }
        }
        rowSize = item.rows.size
        // An empty model or empty first row returns with mShuShiList still empty, so onDraw draws
        // only ink.
        if (rowSize == 0 || item.rows.get(0).cols.size == 0) {
            return
        }
        // Column width comes from the first row's count; later rows place their cells by their own
        // index using that width.
        colSize = item.rows.get(0).cols.size
        val colNumber: Int = colSize
        // Despite the names, colWidth is the height of each non-line row and rowWidth is the width
        // of each column. For example, (1566 − 66×1)/(5 − 1) = 375 px per row, and 992/4 = 248 px
        // per column.
        val colWidth =
            (mViewHeight - mLineHeight * lineNum) / ((rowSize - lineNum)
                .toFloat())
        val rowWidth = mViewWidth / (colNumber.toFloat())
        var mCurrentRow = 0
        var currentLineCount = 0
        for (itemRow: ShuShiRow in item.rows) {
            val colList = mutableListOf<ShuShiItem>()
            val rowItem = ShuShiRow(
                itemRow.rowType,
                colList
            )
            // Rows above are counted apart from lines above. On row index 3 after one line, rowTop
            // = 2×375 = 750, top = 66 + 750 = 816 and bottom = 3×375 + 66 = 1191.
            val rowTop = (mCurrentRow - currentLineCount) * colWidth
            val top = currentLineCount * mLineHeight + rowTop
            val bottom = (mCurrentRow - currentLineCount + 1) * colWidth + (mLineHeight * currentLineCount)
            when (itemRow.rowType) {
                PRACTICE_SHUSHI_ROWTYPE_INPUT_ANSWER -> {
                    var colIndex = 0
                    for (itemCol: ShuShiItem in itemRow.cols) {
                        val right = (colIndex + 1) * rowWidth
                        // "#" marks a blank placeholder: it keeps a rectangle but gets no frame,
                        // so drawInput and setDownEvent skip it.
                        itemCol.answer = itemCol.content
                        if (itemCol.answer != "#") {
                            itemCol.isFrame = true
                        }
                        itemCol.rectF = (createRectF(
                            colIndex * rowWidth,
                            top,
                            right,
                            bottom
                        ))
                        colList.add(itemCol)
                        // Called after the cell is added, so any dot item follows its digit cell
                        // in colList.
                        createDecimalAnswerItem(right, top, bottom, itemCol, colList)
                        colIndex++
                    }
                }

                PRACTICE_SHUSHI_ROWTYPE_SHOW_TEXT -> {
                    var colIndex = 0
                    for (itemCol: ShuShiItem in itemRow.cols) {
                        val right = (colIndex + 1) * rowWidth
                        itemCol.rectF = (createRectF(
                            colIndex * rowWidth,
                            top,
                            right,
                            bottom
                        ))
                        colList.add(itemCol)
                        createDecimalTextItem(right, top, bottom, itemCol, colList)
                        colIndex++
                    }
                }

                PRACTICE_SHUSHI_ROWTYPE_LINE -> {
                    // The line strip starts where the next row would start; the count goes up
                    // before bottom2 is computed, so bottom2 = top2 + mLineHeight.
                    val top2 = (currentLineCount * mLineHeight) + rowTop
                    val right = mViewWidth.toFloat()
                    currentLineCount += 1
                    val bottom2 = rowTop + (mLineHeight * currentLineCount)
                    colList.add(
                        ShuShiItem(rectF = createRectF(0f, top2, right, bottom2))
                    )
                }
            }
            // rowItem shares colList, so the items added above are already inside it.
            mShuShiList.add(rowItem)
            mCurrentRow++
        }
    }

    /**
     * 填充数据（四行数式）
     *
     * @param item 题目数据
     */
    private fun fillGridData3(item: ShuShiModel) {
        // Used for four-row models; the height is split into five equal units after one line
        // height, no matter how many line rows the model has.
        if (item.rows.size == 0 || item.rows.get(0).cols.size == 0) {
            return
        }
        mIsThreeRow = true
        colSize = item.rows.get(0).cols.size
        val colNumber: Int = colSize
        val colWidth =
            (mViewHeight - mLineHeight) / 5.0f
        val rowWidth = mViewWidth / (colNumber.toFloat())
        var latFloat: Float
        var index = 0
        var currentIndex = 0
        for (itemRow: ShuShiRow in item.rows) {
            // 第四行的格子向下延伸两行高度
            latFloat = if (index == 3) (2 * colWidth) else 0F
            val colList = mutableListOf<ShuShiItem>()
            val rowItem = ShuShiRow(
                itemRow.rowType,
                colList
            )
            // Same top and bottom rule as fillGridData, but currentIndex counts the lines seen so
            // far.
            val rowTop = (index - currentIndex) * colWidth
            val top = (currentIndex * mLineHeight) + rowTop
            val bottom = (index - currentIndex + 1) * colWidth + (mLineHeight * currentIndex) + latFloat
            when (itemRow.rowType) {
                PRACTICE_SHUSHI_ROWTYPE_INPUT_ANSWER -> {
                    var colIndex = 0
                    for (itemCol: ShuShiItem in itemRow.cols) {
                        val right = (colIndex + 1) * rowWidth
                        itemCol.answer = itemCol.content
                        if (itemCol.answer != "#") {
                            itemCol.isFrame = true
                        }
                        itemCol.rectF = (createRectF(
                            colIndex * rowWidth,
                            top,
                            right,
                            bottom
                        ))
                        colList.add(itemCol)
                        createDecimalAnswerItem(right, top, bottom, itemCol, colList)
                        colIndex++
                    }
                }

                PRACTICE_SHUSHI_ROWTYPE_SHOW_TEXT -> {
                    var colIndex = 0
                    for (itemCol: ShuShiItem in itemRow.cols) {
                        val right = (colIndex + 1) * rowWidth
                        itemCol.rectF = (createRectF(
                            colIndex * rowWidth,
                            top,
                            right,
                            bottom
                        ))
                        colList.add(itemCol)
                        createDecimalTextItem(right, top, bottom, itemCol, colList)
                        colIndex++
                    }
                }

                PRACTICE_SHUSHI_ROWTYPE_LINE -> {
                    val top2 = (currentIndex * mLineHeight) + rowTop
                    val right = mViewWidth.toFloat()
                    currentIndex += 1
                    val bottom2 = rowTop + (mLineHeight * currentIndex)
                    colList.add(
                        ShuShiItem(rectF = createRectF(0f, top2, right, bottom2))
                    )
                }
            }
            mShuShiList.add(rowItem)
            index++
        }
    }

    /**
     * 填充数据
     * @param item
     */
    private fun fillGridDataDiv(item: ShuShiModel) {
        // Division layout: the divisor digits share one column, so the column count drops by
        // mDivNum−1. With 6 cells and divisor "12", that gives 5 columns of 992/5 px.
        rowSize = item.rows.size
        if (rowSize == 0 || item.rows.get(0).cols.size == 0) {
            return
        }
        lineNum = 0 // 横线行数
        mIsThreeRow = false
        for (itemRow: ShuShiRow in item.rows) {
            if (itemRow.rowType == PRACTICE_SHUSHI_ROWTYPE_LINE) {
                lineNum += 1
            }
        }
        // With a one-digit divisor, no columns are merged.
        val colNumber: Int = if (mDivNum > 1) {
            item.rows.get(0).cols.size - (mDivNum - 1)
        } else {
            item.rows.get(0).cols.size
        }
        colSize = colNumber
        val colWidth =
            (mViewHeight - mLineHeight * lineNum) / ((rowSize - lineNum)
                .toFloat())
        val rowWidth = mViewWidth / (colNumber.toFloat())
        var mCurrentRow = 0
        var currentLineCount = 0
        for (itemRow: ShuShiRow in item.rows) {
            val colList = mutableListOf<ShuShiItem>()
            val rowItem = ShuShiRow(
                itemRow.rowType,
                colList
            )
            val myRowCount = mCurrentRow - currentLineCount
            val top2 = myRowCount * colWidth + (currentLineCount * mLineHeight)
            val bottom2 = (myRowCount + 1) * colWidth + (currentLineCount * mLineHeight)
            when (itemRow.rowType) {
                PRACTICE_SHUSHI_ROWTYPE_INPUT_ANSWER -> {
                    var index = 0
                    for (itemCol: ShuShiItem in itemRow.cols) {
                        itemCol.answer = itemCol.content
                        // Shifts every cell left by mDivNum−1 columns, so data index mDivNum lands
                        // in column 1, just right of the divisor column. With mDivNum 2, index 2
                        // goes to column 1.
                        val currentCol = index - (mDivNum - 1)
                        // Unlike fillGridData, "#" answer cells get no rectangle and are left out
                        // of the row.
                        if (itemCol.answer != "#") {
                            itemCol.isFrame = true
                            val left2 = currentCol * rowWidth
                            val right2 = (currentCol + 1) * rowWidth
                            itemCol.rectF = (createRectF(
                                left2,
                                top2,
                                right2,
                                bottom2
                            ))
                            colList.add(itemCol)
                        }
                        index++
                    }
                }

                PRACTICE_SHUSHI_ROWTYPE_SHOW_TEXT -> {
                    var index = 0
                    for (itemCol: ShuShiItem in itemRow.cols) {
                        // Cells with index below mDivNum are the divisor digits; they are skipped
                        // here and stood in for by the single divItem.
                        if (index >= mDivNum) {
                            val currentCol = (index - (mDivNum - 1))
                            val left2 = currentCol * rowWidth
                            val right2 = (currentCol + 1) * rowWidth
                            itemCol.rectF = (createRectF(
                                left2,
                                top2,
                                right2,
                                bottom2
                            ))
                            colList.add(itemCol)
                        }
                        index++
                    }
                    val divItem = ShuShiItem(mDiv)
                    divItem.rectF = (createRectF(
                        0f,
                        top2,
                        rowWidth,
                        bottom2
                    ))
                    // Inserted at position 0, so in every text row the divisor item is the first
                    // item. drawStem relies on that position to draw the division bracket.
                    colList.add(0, divItem)
                }

                PRACTICE_SHUSHI_ROWTYPE_LINE -> {
                    val right = mViewWidth.toFloat()
                    currentLineCount += 1
                    // Line rows start after the divisor column. The line count goes up first, so
                    // the strip is mLineHeight tall starting at top2.
                    val bottom = myRowCount * colWidth + (currentLineCount * mLineHeight)
                    colList.add(
                        ShuShiItem(rectF = createRectF(rowWidth, top2, right, bottom))
                    )
                }
            }
            mShuShiList.add(rowItem)
            mCurrentRow++
        }
    }

    /**
     * 填充数据
     * @param item
     */
    private fun fillDecimalDivGridData(item: ShuShiModel) {
        rowSize = item.rows.size
        if (rowSize == 0 || item.rows.get(0).cols.size == 0) {
            return
        }
        // mDivNum has already been lowered in setData when the divisor holds a point, so the point
        // does not take a column.
        colSize = item.rows.get(0).cols.size - (mDivNum - 1)
        lineNum = 0 // 横线行数
        mIsThreeRow = false
        for (itemRow: ShuShiRow in item.rows) {
            if (itemRow.rowType == PRACTICE_SHUSHI_ROWTYPE_LINE) {
                lineNum += 1
            }
        }
        val colNumber: Int = colSize
        val colWidth =
            (mViewHeight - mLineHeight * lineNum) / ((rowSize - lineNum)
                .toFloat())
        // The divisor column is as wide as the divisor text measured with the digit paint plus
        // 32dp. The remaining width is shared by colNumber−1 columns; for example, (992 − 150)/4 =
        // 210.5 px.
        val leftZero = Rect()
        mNumPaint.getTextBounds(mDiv, 0, mDiv.length, leftZero)
        val divWidth = leftZero.width().toFloat() + DisplayUtils.dpToPx(AppContext.application, 32.0f)
        val rowWidth =
            ((mViewWidth - divWidth) / ((colNumber - 1)
                .toFloat()))
        var mCurrentRow = 0
        var currentLineCount = 0
        for (itemRow: ShuShiRow in item.rows) {
            val colList = mutableListOf<ShuShiItem>()
            val rowItem = ShuShiRow(
                itemRow.rowType,
                colList
            )
            val rowTop = (mCurrentRow - currentLineCount) * colWidth
            val top = currentLineCount * mLineHeight + rowTop
            val bottom = (mCurrentRow - currentLineCount + 1) * colWidth + (currentLineCount * mLineHeight)
            // 从右往左排列格子
            var currentRight = mViewWidth.toFloat()
            when (itemRow.rowType) {
                PRACTICE_SHUSHI_ROWTYPE_INPUT_ANSWER -> {
                    for (itemCol: ShuShiItem in itemRow.cols.reversed()) {
                        val right = currentRight
                        // The slot is used up before the "#" check, so a placeholder answer cell
                        // still leaves its column empty.
                        currentRight -= rowWidth
                        val left = currentRight
                        itemCol.answer = itemCol.content
                        if (itemCol.answer != "#") {
                            itemCol.isFrame = true
                            itemCol.rectF = (createRectF(
                                left,
                                top,
                                right,
                                bottom
                            ))
                            colList.add(itemCol)
                            // The dot item sits on this cell's right edge, which is the decimal
                            // point after that digit in the right-to-left order.
                            createDecimalAnswerItem(right, top, bottom, itemCol, colList)
                        }
                    }
                }

                PRACTICE_SHUSHI_ROWTYPE_SHOW_TEXT -> {
                    for (index in itemRow.cols.size - 1 downTo 0) {
                        val itemCol = itemRow.cols[index]
                        // Divisor digits take no width here; they are stood in for by divItem
                        // spanning 0 to divWidth.
                        if (index >= mDivNum) {
                            val right = currentRight
                            currentRight -= rowWidth
                            val left = currentRight
                            itemCol.rectF = (createRectF(
                                left,
                                top,
                                right,
                                bottom
                            ))
                            colList.add(itemCol)
                            createDecimalTextItem(right, top, bottom, itemCol, colList)
                        }
                    }
                    val divItem = ShuShiItem(mDiv)
                    divItem.rectF = (createRectF(
                        0f,
                        top,
                        divWidth,
                        bottom
                    ))
                    colList.add(0, divItem)
                }

                PRACTICE_SHUSHI_ROWTYPE_LINE -> {
                    val right = mViewWidth.toFloat()
                    currentLineCount += 1
                    // The line runs from the end of the divisor column to the right edge and is
                    // one line height tall.
                    val bottom2 = rowTop + (mLineHeight * currentLineCount)
                    colList.add(
                        ShuShiItem(rectF = createRectF(divWidth, top, right, bottom2))
                    )
                }
            }
            mShuShiList.add(rowItem)
            mCurrentRow++
        }
    }


    /**
     * Draws given text and rules. Text items with isFrame true are not drawn here, and answer rows
     * are left to drawInput.
     */
    private fun drawStem(canvas: Canvas?) {
        var mCurrentRow = 0
        for (itemRow: ShuShiRow in mShuShiList) {
            // itemRowIndex counts every row, line rows included, and cIndex counts items in the
            // row.
            val itemRowIndex = mCurrentRow++
            var mCurrentRow = 0
            for (itemCol: ShuShiItem in itemRow.cols) {
                val cIndex = mCurrentRow++
                if (itemRow.rowType == PRACTICE_SHUSHI_ROWTYPE_SHOW_TEXT) {
                    itemCol.rectF?.let {
                        if (!itemCol.isFrame) {
                            drawTextOnCenter(it, canvas, itemCol.content)
                        }
                        // In division layouts the first item of each text row is the divisor item,
                        // so the bracket is drawn from its right edge only on row index 2. The
                        // curve starts half a line height above the row and bends to 10dp left at
                        // the row bottom.
                        if (mIsDiv && itemRowIndex == 2 && cIndex == 0) {
                            //除法横线
                            mPath.reset()
                            mPath.moveTo(it.right, it.top - (mLineHeight / 2))
                            mPath.quadTo(
                                it.right,
                                it.bottom - (it.bottom - it.top) / 3,
                                it.right - DisplayUtils.dpToPx(
                                    AppContext.application,
                                    10.0f
                                ),
                                it.bottom
                            )
                            // After reset the paint uses its default black color with a 1dp
                            // round-capped stroke.
                            setUpDrawDivisionPaint()
                            canvas?.drawPath(mPath, mPaint)
                        }
                    }
                } else {
                    if (itemRow.rowType == PRACTICE_SHUSHI_ROWTYPE_LINE) {
                        setUpDrawHorizontalLinePaint()
                        itemCol.rectF?.let {
                            // Rules are drawn through the vertical middle of their strip, so the
                            // strip height acts as spacing.
                            canvas?.drawLine(
                                it.left,
                                (it.top + it.bottom) / 2,
                                it.right,
                                (it.top + it.bottom) / 2,
                                mPaint
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one cell's text centered in its box. When item is given (answer boxes only), it also
     * draws the result marks after completion or the clear icon before it.
     */
    private fun drawTextOnCenter(
        rectF: SerializableRectF,
        canvas: Canvas?,
        content: String,
        item: ShuShiItem? = null
    ) {
        // "#" draws nothing, so placeholder cells stay empty.
        if (content == "#") {
            return
        }
        // Operators are tested in order ×, -, + with contains, so any content holding one of them
        // draws only that symbol, using mPaint with the default typeface.
        if (content.contains("×")) {
            // 乘法
            setUpDrawOperatorPaint()
            canvas?.drawText("×", rectF.centerX(), textMetric(rectF, mPaint), mPaint)
        } else if (content.contains("-")) {
            setUpDrawOperatorPaint()
            canvas?.drawText("−", rectF.centerX(), textMetric(rectF, mPaint), mPaint)
        } else if (content.contains("+")) {
            setUpDrawOperatorPaint()
            // 加法
            canvas?.drawText("+", rectF.centerX(), textMetric(rectF, mPaint), mPaint)
        } else if (content == ".") {
            // 画圆，用来表示小数点
            canvas?.drawCircle(rectF.centerX(), rectF.centerY() + dotOffset, dotRadius, dotPaint)
        } else if (content == mDiv) {
            // 除数
            canvas?.drawText(content, rectF.centerX(), textMetric(rectF, mNumPaint), mNumPaint)
        } else {
            val metric: Float = textMetric(rectF, mNumPaint)
            val indexOf = content.indexOf(".")
            // Numbers with a point draw only the part before the point; the point itself is a
            // separate "." item drawn as a circle.
            if (content.length > 1 && indexOf != -1) {
                if (canvas != null) {
                    val substring = content.substring(0, indexOf)
                    canvas.drawText(substring, rectF.centerX(), metric, mNumPaint)
                }
            } else {
                canvas?.drawText(content, rectF.centerX(), metric, mNumPaint)
            }
        }
        if (item != null) {
            // After completion the user answer is compared to answer, which was set in the fill
            // functions and shortened for decimals. A mismatch gets a cross and a label with the
            // expected answer.
            if (isComplete) {
                if (item.userAnswer == item.answer) {
                    drawCheckNumber(rectF, canvas, Color.parseColor("#10c772"))
                } else {
                    drawWrongNumber(rectF, canvas, Color.parseColor("#FE4033"))
                    // 绘制正确项
                    setUpDrawCorrectAnswerPaint(
                        DisplayUtils.dpToPx(AppContext.application, 12.0f).toFloat()
                    )
                    val textTopToBottom = (mPaint.fontMetrics.bottom - mPaint.fontMetrics.top)
                    // This works out to rectF.top − fontMetrics.top + 5dp. Since fontMetrics.top
                    // is negative, the label's top sits 5dp below the box top.
                    val y = rectF.top + textTopToBottom / 2 +(mPaint.fontMetrics.bottom - mPaint.fontMetrics.top) / 2 - mPaint.fontMetrics.bottom + DisplayUtils.dpToPx(AppContext.application, 5.0f)
                    canvas?.drawText("答案 " + item.answer, rectF.centerX(), y, mPaint)
                }
            } else if (item.userAnswer != "") {
                // Before completion, a box with an answer shows the clear icon at 6dp from its
                // top-right corner, inside the 32dp tap area that setDownEvent checks.
                canvas?.drawBitmap(
                    mClearBitmap,
                    rectF.right - mClearBitmap.getWidth() - DisplayUtils.dpToPx(
                        AppContext.application,
                        6.0f
                    ),
                    rectF.top + DisplayUtils.dpToPx(AppContext.application, 6.0f),
                    mPaint
                )
            }
        }
    }


    /**
     * Builds the check mark in the shared mPath and strokes it right away, before another helper
     * resets the path.
     */
    private fun drawCheckNumber(rectF: SerializableRectF, canvas: Canvas?, color: Int) {
        val calRightPath =
            calRightPath(rectF)
        setUpDrawCheckAndWrongNumberPaint(color)
        canvas?.drawPath(calRightPath, mPaint)
    }


    /**
     * The points in FuseDrawPath.PathRight.pathPoint are offset from a spot 18dp left of the box
     * center and scaled by 117dp/100. At density 3 that scale is 3.51.
     */
    private fun calRightPath(rectF: SerializableRectF): Path {
        mPath.reset()
        val x = (rectF.left + rectF.right) / 2 - DisplayUtils.dpToPx(
            AppContext.application,
            18.0f
        )
        val y = (rectF.bottom + rectF.top) / 2
        val scale =
            DisplayUtils.dpToPx(AppContext.application, 117.0f) / 100.0f

        getCubicPath(FuseDrawPath.PathRight.pathPoint, x, y, scale, scale)
        return mPath
    }


    private fun drawWrongNumber(rectF: SerializableRectF, canvas: Canvas?, color: Int) {
        val calBoundPath =
            calPathBound(rectF)
        setUpDrawCheckAndWrongNumberPaint(color)
        canvas?.drawPath(calBoundPath, mPaint)
    }

    /**
     * Returns the shared mPath, which calRoundPath has just reset and filled.
     */
    private fun calPathBound(rectF: SerializableRectF): Path {
        mPath.reset()
        calRoundPath(rectF)
        return mPath
    }

    /**
     * The shape is offset from 32dp left of and 28dp above the box center, scaled by 83dp/100
     * across and 100dp/100 down.
     */
    private fun calRoundPath(rectF: SerializableRectF) {
        mPath.reset()
        val x = (rectF.left + rectF.right) / 2 - DisplayUtils.dpToPx(
            AppContext.application,
            32.0f
        )
        val y = (rectF.bottom + rectF.top) / 2 - DisplayUtils.dpToPx(
            AppContext.application,
            28.0f
        )
        val scaleX = DisplayUtils.dpToPx(AppContext.application, 83.0f) / 100.0f
        val scaleY = DisplayUtils.dpToPx(AppContext.application, 100.0f).toFloat() / 100.0f
        getCubicPath(FuseDrawPath.PathSmall.pathPoint, x, y, scaleX, scaleY)
    }


    /**
     * The first entry gives only the start point at indexes 0 and 1. Each later entry gives six
     * numbers for a cubic: two control points and an end point, each scaled then offset. It
     * appends to mPath without reset, so callers reset first.
     */
    private fun getCubicPath(
        array: Array<Array<Float>>,
        x: Float,
        y: Float,
        scaleX: Float = 1.0f,
        scaleY: Float = 1.0f
    ) {
        for ((index, itemData) in array.withIndex()) {
            if (index == 0) {
                mPath.moveTo(itemData[0] * scaleX + x, itemData[1] * scaleY + y)
            } else {
                mPath.cubicTo(
                    (itemData[0] * scaleX + x),
                    itemData[1] * scaleY + y,
                    itemData[2] * scaleX + x,
                    itemData[3] * scaleY + y,
                    itemData[4] * scaleX + x,
                    itemData[5] * scaleY + y
                )
            }
        }
    }

    /**
     * Gives a baseline that centers the font's full height on the box center. For example, with
     * top −40 and bottom 10 the baseline sits 25−10 = 15 px below the center.
     */
    private fun textMetric(rectF: SerializableRectF, paint: Paint): Float {
        val fontMetrics = paint.fontMetrics
        return rectF.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom)
    }


    /**
     * Draws answer boxes still open or answered correctly; wrong ones after completion are left to
     * drawErrorInput.
     */
    private fun drawInput(canvas: Canvas?) {
        for (itemRow: ShuShiRow in mShuShiList) {
            if (itemRow.rowType == 2) {
                var itemWrongRectF: SerializableRectF? = null
                for (itemCol: ShuShiItem in itemRow.cols) {
                    itemCol.rectF?.let {
                        // A dot item's rectangle is kept (a later one replaces an earlier one) and
                        // the dot is drawn after the loop, so it sits on top of the boxes' fills.
                        if (itemCol.content == ".") {
                            itemWrongRectF = it
                        } else {
                            // Three passes over one rectangle: a stroke in the content background
                            // color, then a fill, then a dashed border. The fill comes before the
                            // dashes so they stay visible, and it covers any scratch ink inside
                            // the box.
                            if (itemCol.isFrame && itemCol.answer != "#" && (!isComplete || itemCol.userAnswer == itemCol.answer)) {
                                mPath.reset()
                                mPath.moveTo(it.left, it.top)
                                mPath.lineTo(it.right, it.top)
                                mPath.lineTo(it.right, it.bottom)
                                mPath.lineTo(it.left, it.bottom)
                                mPath.lineTo(it.left, it.top)
                                setUpClearWireframePaint(
                                    ContextCompat.getColor(
                                        getContext(),
                                        R.color.content_bg
                                    )
                                )
                                canvas?.drawPath(mPath, mPaint)
                                setUpAnswerAreaBgPaint(Color.parseColor("#FAFEFC"))
                                canvas?.drawPath(mPath, mPaint)
                                setUpAnswerAreaDottedLinePaint(Color.parseColor("#00CCA3"))
                                canvas?.drawPath(mPath, mPaint)
                                drawTextOnCenter(it, canvas, itemCol.userAnswer, itemCol)
                            }
                        }
                    }
                }
                itemWrongRectF?.let { canvas?.drawCircle(it.centerX(), it.centerY() + dotOffset, dotRadius, dotPaint) }
            }
        }
    }


    /**
     * Same drawing as drawInput with the opposite condition and error colors. onDraw calls it only
     * after completion, so between them each framed answer box is drawn once.
     */
    private fun drawErrorInput(canvas: Canvas?) {
        for (itemRow: ShuShiRow in mShuShiList) {
            if (itemRow.rowType == 2) {
                var itemWrongRectF: SerializableRectF? = null
                for (itemCol: ShuShiItem in itemRow.cols) {
                    itemCol.rectF?.let {
                        if (itemCol.content == ".") {
                            itemWrongRectF = it
                        } else {
                            if (itemCol.isFrame && itemCol.answer != "#" && isComplete && itemCol.userAnswer != itemCol.answer) {
                                mPath.reset()
                                mPath.moveTo(it.left, it.top)
                                mPath.lineTo(it.right, it.top)
                                mPath.lineTo(it.right, it.bottom)
                                mPath.lineTo(it.left, it.bottom)
                                mPath.lineTo(it.left, it.top)
                                setUpClearWireframePaint(
                                    ContextCompat.getColor(
                                        getContext(),
                                        R.color.content_bg
                                    )
                                )
                                canvas?.drawPath(mPath, mPaint)
                                setUpAnswerAreaBgPaint(Color.parseColor("#FFF8F7"))
                                canvas?.drawPath(mPath, mPaint)
                                setUpAnswerAreaDottedLinePaint(Color.parseColor("#F54327"))
                                canvas?.drawPath(mPath, mPaint)
                                drawTextOnCenter(it, canvas, itemCol.userAnswer, itemCol)
                            }
                        }
                    }
                }

                itemWrongRectF?.let { canvas?.drawCircle(it.centerX(), it.centerY() + dotOffset, dotRadius, dotPaint) }
            }
        }
    }

    /**
     * Every setUp helper starts with reset, so nothing carries over between uses of mPaint, such
     * as the dash effect or the fill style. Operators use the default typeface rather than the
     * digit font.
     */
    private fun setUpDrawOperatorPaint() {
        mPaint.reset()
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.CO1))
        mPaint.setTextSize(DisplayUtils.dpToPx(AppContext.application, 44.0f).toFloat())
        mPaint.setTextAlign(Paint.Align.CENTER)
        mPaint.setAntiAlias(true)
        mPaint.setTypeface(Typeface.DEFAULT)
    }

    private fun setUpDrawCorrectAnswerPaint(textSize: Float) {
        mPaint.reset()
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.CO1))
        mPaint.setAntiAlias(true)
        mPaint.setTypeface(Typeface.DEFAULT_BOLD)
        mPaint.setTextSize(textSize)
        mPaint.setTextAlign(Paint.Align.CENTER)
    }

    private fun setUpDrawDivisionPaint() {
        mPaint.reset()
        mPaint.setStyle(Paint.Style.STROKE)
        mPaint.setAntiAlias(true)
        mPaint.setStrokeWidth(DisplayUtils.dpToPx(AppContext.application, 1.0f).toFloat())
        mPaint.setStrokeCap(Paint.Cap.ROUND)
    }

    private fun setUpDrawHorizontalLinePaint() {
        mPaint.reset()
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.CO1))
        mPaint.setStrokeWidth(DisplayUtils.dpToPx(AppContext.application, 1.0f).toFloat())
        mPaint.setAntiAlias(true)
    }

    private fun setUpAnswerAreaBgPaint(color: Int) {
        mPaint.reset()
        mPaint.setStyle(Paint.Style.FILL)
        mPaint.setColor(color)
    }

    /**
     * Dashes are 10px on and 8px off with a 1dp stroke by default; the selection highlight passes
     * 1.5dp.
     */
    private fun setUpAnswerAreaDottedLinePaint(
        color: Int,
        strokeWidth: Float = DisplayUtils.dpToPx(AppContext.application, 1.0f).toFloat()
    ) {
        mPaint.reset()
        mPaint.setStyle(Paint.Style.STROKE)
        mPaint.setStrokeWidth(strokeWidth)
        mPaint.setColor(color)
        mPaint.setStrokeCap(Paint.Cap.ROUND)
        mPaint.setAntiAlias(true)
        mPaint.setPathEffect(DashPathEffect(floatArrayOf(10.0f, 8.0f), 0.0f))
    }

    private fun setUpClearWireframePaint(color: Int) {
        mPaint.reset()
        mPaint.setStyle(Paint.Style.STROKE)
        mPaint.setStrokeWidth(DisplayUtils.dpToPx(AppContext.application, 1.0f).toFloat())
        mPaint.setColor(color)
    }

    private fun setUpDrawCheckAndWrongNumberPaint(color: Int) {
        mPaint.reset()
        mPaint.setStyle(Paint.Style.STROKE)
        mPaint.setAntiAlias(true)
        mPaint.setStrokeWidth(DisplayUtils.dpToPx(AppContext.application, 3.0f).toFloat())
        mPaint.setStrokeCap(Paint.Cap.ROUND)
        mPaint.setColor(color)
    }

    /**
     * Draw order sets what covers what: stem, then ink, then answer boxes over the ink, then wrong
     * answers, then the selection highlight on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawStem(canvas)
        canvas.drawPath(mWritePath, mWritePaint)
        drawInput(canvas)
        if (isComplete) {
            drawErrorInput(canvas)
        }
        mSelectItem?.let { currentItem ->
            if (currentItem.isSelected) {
                val itemRectF = currentItem.rectF
                itemRectF?.let { currentRect ->
                    mPath.reset()
                    // The highlight grows the box by 10% on each side; a 248×375 box grows by 24.8
                    // and 37.5 px.
                    val widthRange = (currentRect.right - currentRect.left) * 0.1f
                    val heightRange = (currentRect.bottom - currentRect.top) * 0.1f

                    mPath.moveTo(
                        currentRect.left - widthRange,
                        currentRect.top - heightRange
                    )
                    mPath.lineTo(
                        currentRect.right + widthRange,
                        currentRect.top - heightRange
                    )
                    mPath.lineTo(
                        currentRect.right + widthRange,
                        currentRect.bottom + heightRange
                    )
                    mPath.lineTo(
                        currentRect.left - widthRange,
                        currentRect.bottom + heightRange
                    )
                    mPath.lineTo(
                        currentRect.left - widthRange,
                        currentRect.top - heightRange
                    )

                    setUpAnswerAreaBgPaint(ContextCompat.getColor(getContext(), R.color.content_bg))
                    canvas.drawPath(mPath, mPaint)

                    setUpAnswerAreaDottedLinePaint(
                        Color.parseColor("#00CCA3"),
                        DisplayUtils.dpToPx(AppContext.application, 1.5f).toFloat()
                    )
                    canvas.drawPath(mPath, mPaint)
                }
            }
        }
    }


    /**
     * After completion every event is consumed without adding ink.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isComplete) {
            return true
        }
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                currentX = x
                currentY = y
                // A down event starts a new contour in the same path, so earlier strokes stay
                // until clean or clearDraft. The listener runs only when the path is not empty at
                // that point.
                mWritePath.moveTo(x, y)
                if (!mWritePath.isEmpty) {
                    mWritePathListener?.invoke()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                currentX = x
                currentY = y
                // If the path was reset during a gesture, the next move starts a contour instead
                // of drawing from an old point.
                if (mWritePath.isEmpty) {
                    mWritePath.moveTo(x, y)
                } else {
                    mWritePath.lineTo(currentX, currentY)
                }
            }

            MotionEvent.ACTION_UP -> {
                mWritePath.lineTo(x, y)
            }
        }
        // Every event redraws and returns true, so this view keeps receiving the move and up
        // events of a gesture it accepted.
        invalidate()
        return true
    }

    var mWritePathListener: (() -> Unit)? = null

    /**
     * 清空草稿笔迹
     */
    fun clearDraft() {
        // Removes scratch ink only; answers and selection stay as they are.
        mWritePath.reset()
        this.invalidate()
    }

    /**
     * Resets selection and results, then picks a layout: division layouts when the question
     * contains "div", the four-row layout when there are exactly 4 rows, and fillGridData
     * otherwise.
     */
    fun setData(item: ShuShiModel) {
        mShuShiList.clear()
        mSelectItem = null
        isComplete = false
        isDecimal = item.question.contains(".")
        if (item.question.contains("div")) {
            mIsDiv = true
            val isDiv = item.question.indexOf("div")
            val isEquals = item.question.indexOf("=")
            // The divisor is the text between "div" and the first "="; "156div12=13" gives "12"
            // and mDivNum 2. An "=" after "div" is required for this substring.
            mDiv = item.question.substring(isDiv + 3, isEquals)
            mDivNum = mDiv.length
        } else {
            mIsDiv = false
        }
        if (mIsDiv) {
            if (isDecimal) {
                if (mDiv.length != 0 && mDiv.indexOf(".") != -1) {
                    // A divisor such as "1.2" drops to mDivNum 2, because the point does not take
                    // a column of its own.
                    mDivNum--
                }
                fillDecimalDivGridData(item)
            } else {
                fillGridDataDiv(item)
            }
        } else if (item.rows.size == 4) {
            fillGridData3(item)
        } else {
            fillGridData(item)
        }
        this.invalidate()
    }

    /**
     * Turns off the selection highlight and clears ink; from now on, draws show check and wrong
     * marks, and input is ignored.
     */
    fun complete() {
        isComplete = true
        mSelectItem?.isSelected = false
        clean()
    }

    fun clean() {
        mWritePath.reset()
        invalidate()
    }

    /**
     * Acts only while the selected item is still selected, and deselects it. Anything other than a
     * single digit clears the answer, so a second result waits for another tap.
     */
    fun setRecognitionData(data: String) {
        if (isComplete) {
            return
        }
        mSelectItem?.let {
            if (it.isSelected) {
                it.isSelected = false
                if (PRACTICE_SHUSHI_ANSWER_NUMBER.matches(data)) {
                    it.userAnswer = data
                } else {
                    it.userAnswer = ""
                }
            }
        }
        this@ShuShiView.invalidate()
    }

    /**
     * Returns false only when a framed box was selected. It returns true after completion, after
     * clearing an answer, or when the point hits no framed box. The first matching item in list
     * order wins.
     */
    fun setDownEvent(x: Float, y: Float): Boolean {
        if (isComplete) {
            return true
        }
        for (itemRow: ShuShiRow in mShuShiList) {
            for (itemCol: ShuShiItem in itemRow.cols) {
                itemCol.rectF?.let {
                    if (itemCol.isFrame && it.contains(x, y)) {
                        // 点中右上角清除区域且已有答案时清空答案
                        if (itemCol.answer != "#" && SerializableRectF(
                                it.right - DisplayUtils.dpToPx(
                                    AppContext.application,
                                    32f
                                ).toFloat(),
                                it.top,
                                it.right,
                                (it.top + DisplayUtils.dpToPx(AppContext.application, 32f))
                                    .toFloat()
                            )
                                .contains(x, y)
                            && itemCol.userAnswer != ""
                        ) {
                            // Clearing also blanks the stored image fields and leaves selection
                            // unchanged, then returns without selecting the box.
                            itemCol.userAnswer = ""
                            itemCol.imageUrl = ""
                            itemCol.imageBase64 = ""
                            invalidate()
                            return true
                        }
                        itemCol.isSelected = true
                        mSelectItem = itemCol
                        invalidate()
                        return false
                    }
                }
            }
        }
        return true
    }
}

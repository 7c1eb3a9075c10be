/*
 * Draws a ViewPager page indicator as two rounded bars: a wide back bar covering every position
 * and a shorter front bar shifted right by offset pixels per selected page. Sizes, colours and the
 * gradient style come from styled attributes in the constructor, after which init prepares both
 * paints. setViewPager resets the selection, reads the page count and installs a
 * PageChangeListener that stores each selected position and invalidates. onDraw then runs
 * drawIndicator, which recomputes both bars' geometry every frame and draws nothing unless there
 * are at least two pages.
 */
package com.baidu.homework.feature.home.pages.feed.list.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.display2.DisplayUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads

class PagerIndicatorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attributeSet, defStyle) {
    companion object {

        /**
         * Fallback for getDimension, so it is read as pixels; offset is the per-page step of the
         * front bar and also spaces the back bar.
         */
        private const val DEFAULT_OFFSET = 4f

        private const val DEFAULT_FRONT_WIDTH = 8f

        private const val DEFAULT_BACK_COLOR = "#14000000"

        private const val DEFAULT_FRONT_COLOR = "#FF6229"

        private const val GRADIENT_NORMAL = 1
        private const val GRADIENT_LINEAR = 2

        //渐变开始颜色(左边) 和 结束颜色（右边）
        private const val DEFAULT_FRONT_START_COLOR = "#FF7F0F"
        private const val DEFAULT_FRONT_END_COLOR = "#FF6229"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var offset: Float
    private var frontWidth: Float
    /**
     * itemWidth and itemHeight are passed through dpToPx wherever they are used, so they hold dp
     * values, unlike offset, which is already in pixels.
     */
    private var itemWidth: Float
    private var itemHeight: Float
    /**
     * Both rectangles are created on first draw and then reused, with only their horizontal edges
     * rewritten each frame.
     */
    private var frontRectF: RectF? = null
    private var backRectF: RectF? = null
    private var backPaint: Paint? = null
    private var frontPaint: Paint? = null

    private var count: Int
    var pager: ViewPager? = null
    private var startX = 0f
    private var backStartX = 0f
    /**
     * Raw position from the pager; drawIndicator reduces it modulo count.
     */
    private var selectPosition = 0
    /**
     * Built once on first use, from the default start and front colours, spanning canvas x from 0
     * to itemWidth in pixels; CLAMP extends the end colours beyond that span. If PatchProxy
     * supplies a result, that gradient is cached instead.
     */
    private val linearGradientDelegate = lazy {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(this),
            null,
            changeQuickRedirect,
            true, 23664,
            arrayOf(PagerIndicatorView::class.java),
            LinearGradient::class.java)
        if (patchRedirectResult.isSupported) {
            return@lazy patchRedirectResult.result as LinearGradient
        }
        LinearGradient(
            0f,
            0f,
            DisplayUtils.dpToPx(this.itemWidth).toFloat(),
            DisplayUtils.dpToPx(this.itemHeight).toFloat(),
            intArrayOf(
                Color.parseColor(DEFAULT_FRONT_START_COLOR),
                Color.parseColor(DEFAULT_FRONT_COLOR)
            ),
            null,
            Shader.TileMode.CLAMP
        )
    }

    //左 -> 右线性渐变
    private val linearGradient: LinearGradient
        get() {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false, 23658,
                arrayOf<Class<*>>(),
                LinearGradient::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as LinearGradient
            }
            return linearGradientDelegate.value
        }

    var pageChangeListener: ViewPager.OnPageChangeListener? = null


    /**
     * Starts in dp and is converted to pixels once in init; calling init again would convert it a
     * second time.
     */
    private var arcRadius = 2f

    private var backColor: Int? = null
    private var frontColor: Int? = null
    private var frontStartColor: Int? = null
    private var frontEndColor: Int? = null
    private var gradientStyle: Int = GRADIENT_NORMAL

    init {
        this.offset = DEFAULT_OFFSET
        frontWidth = DEFAULT_FRONT_WIDTH
        this.itemWidth = frontWidth
        this.itemHeight = offset
        this.count = 0
        // The getters below index into this attribute array by position, so reordering it changes
        // which attribute each getter reads.
        val typedArray1 = context.obtainStyledAttributes(
            attributeSet,
            intArrayOf(
                2130969985,
                2130969986,
                2130969987,
                2130969988,
                2130969989,
                2130969990,
                2130969991
            ),
            defStyle,
            0
        )
        offset = typedArray1.getDimension(6, DEFAULT_OFFSET)
        frontWidth = typedArray1.getDimension(5, DEFAULT_FRONT_WIDTH)
        backColor = typedArray1.getColor(0, Color.parseColor(DEFAULT_BACK_COLOR))
        frontColor = typedArray1.getColor(1, Color.parseColor(DEFAULT_FRONT_COLOR))
        gradientStyle = typedArray1.getInt(3, GRADIENT_NORMAL)
        frontStartColor = typedArray1.getColor(4, Color.parseColor(DEFAULT_FRONT_START_COLOR))
        frontEndColor = typedArray1.getColor(2, Color.parseColor(DEFAULT_FRONT_END_COLOR))
        // The TypedArray is recycled here and must not be read after this line.
        typedArray1.recycle()

        // Runs after the attributes are read because init applies backColor and frontColor to the
        // paints.
        init()
    }

    private fun init() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                23659,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        )
            return
        backPaint = Paint().also {
            it.initPaint()
        }
        backColor?.let {
            backPaint?.color = it
        }
        frontPaint = Paint()
        frontColor?.let {
            frontPaint?.color = it
        }
        // initPaint only sets anti-aliasing and fill style, so calling it before or after the
        // colour gives the same paint.
        frontPaint!!.initPaint()
        arcRadius = DisplayUtils.dpToPx(arcRadius).toFloat()
    }


    private fun Paint.initPaint() {
        if (PatchProxy.proxy(
                arrayOf(this),
                this@PagerIndicatorView,
                changeQuickRedirect,
                false,
                23660,
                arrayOf(Paint::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.isAntiAlias = true
        this.style = Paint.Style.FILL
    }

    private fun drawIndicator(canvas: Canvas) {
        if (
            PatchProxy.proxy(
                arrayOf(canvas),
                this,
                changeQuickRedirect,
                false,
                23663,
                arrayOf(Canvas::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (count > 1) {
            // Horizontal centre of the padded content area: for width 100, paddingLeft 10 and
            // paddingRight 0 it is 55.
            val xMidCenter: Float = (width - paddingRight + paddingLeft) * .5f
            // The back bar is the front bar's width plus one offset per extra page, centred on
            // xMidCenter; with dpToPx(itemWidth) 16, offset 4 and 3 pages it is 24 wide, so
            // backStartX is 43 at centre 55.
            backStartX =
                xMidCenter - (DisplayUtils.dpToPx(itemWidth) + (count - 1) * offset) * .5f
            // count is above 1 here, so the modulo never divides by zero. Example: position 4 of 3
            // pages gives step 1, placing the front bar one offset right of backStartX.
            setStartX(((selectPosition % this.count) * offset).toInt())

            // Only left and right are refreshed each frame; top and bottom keep the values from
            // the first draw, 0 and the item height in pixels.
            val rectF = backRectF ?: RectF(
                backStartX,
                0f,
                xMidCenter + (DisplayUtils.dpToPx(itemWidth) + (count - 1) * offset) * .5f,
                DisplayUtils.dpToPx(itemHeight).toFloat()
            )
            backRectF = rectF.also {
                it.left = backStartX
                it.right = xMidCenter + (DisplayUtils.dpToPx(itemWidth) + (count - 1) * offset) * .5f
            }
            canvas.drawRoundRect(rectF, arcRadius, arcRadius, backPaint!!)
            // The shader stays on frontPaint once set; nothing here removes it.
            if (gradientStyle == GRADIENT_LINEAR) {
                // 线性渐变的两端（左 -》右矩形）
                frontPaint?.shader = linearGradient
            }
            val rectFront =
                frontRectF ?: RectF(
                    backStartX,
                    0f,
                    DisplayUtils.dpToPx(itemWidth).toFloat(),
                    DisplayUtils.dpToPx(itemHeight).toFloat()
                ).also {
                    this.frontRectF = it
                }
            // With the numbers above and selected page 2, the front bar spans 51 to 67, ending at
            // the back bar's right edge of 67.
            rectFront.left = this.startX
            rectFront.right = this.startX + DisplayUtils.dpToPx(itemWidth)
            canvas.drawRoundRect(frontRectF!!, arcRadius, arcRadius, frontPaint!!)
        }
    }

    /**
     * Takes the step in pixels relative to backStartX, so backStartX must already be set for this
     * frame.
     */
    private fun setStartX(x: Int) {
        this.startX = this.backStartX + x
    }

    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(
                arrayOf(canvas),
                this,
                changeQuickRedirect,
                false,
                23662,
                arrayOf(Canvas::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // super.onDraw runs before the indicator so the bars draw over anything the base View
        // paints.
        super.onDraw(canvas)
        drawIndicator(canvas)
    }

    fun setOnPageChangeListener(l: ViewPager.OnPageChangeListener?) {
        this.pageChangeListener = l
    }

    /**
     * Passing null clears pager and resets the selection but leaves count and the current drawing
     * unchanged.
     */
    fun setViewPager(viewPager: ViewPager?) {
        if (
            PatchProxy.proxy(
                arrayOf(viewPager),
                this,
                changeQuickRedirect,
                false,
                23661,
                arrayOf(ViewPager::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.selectPosition = 0
        this.pager = viewPager
        viewPager?.let {
            // Removes every listener already on the pager, so any other listener must be added
            // after this call.
            it.clearOnPageChangeListeners()
            it.addOnPageChangeListener(PageChangeListener(this))
            // The page count is read only here; pages added to the adapter later are not counted
            // until setViewPager is called again.
            count = it.adapter?.count ?: 0
            invalidate()
        }
    }

    /**
     * Holds the view weakly so the pager's listener list does not keep the indicator alive; scroll
     * callbacks are ignored, so the front bar jumps on selection rather than following the swipe.
     */
    class PageChangeListener(view: PagerIndicatorView) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) = Unit

        override fun onPageScrollStateChanged(p0: Int) = Unit

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        @JvmField
        val viewRef: WeakReference<PagerIndicatorView>? = WeakReference(view)
        override fun onPageSelected(position: Int) {
            if (PatchProxy.proxy(arrayOf(position),
                    this,
                    changeQuickRedirect, false, 23665,
                    arrayOf(Integer.TYPE),
                    Void.TYPE).isSupported
            ) {
                return
            }
            // If the view has been collected, the selection is dropped silently.
            viewRef?.get()?.let { view ->
                view.selectPosition = position
                view.invalidate()
            }
        }
    }

}

/*
 * Draws a ViewPager page indicator as two rounded rectangles: a background track centred in the
 * view and a selected block placed along it. The constructor reads attributes for colours, spacing
 * and gradient style, then init() prepares both paints. setViewPager stores the page count and
 * attaches a PageChangeListener, whose onPageSelected stores the new position and invalidates.
 * onDraw then recomputes both rectangles from count and selectPosition, and nothing is drawn
 * unless there are at least two pages.
 */
package com.baidu.homework.activity.newhomepage.a_home.widget

import app.display2.DisplayUtils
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
import com.baidu.homework.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

/**
 * Description：指示器view
 */
class PagerIndicatorView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private var backColor: Int? = null
    private var frontColor: Int? = null
    private var frontStartColor: Int? = null
    private var frontEndColor: Int? = null

    private var gradientStyle: Int = GRADIENT_NORMAL        //渐变样式   1 默认   2 左右渐变
    private var offset: Float = DEFAULT_OFFSET      //间隔宽度
    private var frontWidth: Float = DEFAULT_FRONT_WIDTH
    // backStartX and startX are recomputed on every draw; they only carry values from
    // drawIndicator into setStartX.
    private var backStartX: Float = 0f         //默认背景初始坐标
    private var startX: Float = 0f  //默认前景选择图初始坐标

    // itemWidth and itemHeight go through DisplayUtils.dpToPx when drawing. offset comes from
    // getDimension and is used as is.
    private var itemWidth: Float = DEFAULT_FRONT_WIDTH      //指示器宽度
    private var itemHeight: Float = 4f

    // This is given in dp and converted to px once in init(); drawIndicator then uses it directly
    // as the corner radius.
    private var arcRadius: Float = 2f

    // Each rectangle is created on the first draw and then reused. Only left and right change
    // later; top and bottom stay as set at creation.
    private var backRectF: RectF? = null    //默认背景矩形
    private var frontRectF: RectF? = null   //前景选择图绘制矩形
    private var backPaint: Paint? = null
    private var frontPaint: Paint? = null
    var pager: ViewPager? = null
    // This is read from the pager's adapter only inside setViewPager, so later adapter changes are
    // not seen until that is called again.
    private var count: Int = 0  //指示器数量
    private var selectPosition: Int = 0 //选择的指示器item

    var pageChangeListener: ViewPager.OnPageChangeListener? = null

    //前景线性渐变
    @get:JvmName("linearGradientValue")
    private val linearGradient: LinearGradient by lazy {
        // The gradient is built only once, on first use, from the default start and end colours
        // and the converted size. Later changes to itemWidth or itemHeight do not rebuild it.
        return@lazy LinearGradient(0f, 0f, DisplayUtils.dpToPx(itemWidth).toFloat(),
                DisplayUtils.dpToPx(itemHeight).toFloat(), intArrayOf(Color.parseColor(DEFAULT_FRONT_START_COLOR), Color.parseColor(DEFAULT_FRONT_END_COLOR)), null, Shader.TileMode.CLAMP)
    }

    init {
        // When attrs is null or an attribute is unset, each getter below returns its default
        // argument.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicatorView,
                defStyleAttr, 0)
        offset = typedArray.getDimension(R.styleable.PagerIndicatorView_pivOffset, DEFAULT_OFFSET)
        frontWidth = typedArray.getDimension(R.styleable.PagerIndicatorView_pivFrontWidth, DEFAULT_FRONT_WIDTH)
        backColor = typedArray.getColor(R.styleable.PagerIndicatorView_pivBackColor, Color.parseColor(DEFAULT_BACK_COLOR))
        frontColor = typedArray.getColor(R.styleable.PagerIndicatorView_pivFrontColor, Color.parseColor(DEFAULT_FRONT_COLOR))
        gradientStyle = typedArray.getInt(R.styleable.PagerIndicatorView_pivGradientStyle, GRADIENT_NORMAL)
        frontStartColor = typedArray.getColor(R.styleable.PagerIndicatorView_pivFrontStartColor, Color.parseColor(DEFAULT_FRONT_START_COLOR))
        frontEndColor = typedArray.getColor(R.styleable.PagerIndicatorView_pivFrontEndColor, Color.parseColor(DEFAULT_FRONT_END_COLOR))

        // The TypedArray is recycled before init(), which reads only the fields copied out above.
        typedArray.recycle()
        // init() must follow the reads above, because it copies backColor and frontColor into the
        // paints.
        init()
    }

    /**
     * 绘制指示器
     */
    private fun drawIndicator(canvas: Canvas) {
        // When PatchProxy reports the call as supported, the body below is skipped. Most methods
        // here start with the same check under their own number.
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false,
                        5073, arrayOf<Class<*>>(Canvas::class.java),
                        Void.TYPE).isSupported) {
            return
        }
        // With zero or one page nothing is drawn. This also keeps the modulo below from dividing
        // by zero.
        if (count > 1) {
            val centre = (width - paddingRight + paddingLeft) * 0.5f
            // Track length is one item width plus one offset per gap between pages. For example, 3
            // pages with offset 4 give dpToPx(itemWidth) + 8, and the track spans centre plus or
            // minus half of that.
            val half = DisplayUtils.dpToPx(itemWidth) + (count - 1) * offset
            backStartX = centre - half * 0.5f
            //计算前景初始坐标
            var width = selectPosition % count * DisplayUtils.dpToPx(4f)
            setStartX(width)
            //默认背景设置
            backRectF = backRectF ?: RectF(backStartX, 0f, centre + half * 0.5f, DisplayUtils.dpToPx(itemHeight).toFloat())
            backRectF?.left = backStartX
            backRectF?.right = centre + half * 0.5f
            backRectF?.let {
                val arc = arcRadius
                canvas.drawRoundRect(it, arc, arc, backPaint!!)
            }

            //绘制前景图
            if (gradientStyle == GRADIENT_LINEAR) {
                frontPaint?.shader = getLinearGradient()
            }
            frontRectF = frontRectF ?: RectF(backStartX, 0f, DisplayUtils.dpToPx(itemWidth).toFloat(),
                    DisplayUtils.dpToPx(itemHeight).toFloat())
            // The block is one item width wide, starting at the startX computed above.
            frontRectF?.left = startX
            frontRectF?.right = startX + DisplayUtils.dpToPx(itemWidth)
            frontRectF?.let {
                val arc = arcRadius
                canvas.drawRoundRect(it, arc, arc, frontPaint!!)
            }
        }
    }
    private fun getLinearGradient(): LinearGradient {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5068,
                        arrayOf<Class<*>>(), LinearGradient::class.java)
        // A supported PatchProxy result replaces the lazy gradient with the value it returns.
        if (result.isSupported) {
            return result.result as LinearGradient
        }
        return linearGradient
    }

    private fun init() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5069,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        //默认背景画笔初始化
        backPaint = Paint()
        backPaint?.let {
            initPaint(it)
        }
        backColor?.let { back ->
            backPaint?.color = back
        }

        //前景图初始化
        frontPaint = Paint()
        frontColor?.let { front ->
            frontPaint?.color = front
        }
        frontPaint?.let {
            initPaint(it)
        }
        // This converts the dp value to px in place, so it must run only once; the constructor is
        // its only caller.
        arcRadius = DisplayUtils.dpToPx(arcRadius.toFloat()).toFloat()
    }

    private fun initPaint(paint: Paint) {
        if (PatchProxy.proxy(arrayOf(paint), this, changeQuickRedirect, false, 5070, arrayOf(
                        Paint::class.java), Void.TYPE).isSupported) {
            return
        }
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 5072,
                        arrayOf<Class<*>>(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        // Base drawing runs first, so the indicator is painted on top of it.
        super.onDraw(canvas)
        drawIndicator(canvas)
    }

    fun setViewPager(pager: ViewPager?) {
        if (PatchProxy.proxy(arrayOf<Any?>(pager), this, changeQuickRedirect, false, 5071,
                        arrayOf<Class<*>?>(androidx.viewpager.widget.ViewPager::class.java), Void.TYPE).isSupported) {
            return
        }
        // A newly set pager always starts from page 0.
        selectPosition = 0
        this.pager = pager
        pager?.let {
            // This removes every listener already on the pager, including ones other code
            // registered, before adding this view's own.
            it.clearOnPageChangeListeners()
            it.addOnPageChangeListener(PageChangeListener(this))
            // A pager without an adapter gives a count of 0, so nothing is drawn.
            count = pager?.adapter?.count ?: 0
            invalidate()
        }
    }

    private fun setStartX(positionOffsetWidth: Int) {
        this.startX = backStartX + positionOffsetWidth
    }

    fun setOnPageChangeListener(pageChangeListener: ViewPager.OnPageChangeListener?) {
        this.pageChangeListener = pageChangeListener
    }

    // The view is held through a WeakReference, so the pager's listener list does not keep it
    // alive. Once the view is gone, events are ignored.
    class PageChangeListener(view: PagerIndicatorView) : ViewPager.OnPageChangeListener {
        private val viewRef: WeakReference<PagerIndicatorView>? = WeakReference(view)

        override fun onPageScrollStateChanged(position: Int) {
        }

        /**
         * Scroll progress is ignored, so the selected block jumps between positions rather than
         * following the drag.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(selectPosition: Int) {
            if (PatchProxy.proxy(arrayOf(selectPosition), this, changeQuickRedirect, false, 5074,
                            arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
                return
            }
            viewRef?.get()?.let {
                // The nested class writes the private field directly, then requests a redraw that
                // reads it in drawIndicator.
                it.selectPosition = selectPosition
                it.invalidate()
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * 默认背景色
         */
        private const val DEFAULT_BACK_COLOR = "#14000000"

        /**
         * 默认前景色
         */
        private const val DEFAULT_FRONT_COLOR = "#FF6229"

        /**
         * 默认间隔
         */
        private const val DEFAULT_OFFSET = 4f

        /**
         * 默认指示器宽度
         */
        private const val DEFAULT_FRONT_WIDTH = 8f

        /**
         * Style 1 draws frontPaint in its solid colour. Style 2 adds the linear gradient shader on
         * every draw.
         */
        private const val GRADIENT_NORMAL = 1

        private const val GRADIENT_LINEAR = 2

        private const val DEFAULT_FRONT_START_COLOR = "#FF7F0F"

        private const val DEFAULT_FRONT_END_COLOR = "#FF6229"
    }
}

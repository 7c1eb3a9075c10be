/*
 * Draws a page indicator for a ViewPager2: a rounded background bar, with a shorter rounded front
 * bar on top that marks the selected page. The constructor reads the styled attributes and their
 * defaults once, and init then builds both paints. setViewPager attaches a PageChangeListener,
 * which writes selectPosition and invalidates the view. onDraw then rebuilds both rectangles from
 * the adapter's live item count. Nothing is drawn while the pager or its adapter is missing, or
 * while the item count is below two.
 */
package com.baidu.homework.activity.newhomepage.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.baidu.homework.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.utils.SafeScreenUtil
import java.lang.ref.WeakReference

class PagerIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * view依附的viewPager
     */
    private var pager: ViewPager2? = null
    /**
     * 当前选中的索引
     */
    private var selectPosition: Int = 0
    /**
     * indicator的背景矩形
     */
    private var backRectF: RectF? = null
    /**
     * 背景绘制的起点X坐标
     */
    private var backStartX: Float = 0F
    /**
     * 背景画笔
     */
    private var backPaint: Paint? = null
    /**
     * 前景矩形
     */
    private var frontRectF: RectF? = null
    /**
     * 前景绘制的起点X坐标
     */
    private var startX: Float = 0F
    /**
     * 前景画笔
     */
    private var frontPaint: Paint? = null
    /**
     * Horizontal step in pixels that the front bar moves per page; together with itemWidth it also
     * sets the background width. An attribute value comes from getDimension and so is in pixels,
     * but the 4f fallback is also used as raw pixels, not dp.
     */
    private var offset: Float = DEFAULT_OFFSET
    /**
     * Width of the front bar in pixels; like offset, the 8f fallback is used as raw pixels.
     */
    private var itemWidth: Float = DEFAULT_FRONT_WIDTH
    /**
     * Corner radius for both bars, starting at 2 in dp; init converts it to pixels in place, so a
     * second call to init would scale it again.
     */
    private var arcRadius: Float = 2f
    /**
     * 背景颜色
     */
    private val backColor: Int
    /**
     * 前景颜色(正常颜色)
     */
    private val frontColor: Int
    /**
     * 前景颜色(渐变颜色，从左到右的开始颜色)
     */
    private val frontStartColor: Int
    /**
     * 前景颜色(渐变颜色，从左到右的结束颜色)
     */
    private val frontEndColor: Int
    /**
     * 填充样式:
     * normal : 正常颜色填充
     * linear : 线性渐变填充
     */
    private var gradientStyle: Int = GRADIENT_NORMAL

    init {
        // The numeric indices passed to the getters below are positions in the generated
        // R.styleable.PagerIndicatorView array and must match it; each getter falls back to its
        // default when the attribute is not set.
        val array = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicatorView, defStyleAttr, 0)
        offset = array.getDimension(6, DEFAULT_OFFSET)
        itemWidth = array.getDimension(5, DEFAULT_FRONT_WIDTH)
        backColor = array.getColor(0, Color.parseColor(DEFAULT_BACK_COLOR))
        frontColor = array.getColor(1, Color.parseColor(DEFAULT_FRONT_COLOR))
        gradientStyle = array.getInt(3, GRADIENT_NORMAL)
        //前景色1
        frontStartColor = array.getColor(4, Color.parseColor(DEFAULT_FRONT_START_COLOR))
        //前景色2
        frontEndColor = array.getColor(2, Color.parseColor(DEFAULT_FRONT_END_COLOR))
        // Recycling here is fine because every attribute value has already been copied into
        // fields.
        array.recycle()
        // Runs after the color fields are assigned, since init copies backColor and frontColor
        // into the paints.
        init()
    }

    private fun init() {
        // When PatchProxy reports the call as supported, the method returns at once and the paints
        // are not built.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5098, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        backPaint = Paint()
        initPaint(backPaint!!)
        backPaint?.color = backColor
        frontPaint = Paint()
        initPaint(frontPaint!!)
        frontPaint?.color = frontColor
        arcRadius = SafeScreenUtil.dp2px(arcRadius).toFloat()
    }

    private fun initPaint(paint: Paint) {
        if (PatchProxy.proxy(arrayOf<Any>(paint), this, changeQuickRedirect, false, 5099, arrayOf<Class<*>?>(Paint::class.java), Void.TYPE).isSupported) {
            return
        }
        //抗锯齿
        paint.isAntiAlias = true
        //填充样式
        paint.style = Paint.Style.FILL
    }

    /**
     * 添加viewPager
     */
    fun setViewPager(viewPager: ViewPager2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(viewPager), this, changeQuickRedirect, false, 5100, arrayOf<Class<*>?>(ViewPager2::class.java), Void.TYPE).isSupported) {
            return
        }
        // Resetting the selection stops an index from an earlier pager from being drawn before the
        // new pager reports a page.
        selectPosition = 0
        pager = viewPager
        if (viewPager != null) {
            // The callback holds this view only weakly, so registering it does not keep the view
            // alive.
            viewPager.registerOnPageChangeCallback(PageChangeListener(this))
        }
    }

    /**
     * Reads the count from the pager's adapter at each access and gives 0 when there is no pager
     * or adapter, so the indicator follows adapter changes on the next draw.
     */
    private val pageCount: Int
        private get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5101, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
            var count = 0
            val adapter = pager?.adapter
            if (adapter != null) {
                count = adapter.itemCount
            }
            return count
        }

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas), this, changeQuickRedirect, false, 5102, arrayOf<Class<*>?>(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onDraw(canvas)
        drawIndicator(canvas)
    }

    /**
     * Both rectangles are allocated on the first draw; after that only their left and right edges
     * change, so top and bottom keep the view height from that first draw.
     */
    private fun drawIndicator(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas), this, changeQuickRedirect, false, 5103, arrayOf<Class<*>?>(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        // The background is itemWidth + (count-1)*offset wide, centered between the paddings, and
        // the front bar starts selectPosition*offset from its left edge. For example, count 3,
        // itemWidth 8, offset 4, width 100 and no padding give a total of 16 and a background at
        // 42..58; page 1 puts the front bar at 46..54. The last page ends at 58, so the bar stays
        // inside the background, and selectPosition % count keeps an index from a shrunken adapter
        // inside too.
        val count = pageCount
        // With zero or one page nothing is drawn, not even the background.
        if (count <= 1) {
            return
        }
        //总宽度
        val totalWidth = itemWidth + (count - 1) * offset
        //背景区域的左右中心x
        val centerX = paddingLeft + (width - paddingRight - paddingLeft) * 0.5f
        //背景宽度的一半
        val backHalfWidth = 0.5f * totalWidth
        //整体区域y上的最高点
        val top = 0f
        //整体区域y上的最低点
        val bottom = height.toFloat()
        //背景区域起点x
        backStartX = centerX - backHalfWidth
        //背景矩形坐标初始化
        backRectF = if (backRectF == null) RectF(backStartX, top, centerX + backHalfWidth, bottom) else backRectF
        //背景矩形的左边界
        backRectF?.left = backStartX
        //背景矩形右边界
        backRectF?.right = centerX + backHalfWidth
        //画背景圆角矩形
        canvas.drawRoundRect(backRectF!!, arcRadius, arcRadius, backPaint!!)
        //前景填充框
        //前景的起点x
        startX = backStartX + selectPosition % count * offset
        //矩形左坐标
        val backStartCenterX = startX
        //矩形右坐标
        val backEndCenterX = startX + itemWidth
        //初始化前景矩形框
        frontRectF = if (frontRectF == null) RectF(backStartX, top, itemWidth, bottom) else frontRectF
        //设置前景矩形框的左边界
        frontRectF?.left = backStartCenterX
        //设置前景矩形框的右边界
        frontRectF?.right = backEndCenterX

        //设置渐变填充
        if (gradientStyle == GRADIENT_LINEAR) {
            // A new gradient spanning exactly the front bar is built on each draw, so the colors
            // run from frontStartColor to frontEndColor wherever the bar sits; in normal style the
            // paint keeps its solid frontColor.
            frontPaint?.shader = LinearGradient(backStartCenterX, 0F, backStartCenterX + itemWidth,
                    0F, intArrayOf(frontStartColor, frontEndColor), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
        }
        //画前景圆角矩形
        canvas.drawRoundRect(frontRectF!!, arcRadius, arcRadius, frontPaint!!)
    }

    //滚动监听
    class PageChangeListener(view: PagerIndicatorView) : ViewPager2.OnPageChangeCallback() {
        /**
         * Once the view has been collected, get returns null and the callbacks do nothing.
         */
        private val viewRef: WeakReference<PagerIndicatorView>? = WeakReference(view)

        override fun onPageSelected(position: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 5106, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
                return
            }
            val view = viewRef?.get()
            if (view != null) {
                // Only the selected page is stored and scroll offsets are ignored, so the front
                // bar jumps between positions instead of sliding.
                view.selectPosition = position
                view.invalidate()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    //常量
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 普通填充
         */
        private const val GRADIENT_NORMAL = 0x01
        /**
         * 线性渐变填充
         */
        private const val GRADIENT_LINEAR = 0x02
        /**
         * 默认偏移量
         */
        private const val DEFAULT_OFFSET = 4f
        /**
         * 默认前景宽度
         */
        private const val DEFAULT_FRONT_WIDTH = 8f
        /**
         * 默认背景颜色
         */
        private const val DEFAULT_BACK_COLOR = "#14000000"
        /**
         * 前景颜色(正常颜色)
         */
        private const val DEFAULT_FRONT_COLOR = "#FF6229"
        /**
         * 前景颜色(渐变颜色，从左到右的开始颜色)
         */
        private const val DEFAULT_FRONT_START_COLOR = "#FF7F0F"
        /**
         * 前景颜色(渐变颜色，从左到右的结束颜色)
         */
        private const val DEFAULT_FRONT_END_COLOR = "#FF6229"
    }
}

/*
 * Draws a shaking arc with a semi-transparent shaded area beneath it, and places a text-and-icon
 * button above the arc. The area and the arc are built from the same formulas and the same
 * animated vertical offset. A value animator moves that offset, and a main-thread runnable
 * restarts the animator every second while the view is attached. A full-size overlay view takes a
 * touch gesture only when its ACTION_DOWN falls inside the shaded area, which is tested against
 * the current offset. Callers get that overlay through shadowClickView.
 */
package com.alrato.api.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 广告自定义视图：圆弧形边框与阴影区域、上下抖动动画、中心按钮文案。
 *
 * @property shadowClickView 只在阴影区域内接收触摸事件的视图，便于外部绑定点击事件。
 */
class ArcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /** 阴影填充画笔。 */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(160, 105, 105, 105)
        style = Paint.Style.FILL
    }
    /** 圆弧边框画笔。 */
    private val edgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(150, 170, 170, 170)
        style = Paint.Style.STROKE
        // Width is in dp, so it scales with screen density: at density 2 the stroke is 6 px.
        strokeWidth = dp(3f)
        strokeCap = Paint.Cap.BUTT
        strokeJoin = Paint.Join.ROUND
    }
    /** 纵向动画偏移量，用于驱动弧线与阴影上下抖动。 */
    private var offsetY: Float = 0f
    /** 阴影路径复用对象，避免在绘制时重复创建。 */
    private val path = Path()
    /** 边框路径复用对象，避免在绘制时重复创建。 */
    private val edgePath = Path()
    /** 阴影命中检测复用 Path，避免重复创建对象。 */
    private val shadowTouchPath = Path()
    /** 阴影命中检测复用 Region，避免重复创建对象。 */
    private val shadowTouchRegion = Region()
    /** 阴影命中检测复用裁剪 Region，避免重复创建对象。 */
    private val shadowTouchClipRegion = Region()
    /** 默认中心按钮中的文案 TextView。 */
    private val defaultButtonTextView = TextView(context).apply {
        gravity = Gravity.CENTER
        includeFontPadding = false
        maxLines = 2
        setTextColor(Color.WHITE)
    }
    /** 默认中心按钮容器：文案与右侧图标。 */
    private val defaultButtonContainer = LinearLayout(context).apply {
        background = null
        gravity = Gravity.CENTER
        isClickable = false
        this.isFocusable = false
        orientation = LinearLayout.HORIZONTAL
        addView(defaultButtonTextView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(
            ImageView(context).apply {
                // 按钮图标的 drawable 资源 id
                setImageResource(2131234255)
            },
            LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginStart = dp(3f).toInt()
            }
        )
    }
    /** 阴影区域事件层：只有触点落在阴影区域内时才接收事件。 */
    private val shadowClickAreaView = object : View(context) {
        /** 本次手势的 ACTION_DOWN 是否命中阴影区域，直到 UP/CANCEL 前都按此决定是否处理事件。 */
        private var trackingGesture = false

        // The hit test runs only on ACTION_DOWN, so a finger that starts inside the area keeps the
        // whole gesture even if it slides out, and one that starts outside never gets it.
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                trackingGesture = isInShadowPath(event.x, event.y)
            }
            // Returning false on ACTION_DOWN tells the parent the event was not consumed, so the
            // gesture can go to whatever lies under this overlay.
            if (!trackingGesture) return false
            val handled = super.dispatchTouchEvent(event)
            // Tracking is cleared after UP or CANCEL so the next gesture starts with a fresh hit
            // test.
            if (event.actionMasked == MotionEvent.ACTION_UP ||
                event.actionMasked == MotionEvent.ACTION_CANCEL
            ) {
                trackingGesture = false
            }
            return handled
        }
    }.apply {
        background = null
    }
    /** 弧线与阴影的抖动动画。 */
    private val animator = ValueAnimator.ofFloat(0f, -50f, 50f, 0f).apply {
        duration = 500
        interpolator = LinearInterpolator()
        addUpdateListener {
            offsetY = it.animatedValue as Float
            invalidate()
        }
    }
    /** 抖动循环调度器。 */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each run starts the animator, then posts itself again 1000 ms later, so a 500 ms shake is
     * followed by about 500 ms at rest.
     */
    private val animationRunnable = object : Runnable {
        override fun run() {
            animator.start()
            handler.postDelayed(this, 1000)
        }
    }

    init {
        // 保证 onDraw 可调用；虽为 ViewGroup，纯绘制场景需显式开启
        setWillNotDraw(false)
        // 默认按钮居中放置，纵向偏移由 onSizeChanged 调整
        val lp = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dp(50f).toInt(),
            Gravity.CENTER
        ).apply {
            marginStart = dp(42f).toInt()
            marginEnd = dp(42f).toInt()
        }
        addView(defaultButtonContainer, lp)
        // 事件层覆盖整个视图，但只接收阴影区域内的事件
        addView(shadowClickAreaView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * 构建圆弧形边框路径。
     *
     * @param targetPath 目标路径；构建前会先重置。
     */
    private fun buildEdgePath(targetPath: Path) {
        val left = getSideMargin()
        val right = width - getSideMargin()
        // Example: with height 400 and offsetY 0, sideY is 316 and arcY is 276, so both ends sit
        // below both control points and the curve bows upward.
        val sideY = height * SIDE_TOP_RATIO + offsetY
        val arcY = height * ARC_TOP_RATIO + offsetY
        targetPath.reset()
        targetPath.moveTo(left, sideY)
        // Both control points share arcY, so the midpoint lies at 0.25*sideY + 0.75*arcY; with the
        // numbers above that is 286, and the top never reaches arcY.
        targetPath.cubicTo(left + width * 0.22f, arcY, right - width * 0.22f, arcY, right, sideY)
    }

    /**
     * 构建阴影区域路径。
     *
     * @param targetPath 目标路径；构建前会先重置。
     */
    private fun buildShadowPath(targetPath: Path) {
        val left = getSideMargin()
        val right = width - getSideMargin()
        val sideY = height * SIDE_TOP_RATIO + offsetY
        val arcY = height * ARC_TOP_RATIO + offsetY
        targetPath.reset()
        // The path starts at the bottom-left corner, goes up to the arc, follows it, and comes
        // back down the right side; close() joins the bottom edge, so the whole area under the arc
        // is filled.
        targetPath.moveTo(left, height.toFloat())
        targetPath.lineTo(left, sideY)
        targetPath.cubicTo(left + width * 0.22f, arcY, right - width * 0.22f, arcY, right, sideY)
        targetPath.lineTo(right, height.toFloat())
        targetPath.close()
    }

    /**
     * dp 转 px.
     *
     * @param value 原始 dp 值。
     * @return 转换后的像素值。
     */
    private fun dp(value: Float): Float = value * resources.displayMetrics.density

    /**
     * 获取左右安全边距像素值。
     *
     * @return 左右两侧预留空间。
     */
    private fun getSideMargin(): Float = dp(8f)

    /**
     * 判断当前手势点是否命中阴影区域。
     *
     * @param x 触点 x（当前View坐标系）。
     * @param y 触点 y（当前View坐标系）。
     * @return true 表示命中阴影区域；false 表示不命中。
     */
    internal fun isInShadowPath(x: Float, y: Float): Boolean {
        // With no size yet there is no area to test, so every touch misses.
        if (width <= 0 || height <= 0) return false
        buildShadowPath(shadowTouchPath)
        // The clip limits the region to the view's bounds; the path is rebuilt from the current
        // offsetY, so a hit follows the shaking shape.
        shadowTouchClipRegion.set(0, 0, width, height)
        shadowTouchRegion.setPath(shadowTouchPath, shadowTouchClipRegion)
        // Coordinates are cut down to whole pixels, because Region works on an integer grid.
        return shadowTouchRegion.contains(x.toInt(), y.toInt())
    }

    /** 根据视图高度调整默认按钮的纵向偏移。 */
    private fun updateDefaultButtonPosition(viewHeight: Int = height) {
        // Example: height 400 and a 50 dp button at density 2 (100 px) give 316 / 2 - 50 = 108 px
        // of translation from the centred position.
        val arcTopY = viewHeight * SIDE_TOP_RATIO
        defaultButtonContainer.translationY =
            arcTopY / 2f - defaultButtonContainer.layoutParams.height / 2f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Callbacks are removed first, so attaching again cannot queue a second loop.
        handler.removeCallbacks(animationRunnable)
        handler.post(animationRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(animationRunnable)
        // Removing the callback stops future restarts; cancel() halts a shake that is running at
        // that moment.
        animator.cancel()
    }

    /**
     * 绘制阴影区域与圆弧边框。
     *
     * @param canvas 提供自定义绘制入口。
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The shaded area is drawn first and the arc after it, so the stroke lies on top of the
        // fill edge.
        buildShadowPath(path)
        canvas.drawPath(path, paint)
        buildEdgePath(edgePath)
        canvas.drawPath(edgePath, edgePaint)
    }

    /**
     * 获取阴影区域事件层视图。
     *
     * @return 只在阴影区域内接收触摸事件的视图。
     */
    val shadowClickView: View
        get() = shadowClickAreaView

    /**
     * 在尺寸变化后同步调整默认按钮位置。
     *
     * @param w 当前视图宽度。
     * @param h 当前视图高度。
     * @param oldw 旧的视图宽度。
     * @param oldh 旧的视图高度。
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateDefaultButtonPosition(h)
    }

    /**
     * 设置默认中心按钮文案：标题大字号、描述小字号。
     *
     * @param title 标题文本
     * @param description 描述文本
     */
    fun setDefaultButtonText(title: CharSequence, description: CharSequence) {
        // Example: title "Go" and description "Now" give "Go\nNow" (length 6); the large size
        // covers 0 to 2 and the small size covers 3 to 6.
        val combined = "$title\n$description"
        val titleLength = title.length
        val spannable = SpannableString(combined)
        spannable.setSpan(
            AbsoluteSizeSpan(dp(14f).toInt()),
            0,
            titleLength,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The +1 steps past the newline, so the small span covers only the description.
        spannable.setSpan(
            AbsoluteSizeSpan(dp(10f).toInt()),
            titleLength + 1,
            combined.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        defaultButtonTextView.text = spannable
    }

    companion object {
        private const val SIDE_TOP_RATIO = 0.79f
        private const val ARC_TOP_RATIO = 0.69f
        private const val MAX_SHADOW_OFFSET_PX = 50f
    }

}

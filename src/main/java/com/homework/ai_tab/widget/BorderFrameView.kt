/*
 * Draws a stroked rounded-rectangle frame around a rectangle handed in by the caller, and can show
 * a tips popup above it. The constructor reads colour, width, corner radii, outward padding and an
 * optional animator from XML attributes, then fixes the paint and the radius array once.
 * setTargetRect pads the incoming rectangle and triggers a redraw; onDraw strokes it only after
 * that first call. showPopWindowTips uses the same stored rectangle to place the popup, and
 * dismissing the popup hides this frame.
 */
package com.homework.ai_tab.widget

import com.homework.ai_tab.R
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.display2.DisplayUtils

class BorderFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    /**
     * Stays null until setTargetRect is called; while null, onDraw draws nothing and the popup
     * offset uses 0 for both top and height.
     */
    private var targetRect: RectF? = null
    /**
     * Holds eight radii in Path.addRoundRect order: an x and y pair for top-left, top-right,
     * bottom-right, then bottom-left. Both values of each pair are always equal, so every corner
     * is circular.
     */
    private val radiusArray: FloatArray by lazy { FloatArray(8)}

    //边框颜色
    private var borderColor = 0
    //边框宽度
    private var borderWidth = 0f

    //默认所有的角都使用这个默认值
    private var cornerRadius = 0f

    //左上角的圆角
    private var topLeftCornerRadius = cornerRadius

    //右上角的圆角
    private var topRightCornerRadius = cornerRadius

    //左下角的圆角
    private var bottomLeftCornerRadius = cornerRadius

    //右下角的圆角
    private var bottomRightCornerRadius = cornerRadius

    //动画
    private var animation: AnimatorSet? = null

    /**
     * 向外扩展的padding值
     */
    private var padding:Float = 0f
    /**
     * Each side falls back to padding when its own attribute is missing, and setTargetRect reads
     * these only while padding is 0.
     */
    private var paddingLeft:Float = 0f
    private var paddingTop:Float = 0f
    private var paddingRight:Float = 0f
    private var paddingBottom:Float = 0f

    private val adjustRect by lazy { RectF() }

    var popWindow: PopupHelper? = null

    init {
        var animRes = 0
        // These defaults, black and 2px, remain when the view is created without attributes.
        borderColor = ContextCompat.getColor(context, android.R.color.black)
        borderWidth = 2f
        topLeftCornerRadius = cornerRadius
        topRightCornerRadius = cornerRadius
        bottomLeftCornerRadius = cornerRadius
        bottomRightCornerRadius = cornerRadius
        attrs?.let {
            // The numbers passed to the getters are positions in the BorderFrameView styleable
            // array, so they must match the order of the declared attributes.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.BorderFrameView)
            borderColor = typedArray.getColor(1, borderColor)
            borderWidth = typedArray.getDimension(2, borderWidth)
            cornerRadius = typedArray.getDimension(5, cornerRadius)

            topLeftCornerRadius = typedArray.getDimension(11, topLeftCornerRadius)
            topRightCornerRadius = typedArray.getDimension(12, topRightCornerRadius)
            bottomLeftCornerRadius = typedArray.getDimension(3, bottomLeftCornerRadius)
            bottomRightCornerRadius = typedArray.getDimension(4, bottomRightCornerRadius)

            animRes = typedArray.getResourceId(0, 0)
            if (animRes != 0){
                // The resource must inflate to an AnimatorSet or this cast throws; targeting this
                // view makes the animated properties act on the frame itself.
                animation = AnimatorInflater.loadAnimator(context, animRes) as AnimatorSet
                animation?.setTarget(this)
            }

            padding = typedArray.getDimension(6, padding)
            paddingLeft = typedArray.getDimension(8, padding)
            paddingTop = typedArray.getDimension(10, padding)
            paddingRight = typedArray.getDimension(9, padding)
            paddingBottom = typedArray.getDimension(7, padding)
            typedArray.recycle()
        }
        paint.color = borderColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
        // A nonzero cornerRadius wins over all four per-corner values: cornerRadius 12 with a
        // top-left of 4 still gives 12 on every corner.
        if (cornerRadius == 0f){

            radiusArray[0] = topLeftCornerRadius
            radiusArray[1] = topLeftCornerRadius

            radiusArray[2] = topRightCornerRadius
            radiusArray[3] = topRightCornerRadius

            radiusArray[4] = bottomRightCornerRadius
            radiusArray[5] = bottomRightCornerRadius

            radiusArray[6] = bottomLeftCornerRadius
            radiusArray[7] = bottomLeftCornerRadius
        }else{
            radiusArray[0] = cornerRadius
            radiusArray[1] = cornerRadius

            radiusArray[2] = cornerRadius
            radiusArray[3] = cornerRadius

            radiusArray[4] = cornerRadius
            radiusArray[5] = cornerRadius

            radiusArray[6] = cornerRadius
            radiusArray[7] = cornerRadius
        }



    }

    fun cancelAnimation(){
        animation?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        targetRect?.let {
            // The path is reset so rectangles from earlier draws don't accumulate; the rectangle
            // is used directly in this view's own coordinates.
            path.reset()
            path.addRoundRect(it, radiusArray, Path.Direction.CW)
            canvas.drawPath(path, paint)
        }
    }

    fun setTargetRect(rect: RectF) {
        // A nonzero padding overrides the per-side values. For rect (100,200,300,260), borderWidth
        // 2 and paddingLeft 8 with padding 0, left becomes 90; with padding 6, left becomes 92 and
        // right 308. Expanding by the whole borderWidth leaves the centred stroke half a stroke
        // clear of the padded edge.
        targetRect = if (padding == 0f) {
            RectF(
                rect.left - paddingLeft - borderWidth,
                rect.top - paddingTop - borderWidth,
                rect.right + paddingRight + borderWidth,
                rect.bottom + paddingBottom + borderWidth
            )
        }else{
            RectF(
                rect.left - padding - borderWidth,
                rect.top - padding - borderWidth,
                rect.right + padding + borderWidth,
                rect.bottom + padding + borderWidth
            )
        }

        invalidate()
    }

    fun showPopWindowTips(tips: String, xOffset:Int = 0, isGrayHomePage: Boolean = false, dismissListener: PopupWindow.OnDismissListener? = null) {
        // Returning while a popup is showing means repeated calls neither stack popups nor replace
        // the visible text.
        if (popWindow?.popupWindow?.isShowing == true){
            return
        }
        val view = LayoutInflater.from(context).inflate(R.layout.common_border_frame_pop_layout, null, false)

        val tvTips = view.findViewById<TextView>(R.id.tvTips)
        tvTips?.text = tips

        // A new helper is built on each call and replaces popWindow.
        popWindow = PopupHelper.PopupBuilder(context)
            .setContentView(view)
            .setOnDismissListener {
                // Dismissing the popup hides the frame before the caller's listener runs.
                visibility = GONE
                dismissListener?.onDismiss()
            }
            .build()

        if (isGrayHomePage){
            // Zero saturation renders the popup content in grayscale through a hardware layer.
            val paint = Paint()
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(0f)
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            view.setLayerType(LAYER_TYPE_HARDWARE, paint)
        }

        popWindow?.apply {

            // This is the y offset for showAsDropDown, which measures from this view's bottom
            // edge. For example, top 500, popup height 80, rect height 60 and 9dp at 27px give
            // 500-80-60-27 = 333.
            val totalHeight =  (targetRect?.top?.toInt()?:0) - view.measuredHeight - (targetRect?.height()?.toInt()?:0) - DisplayUtils.dpToPx(this@BorderFrameView.context, 9f)
            try {
                // If showing the popup throws, the exception is swallowed and the call returns
                // without showing anything.
                popupWindow?.showAsDropDown(this@BorderFrameView, xOffset, totalHeight)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Does nothing unless the animation attribute supplied an animator.
     */
    fun startAnimation() {
        animation?.start()
    }
}

/*
 * Warps a four-corner region of a bitmap into an upright rectangle and returns the straightened
 * crop at a requested size. A caller first sets the bitmap with bitmap() or setImageBitmap. It
 * then calls preparePath with the four start corners and the target size, which derives the end
 * rectangle, and finally start(). startAnim builds a bitmap large enough to cover every start
 * corner (fill) and shows it. startAnimation then moves the corners toward the end rectangle frame
 * by frame with setPolyToPoly, drawing each frame into one reused bitmap. When that ends,
 * drawFinishBitmap crops the end rectangle, scales it and reports it; the optional
 * BitmapChangeWatcher is told about each phase.
 */
package com.baidu.homework.activity.search.newsearchv3.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.brivolix.framework.view.anims.BitmapCreator
import com.brivolix.framework.view.anims.PointsArray
import com.brivolix.framework.view.anims.XfermodeCreator
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

//采用MATRIX模式，基于传进来的点构建Bitmap并做变形动画
class CorrectingAnimView : AppCompatImageView {
    /**
     * The phase constants are the status values passed to BitmapChangeWatcher; fillType takes one
     * of the FILL constants, and any other value falls through to a plain unmasked copy in fill.
     */
    companion object {
        const val FILL_NO_COLOR = 0
        const val FILL_WITH_COLOR = 1
        const val FILL_WITH_SHADER = 2

        //开始阶段
        const val ON_START = 0

        //填充满阶段
        const val ON_FILLED = 1

        //结束阶段
        const val ON_FINISH = 2
    }

    /**
     * The watcher gets the shown source bitmap at ON_START, the filled bitmap at ON_FILLED, and at
     * ON_FINISH either the scaled crop or null when a final size is zero or creating the bitmap
     * ran out of memory.
     */
    interface BitmapChangeWatcher {
        fun onBitmapChanged(bitmap: Bitmap?, status: Int)
    }

    /** 是否开启动画 */
    var enableAnim: Boolean = true

    /** debug模式 */
    private var debug = false

    /** 动画时长 */
    var duration: Long = 150L
        set(value) {
            // A zero duration switches animation off, but setting a nonzero duration later does
            // not switch it back on; enableAnim has to be reset by hand.
            field = value
            if (value == 0L) {
                enableAnim = false
            }
        }

    /** 动画开始和结束后是否要对齐Matrix */
    var keepMatrix = true

    /** 自定义图片绑定逻辑 */
    private var bitmapChangeWatcher: BitmapChangeWatcher? = null

    /**
     * 坐标计算的时候可能得到一些负值，需要修正。
     * */
    private var offsetLeft = 0
    private var offsetTop = 0

    /**
     * 起始点和结束点
     * */
    private var dstStartPoints: FloatArray? = null
    /**
     * Both arrays hold four x,y corners as eight floats; computeEnd writes the end corners as
     * top-left, top-right, bottom-right, bottom-left, the order computeMaxRect depends on.
     */
    private var dstEndPoints: FloatArray? = null

    /**
     * 当前的Bitmap
     * 使用遮罩填充前的原图
     * */
    private var currentBitmap: Bitmap? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * 填充类型
     * FILL_WITH_SHADER 使用shader填充
     * FILL_NO_COLOR 使用空白 + 裁切的方式来填充
     * FILL_WITH_COLOR 使用使用纯色 + 裁切的方式来填充
     * */
    var fillType: Int = FILL_WITH_SHADER

    private fun init() {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * computeEnd reads currentBitmap, so a bitmap must be set before this call; without one the
     * end points keep their old value (null on a new view) and start() returns false. Width and
     * height are the size of the image finally reported.
     */
    fun preparePath(start: FloatArray?, width: Float, height: Float): CorrectingAnimView {
        computeEnd(currentBitmap, width, height)
        dstStartPoints = start
        return this
    }

    fun start(): Boolean {
        return startAnim()
    }

    /**
     * Internal method to perform set bitmap
     * */
    private fun internalSetImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        // Every internal set also replaces currentBitmap, so after an animation it refers to the
        // last frame bitmap rather than the caller's source.
        currentBitmap = bm
    }

    /**
     * Returns false when corners or bitmap are missing or fill yields null, otherwise true once
     * the animation is launched; the result only arrives later through the watcher.
     */
    private fun startAnim(): Boolean {
        //check points array
        val endPoints = dstEndPoints ?: return false
        val startPoints = dstStartPoints ?: return false

        // no bitmap
        val bitmap = currentBitmap ?: return false

        // 监听
        scaleType = ImageView.ScaleType.FIT_CENTER
        this.internalSetImageBitmap(bitmap)
        bitmapChangeWatcher?.onBitmapChanged(bitmap, ON_START)

        // 填充Bitmap
        val isClip = needFill(currentBitmap, dstStartPoints)
        val fillBitmap = fill(currentBitmap, dstStartPoints)

        // 监听
        if (null == fillBitmap) {
            return false
        }
        bitmapChangeWatcher?.onBitmapChanged(fillBitmap, ON_FILLED)

        // The filled bitmap's origin is the top-left of the start bounds, so with keepMatrix the
        // old fitted matrix is shifted by that corner to keep the content in place on screen.
        if (keepMatrix) {
            this.setImageWithOldMatrix(fillBitmap, startPoints)
        } else {
            this.internalSetImageBitmap(fillBitmap)
        }

        // 动画进行
        anim(fillBitmap, startPoints, endPoints, isClip)

        return true
    }

    /**
     * 保留原Matrix，按起始点边界平移后显示填充后的Bitmap
     * */
    private fun setImageWithOldMatrix(fillBitmap: Bitmap?, animStart: FloatArray) {
        //load matrix
        val matrix = imageMatrix
        // The matrix is read while FIT_CENTER is still in effect, so the fitted placement carries
        // over into MATRIX mode.
        scaleType = ImageView.ScaleType.MATRIX

        this.internalSetImageBitmap(fillBitmap)
        val srcCoveredBounds = BoundsHelper.getBounds(animStart)
        matrix?.preTranslate(srcCoveredBounds[0], srcCoveredBounds[1])
        imageMatrix = matrix
    }

    /**
     * 判断精准裁剪的时候是否会超出大小
     * */
    private fun needFill(bitmap: Bitmap?, points: FloatArray?): Boolean {
        if (bitmap == null) return false
        if (points == null) return false
        // Bounds are read as left, top, right, bottom: for a 100x200 bitmap, bounds with left -10
        // give true, while bounds inside 0..100 by 0..200 give false.
        return BoundsHelper.getBounds(points).let { bounds ->
            // 判断是否超出图片范围
            bounds[0] < 0 || bounds[1] < 0
                    || bounds[2] > bitmap.width
                    || bounds[3] > bitmap.height
        }
    }

    /**
     * 动画逻辑
     * 插值法，扭曲边
     * */
    private fun anim(
        bitmap: Bitmap,
        animStart: FloatArray,
        animEnd: FloatArray,
        isClip: Boolean
    ) {
        val bounds = BoundsHelper.getBounds(animStart)

        val boundsAfterFix = BoundsHelper.getBounds(animStart)
        val left = boundsAfterFix[0]
        val top = boundsAfterFix[1]

        // 记录偏移量
        offsetLeft = bounds[0].toInt() - left.toInt()
        offsetTop = bounds[1].toInt() - top.toInt()

        // 采用扭曲的动画方式
        if (isClip) {
            // 对负值坐标进行平移
            val startOffset = PointsArray.copyWithOffset(animStart, min(left, 0f), min(top, 0f))
            val endOffset = PointsArray.addTopPoint(
                PointsArray.addLeftPoint(animEnd, min(left, 0f)), min(top, 0f)
            )
            startAnimation(bitmap, startOffset, endOffset)
        } else {
            startAnimation(bitmap, animStart, animEnd)
        }
    }

    /**
     * 按顶点生成遮罩并裁切Bitmap
     * */
    private fun crop(bitmap: Bitmap?, points: FloatArray?): Bitmap? {
        if (bitmap != null) {
            return XfermodeCreator.createBitmapWithShade(
                bitmap,
                XfermodeCreator.createShadeWithPoints(bitmap.width, bitmap.height, points!!)
            )
        }
        return null
    }

    /**
     * 填充空白 Bitmap
     * */
    private fun fill(bitmap: Bitmap?, points: FloatArray?): Bitmap? {
        if (bitmap == null) return null
        if (points == null) return bitmap

        // 按填充类型生成覆盖所有顶点的Bitmap
        val bounds = BoundsHelper.getBounds(points)
        val left = bounds[0]
        val top = bounds[1]
        val right = bounds[2]
        val bottom = bounds[3]
        val minLeft = min(0f, left)
        val minTop = min(0f, top)
        val overRight = max(0f, right - bitmap.width)
        val overBottom = max(0f, bottom - bitmap.height)
        // The result spans the bitmap plus any overhang on each side. Example: a 100x200 bitmap
        // with bounds left -10, top 5, right 120, bottom 190 gives minLeft -10, minTop 0,
        // overRight 20, overBottom 0, so the result is 130x200.
        val fillWidth = (abs(minLeft) + bitmap.width + overRight).toInt()
        val fillHeight = (abs(minTop) + bitmap.height + overBottom).toInt()
        val config = Bitmap.Config.ARGB_8888
        val filledBitmap = Bitmap.createBitmap(fillWidth, fillHeight, config)
        val canvas = Canvas(filledBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        when (fillType) {
            // The quad path is filled with the bitmap as a CLAMP shader, so any part of the quad
            // outside the source repeats the source's edge pixels instead of staying empty.
            FILL_WITH_SHADER -> {
                val shaderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                val matrix = Matrix()
                // This moves the shader so that bitmap pixel (0,0) lands at (-left, -top), the same
                // offset applied to the path.
                matrix.postTranslate(-left, -top)
                val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                shader.setLocalMatrix(matrix)
                shaderPaint.shader = shader
                canvas.drawPath(BitmapCreator.createScene(PointsArray.copyWithOffset(points, left, top)), shaderPaint)
            }
            FILL_WITH_COLOR -> {
                // A gray quad is drawn first; SRC_ATOP then paints the bitmap only where the quad
                // is, so gray remains wherever the quad reaches past the source.
                paint.color = Color.GRAY
                canvas.drawPath(BitmapCreator.createScene(PointsArray.copyWithOffset(points, left, top)), paint)
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                canvas.drawBitmap(bitmap, -left, -top, paint)
            }
            FILL_NO_COLOR -> {
                // The quad is drawn into a separate mask, and DST_IN with that mask keeps the
                // drawn bitmap only inside the quad, leaving everything outside transparent.
                paint.color = Color.GRAY
                val maskBitmap = Bitmap.createBitmap(fillWidth, fillHeight, config)
                Canvas(maskBitmap).drawPath(BitmapCreator.createScene(PointsArray.copyWithOffset(points, left, top)), paint)
                canvas.drawBitmap(bitmap, -left, -top, paint)
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                canvas.drawBitmap(maskBitmap, 0f, 0f, paint)
            }
            else -> {
                // For an unknown fill type, the bitmap is copied at the same offset with no mask.
                canvas.drawBitmap(bitmap, -left, -top, paint)
            }
        }
        return filledBitmap
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        currentBitmap = bm
    }

    /**
     * 设置图片，返回自身便于链式调用
     * */
    fun bitmap(bm: Bitmap?): CorrectingAnimView {
        this.scaleType = ImageView.ScaleType.FIT_CENTER
        setImageBitmap(bm)
        return this
    }

    fun setBitmapChangeWatcher(bitmapChangeWatcher: CorrectingAnimView.BitmapChangeWatcher) {
        this.bitmapChangeWatcher = bitmapChangeWatcher
    }

    /**
     * 计算四边形的外接边界
     * */
    fun computeMaxRect(array: FloatArray): FloatArray {
        // The min and max pairs assume corner order TL, TR, BR, BL. For end points
        // 0,100,600,100,600,900,0,900 the result is 0,100,600,900. A non-empty array shorter than
        // eight floats throws.
        if (array.isEmpty()) {
            return floatArrayOf(0f, 0f, 0f, 0f)
        }
        return floatArrayOf(
            min(array[0], array[6]),
            min(array[1], array[3]),
            max(array[2], array[4]),
            max(array[5], array[7])
        )
    }

    /**
     * 计算动画结束时的顶点和最终图片大小
     * */
    private fun computeEnd(bitmap: Bitmap?, width: Float, height: Float) {
        if (bitmap == null) return
        val bWidth = bitmap.width
        val bHeight = bitmap.height
        val vWidth = this.width
        val vHeight = this.height
        val bRatio = bWidth / bHeight
        // finalHeight keeps the target aspect ratio at the bitmap's width. Example: bitmap
        // 600x1000 with target 300x400 gives 800.
        val finalHeight = height * bWidth / width
        val left =
            (scaleX * bWidth - bWidth) / 2 - (bWidth.toFloat() - bWidth.toFloat()) / 2
        val right = left + bWidth
        // With scaleY 1 the end rectangle is centred vertically on the bitmap: (1000 - 800) / 2
        // gives top -100 here, so the rectangle spans -100 to 700.
        val top =
            (scaleY * bHeight - bHeight) / 2 - (finalHeight - bHeight) / 2
        val bottom = top + finalHeight
        dstEndPoints = floatArrayOf(left, top, right, top, right, bottom, left, bottom)
        animatedImageFinalWidth = bWidth.toFloat().toInt()
        animatedImageFinalHeight = finalHeight.toInt()
        generatedImageWidth = width.toInt()
        generatedImageHeight = height.toInt()
    }

    /**
     * 动画完毕之后，按结束点裁剪出最终图片并缩放到目标大小
     * */
    private fun drawFinishBitmap(dstStart: FloatArray, dstEnd: FloatArray, transformedBitmap: Bitmap) {
        // A zero size here means computeEnd produced an empty crop or target, so the watcher gets
        // null rather than a createBitmap failure.
        if (animatedImageFinalWidth == 0
            || animatedImageFinalHeight == 0
            || generatedImageWidth == 0
            || generatedImageHeight == 0
        ) {
            bitmapChangeWatcher?.onBitmapChanged(null,
                ON_FINISH
            )
            return
        }
        try {
            val finalBitmap = Bitmap.createBitmap(
                animatedImageFinalWidth,
                animatedImageFinalHeight,
                transformedBitmap.config ?: Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(finalBitmap)
            val paint = Paint()
            val bounds = computeMaxRect(dstEnd)
            // The transformed frame is shifted up and left by the non-negative part of the end
            // bounds' top-left, so that corner becomes the crop's origin.
            canvas.drawBitmap(
                transformedBitmap,
                -max(0f, bounds[0]),
                -max(0f, bounds[1]),
                paint
            )
            // The crop, animatedImageFinalWidth by animatedImageFinalHeight, is resized with
            // filtering to the size given to preparePath, for example 600x800 down to 300x400.
            val scaledBitmap = Bitmap.createScaledBitmap(finalBitmap, generatedImageWidth, generatedImageHeight, true)
            bitmapChangeWatcher?.onBitmapChanged(scaledBitmap, ON_FINISH)

        } catch (e: OutOfMemoryError) {
            bitmapChangeWatcher?.onBitmapChanged(null, ON_FINISH)
        }
    }

    // 图片裁剪后大小
    private var animatedImageFinalWidth = 0
    private var animatedImageFinalHeight = 0

    // 切出来的图片大小
    private var generatedImageWidth = 0
    private var generatedImageHeight = 0

    private fun startAnimation(bitmap: Bitmap?, start: FloatArray, end: FloatArray) {
        if (bitmap == null) {
            return
        }
        val srcWidth = bitmap.width
        val srcHeight = bitmap.height

        //初始的位置
        val srcPoints = PointsArray.copy(start)

        //插值的起点
        val startPoints = srcPoints.clone()

        // 创建足够容纳最终图片的空白Bitmap
        val width: Int = max(animatedImageFinalWidth, srcWidth)
        val height: Int = max(animatedImageFinalHeight, srcHeight)
        val blankBitmap = Bitmap.createBitmap(
            width, height, bitmap.config ?: Bitmap.Config.ARGB_8888
        )

        // 记录图片填充空白后的左上角TopLeft
        val padLeft = Ref.FloatRef()
        val padTop = Ref.FloatRef()
        if (animatedImageFinalWidth > srcWidth) {
            padLeft.element = max((animatedImageFinalWidth - srcWidth) / 2f, 0f)
        }
        if (animatedImageFinalHeight > srcHeight) {
            padTop.element = max((animatedImageFinalHeight - srcHeight) / 2f, 0f)
        }

        // matrix Offset for Top Left
        imageMatrix.preTranslate(-padLeft.element, -padTop.element)
        val canvas = Canvas(blankBitmap)
        val paint = Paint()
        val matrix = Matrix()

        // 插值动画
        if (enableAnim) {
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = duration
            val newFloats = FloatArray(8)

            //计算轨迹添加偏移量
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // Each coordinate moves linearly: start x 40 and end x 0 give 20 at value 0.5.
                for (i in 0..7) {
                    val newValue = startPoints[i]
                    val endValue = end[i] - startPoints[i]
                    val d = endValue * value
                    newFloats[i] = newValue + d
                }
                matrix.reset()
                // Maps the original four corners onto the interpolated ones, so at value 1 the
                // quad lands exactly on the end rectangle.
                matrix.setPolyToPoly(srcPoints, 0, newFloats, 0, 4)
                matrix.postTranslate(padLeft.element, padTop.element)
                // The same bitmap is reused for every frame, so it is cleared first or earlier
                // frames would show through.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                if (debug) {
                    canvas.drawColor(Color.WHITE)
                }
                canvas.drawBitmap(bitmap, matrix, paint)
                this@CorrectingAnimView.internalSetImageBitmap(blankBitmap)
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    drawFinishBitmap(startPoints, end, blankBitmap)
                }
            })
            animator.start()
        } else {
            // Without animation the end mapping is drawn once, and the finish is reported
            // synchronously, inside start().
            matrix.setPolyToPoly(srcPoints, 0, end, 0, 4)
            matrix.postTranslate(padLeft.element, padTop.element)
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)
            if (debug) {
                canvas.drawColor(Color.WHITE)
            }
            canvas.drawBitmap(bitmap, matrix, paint)
            this@CorrectingAnimView.internalSetImageBitmap(blankBitmap)
            drawFinishBitmap(startPoints, end, blankBitmap)
        }
    }

}

/*
 * Draws a ring whose foreground arc shrinks from full to empty over a countdown, with an optional
 * bitmap centred on top. Style attributes are read once in init. onSizeChanged builds the circle
 * path and its PathMeasure from the view size. startCountdown drives progress through a
 * CountDownTimer whose every tick calls invalidate, so onDraw cuts the matching segment of the
 * circle. No arc can appear before onSizeChanged has run, since pathMeasure stays null and
 * pathLength stays zero until then.
 */
package com.brivolix.framework.view.progress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import com.brivolix.framework.R
import kotlin.math.min

class CountdownCircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the paint is built on first use after init has set the stroke width and colour; a
     * plain initializer would run before init and keep the default values.
     */
    private val backgroundPaint by lazy {
        Paint().apply {
            color = backgroundStrokeColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            strokeWidth = backgroundStrokeWidth
        }
    }

    private val frontPaint by lazy {
        Paint().apply {
            color = frontStrokeColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            strokeWidth = frontStrokeWidth
        }
    }

    private val circlePath by lazy {
        Path()
    }


    private val progressPath by lazy {
        Path()
    }

    private var pathMeasure: PathMeasure? = null
    private var pathLength: Float = 0f
    private var radius: Float = 0f
    private var px: Float = 0f
    private var py: Float = 0f

    /**
     * Fraction of the ring still shown, from 1 (full) down to 0 when the countdown finishes.
     */
    private var progress = 1.0f



    private var backgroundStrokeWidth = 4f
    private var frontStrokeWidth = 4f
    private var backgroundStrokeColor = Color.GRAY
    private var frontStrokeColor = Color.BLUE
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var duration = 0L
    private var countDownTimer: CountDownTimer? = null

    private var centerImageResId = -1
    private var centerImage: Bitmap? = null
    private var centerImageWidth = -1f
    private var centerImageHeight = -1f

    private var scaleCenterImage: Bitmap? = null

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CountdownCircleProgressBar,
            defStyleAttr,
            0
        )
        try {
            backgroundStrokeWidth =
                typedArray.getDimension(R.styleable.CountdownCircleProgressBar_backgroundStrokeWidth, 4f)
            frontStrokeWidth = typedArray.getDimension(R.styleable.CountdownCircleProgressBar_frontStrokeWidth, 4f)
            backgroundStrokeColor =
                typedArray.getColor(R.styleable.CountdownCircleProgressBar_backgroundStrokeColor, Color.GRAY)
            frontStrokeColor =
                typedArray.getColor(R.styleable.CountdownCircleProgressBar_frontStrokeColor, Color.GREEN)
            centerImageResId = typedArray.getResourceId(R.styleable.CountdownCircleProgressBar_centerImage, -1)
            // -1 means the centerImage attribute is absent, and only then are the bitmap and its
            // size left unset.
            if (centerImageResId != -1) {
                centerImage = BitmapFactory.decodeResource(resources, centerImageResId)
                centerImageWidth = typedArray.getDimension(R.styleable.CountdownCircleProgressBar_centerImageWidth, -1f)
                centerImageHeight =
                    typedArray.getDimension(R.styleable.CountdownCircleProgressBar_centerImageHeight, -1f)

                // A missing width or height attribute falls back to the decoded bitmap's own pixel
                // size.
                if (centerImageWidth == -1f) {
                    centerImageWidth = centerImage?.width?.toFloat() ?: -1f
                }
                if (centerImageHeight == -1f) {
                    centerImageHeight = centerImage?.height?.toFloat() ?: -1f
                }
            }
        } finally {
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Rotating by -90 degrees about the centre moves the circle's start point from 3 o'clock
        // to 12 o'clock.
        canvas.rotate(-90f, px, py)
        canvas.drawPath(circlePath, backgroundPaint)
        progressPath.reset()
        // The kept arc runs from stopDistance to the path's end; with pathLength 300 and progress
        // 0.25, stopDistance is 225 and a segment 75 long is drawn.
        val stopDistance = pathLength * (1 - progress)
        pathMeasure?.getSegment(stopDistance, pathLength, progressPath, true)
        canvas.drawPath(progressPath, frontPaint)
        canvas.restore()

        centerImage?.let {
            val left = (width - centerImageWidth) / 2
            val top = (height - centerImageHeight) / 2
            // The scaled bitmap is made on the first draw and then reused, so later size changes
            // do not rebuild it.
            if (scaleCenterImage == null) {
                scaleCenterImage =
                    Bitmap.createScaledBitmap(it, centerImageWidth.toInt(), centerImageHeight.toInt(), true)
            }
            canvas.drawBitmap(scaleCenterImage!!, left, top, null)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        val edgeLength = min(viewWidth, viewHeight)
        val padding = edgeLength / 2
        // Leaves backgroundStrokeWidth of room at the edge. A 100×80 view with stroke 4 gives
        // edgeLength 80, padding 40 and radius 36, and a padding of 4 or less gives radius 0.
        radius = if (padding > backgroundStrokeWidth) padding - backgroundStrokeWidth else 0f
        px = viewWidth / 2
        py = viewHeight / 2
        circlePath.reset()
        circlePath.addCircle(px, py, radius, Path.Direction.CW)
        pathMeasure = PathMeasure(circlePath, false)
        pathMeasure?.let {
            pathLength = it.length
        }
    }

    fun startCountdown(durationInMillis: Long) {
        duration = durationInMillis
        // Cancelling the previous timer keeps two countdowns from writing progress at the same
        // time.
        countDownTimer?.cancel()
        // The 16 ms interval gives about one tick per frame.
        countDownTimer = object : CountDownTimer(durationInMillis, 16L) {
            override fun onFinish() {
                progress = 0f
                invalidate()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Remaining time over the total, so 1500 ms left of 3000 gives progress 0.5.
                progress = millisUntilFinished.toFloat() / durationInMillis
                invalidate()
            }
        }.start()
    }
}

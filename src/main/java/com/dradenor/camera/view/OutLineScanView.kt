/*
 * Shows an image after edge detection, with a bright band sweeping down over it. setImageBitmap
 * copies the incoming pixels and hands TaskExecutor two tasks: one runs SobelRecognition into a
 * fresh array, the next writes that array into a private ARGB_8888 bitmap and passes it to the
 * superclass. onDraw uses the progress value to place a white gradient band and keeps the image
 * only inside that band. startAnim drives progress from 0 to 1 by property name, and each change
 * asks for a redraw. Detaching cancels the animation and recycles the bitmap.
 */
package com.dradenor.camera.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView

import com.dradenor.img.SobelRecognition

import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor

import kotlin.jvm.JvmOverloads

class OutLineScanView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null
) : AppCompatImageView(context!!, attrs) {

    private var bitmap: Bitmap? = null
    var animator: ObjectAnimator? = null

    /**
     * The band is one third of the drawable's height; for example, a 900 px image gets a 300 px
     * band.
     */
    private val scanProgress = 1f / 3f
    private val bgColor = 0x55000000
    private val maskRect = Rect()
    private var maskShader: LinearGradient? = null

    /**
     * Keep stops shrinking tools from removing or renaming setProgress, which ObjectAnimator finds
     * by reflection from the string "progress".
     */
    @set:Keep
    var progress: Float = 0f
        set(value) {
            field = value
            // Redraws are skipped once the bitmap is gone or recycled, so animator ticks never
            // draw freed pixels.
            bitmap?.let {
                if (!it.isRecycled) invalidate()
            }
        }

    init {
        init()
    }

    private fun init() {
        setBackgroundColor(bgColor)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animation stops before the recycle, so no later progress change can request a draw
        // of the freed bitmap.
        stopAnim()
        bitmap?.let {
            it.recycle()
            bitmap = null
        }
    }

    private var porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    private var maskPaint = Paint()
    private var maskMatrix = Matrix()
    /**
     * Starting at -1 makes the first call always build the shader.
     */
    private var lastShaderHeight = -1
    private fun prepareMaskRectAndPaint() {
        val bounds = drawable.bounds
        val height = (bounds.height() * scanProgress).toInt()
        // The band slides through the height left over after its own size; for 900 px with
        // progress 0.5, translate is 0.5 * 600 = 300, so the rect spans 300..600.
        val translate = (progress * (bounds.height() - height)).toInt()
        maskRect.set(
                0,
                translate,
                bounds.width(),
                height + translate
        )

        // The gradient is defined from 0 to the band height and rebuilt only when that height
        // changes; its position comes from the local matrix set below.
        if (maskShader == null || lastShaderHeight != height) {
            maskShader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    height.toFloat(),
                    intArrayOf(Color.TRANSPARENT, Color.WHITE, Color.TRANSPARENT),
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
            )
            maskPaint.shader = maskShader
            maskPaint.color = Color.WHITE
            lastShaderHeight = height
        }

        maskMatrix.setTranslate(0f, translate.toFloat())
        maskShader?.setLocalMatrix(maskMatrix)
    }

    override fun onDraw(canvas: Canvas) {
        if (drawable != null && bitmap != null && bitmap?.isRecycled == false && bitmap?.width != 0 && bitmap?.height != 0) {
            if (imageMatrix == null && paddingLeft == 0 && paddingTop == 0) {
                drawable.draw(canvas)
            } else {
                // The offscreen layer keeps the blend limited to the band and the image, leaving
                // the view's translucent background untouched.
                val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
                canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
                if (imageMatrix != null) {
                    canvas.concat(imageMatrix)
                }
                prepareMaskRectAndPaint()
                canvas.drawRect(maskRect, maskPaint)
                (drawable as BitmapDrawable?)?.paint?.xfermode = porterDuffXfermode
                drawable.draw(canvas)
                canvas.restoreToCount(saveCount)
            }

        }
    }

    override fun setImageBitmap(tempBitmap: Bitmap?) {
        val height = tempBitmap?.height ?: 0
        val width = tempBitmap?.width ?: 0
        // Null or empty input returns early and leaves the current image in place.
        if (tempBitmap == null || height == 0 || width == 0) return
        val intData = IntArray(width * height)
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        tempBitmap.getPixels(intData, 0, width, 0, 0, width, height)
        recognition(IntArray(width * height), intData, width, height) {
            super.setImageBitmap(it)
        }
    }

    /**
     * Sets the scanned photo; its callers hand in the bitmap already turned by rotateAngle, so the
     * angle is not applied again.
     */
    fun setBitmap(tempBitmap: Bitmap?, rotateAngle: Int) {
        setImageBitmap(tempBitmap)
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun startAnim() {
        // A new animator is made on each call, but it is started only if a bitmap already exists;
        // each sweep lasts 1000 ms and repeats without end.
        animator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f)
        animator?.duration = 1000
        animator?.repeatCount = ObjectAnimator.INFINITE
        if (bitmap != null) {
            animator?.start()
        }
    }

    fun stopAnim() {
        animator?.let {
            it.cancel()
            animator = null
        }
    }

    // Runs the Sobel edge detection first, then copies the result into the bitmap and hands it to the callback.
    private fun recognition(result: IntArray, mmap: IntArray, width: Int, height: Int, callback: (Bitmap) -> Unit) {
        TaskExecutor.execute(object : Task() {
            override fun work() {
                try {
                    SobelRecognition.recognitionReturn(result, mmap, width, height, 0.8, 0.1, 0.05, 200)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }, object : Task() {
            override fun work() {
                try {
                    // The copy happens only when the dimensions fit a live bitmap; a null bitmap
                    // makes the !! below throw, which the catch prints.
                    if (bitmap != null && height <= bitmap?.height ?: 0 && width <= bitmap?.width ?: 0 && bitmap?.isRecycled == false) {
                        bitmap?.setPixels(result, 0, width, 0, 0, width, height)
                    }
                    callback(bitmap!!)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        })
    }
}

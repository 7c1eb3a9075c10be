/*
 * Draws a guide bitmap beside a clickable correction bubble and animates its scale in and out.
 * showGuide runs an ObjectAnimator on guideScale and, given a callback, a RectUpdateListener that
 * passes guideRect to the callback each frame. drawGuide reads guideScale on every draw and
 * rewrites guideRect with the bitmap's on-screen box, so the callback sees the box from the latest
 * draw.
 */
package com.baidu.homework.activity.search.correct

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.permission.CallBack
import app.display2.DisplayUtils

/**
 * 批改气泡的引导图绘制
 */
class CorrectGuideImpl : ISearchGuide {
    /**
     * At 0, nothing is drawn; below 1, the scale also sets the alpha.
     */
    @JvmField
    var guideScale: Float = 1f
    private val guideMatrix = Matrix()
    @JvmField
    val guideRect = RectF()

    fun drawGuide(
        canvas: Canvas, bubble: CorrectBubble,
        guideBitmap: Bitmap, paint: Paint, topCutDiff: Float,
        scale: Float, cutHeightDiff: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    canvas,
                    bubble,
                    guideBitmap,
                    paint,
                    java.lang.Float.valueOf(topCutDiff),
                    java.lang.Float.valueOf(scale),
                    cutHeightDiff
                ), this, CorrectGuideImpl.changeQuickRedirect, false, 6482, arrayOf<Class<*>>(
                    Canvas::class.java,
                    CorrectBubble::class.java,
                    Bitmap::class.java,
                    Paint::class.java,
                    Float::class.javaPrimitiveType!!,
                    Float::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!
                ), Void.TYPE
            ).isSupported
        ) return
        val bounds = bubble.bounds
        // Nothing is drawn unless the bubble is clickable, bubbleFlag is 1 and guideScale is above
        // 0.
        if (bubble.supportClick && bubble.bubbleFlag == 1 && guideScale > 0f) {
            // Centres the scaled bitmap on the bubble: left 100, width 60, topCutDiff 1, a bitmap
            // 80 wide and guideScale 1 give x = 100 + 30 − 40 = 90.
            val x = bounds.left * topCutDiff +
                    bounds.width() / 2 * topCutDiff - guideBitmap.width * guideScale / 2
            // STYLE_FULL places the guide 8 dp below the bubble's bottom; any other value places
            // the guide's bottom 8 dp above the bubble's top. x uses topCutDiff while y uses
            // scale.
            val y =
                if (cutHeightDiff == CutDialogHelper.STYLE_FULL) {
                    bounds.top * scale + bounds.height() * scale + DisplayUtils.dpToPx(
                        8f
                    )
                } else {
                    bounds.top * scale - guideBitmap.height * guideScale - DisplayUtils.dpToPx(8f)
                }
            guideRect.left = x
            guideRect.top = y
            guideRect.right = x + guideBitmap.width * guideScale
            guideRect.bottom = y + guideBitmap.height * guideScale

            guideMatrix.reset()
            // Translating and then scaling about (x, y) keeps the bitmap's top-left at (x, y)
            // while its size follows guideScale, matching guideRect.
            guideMatrix.postTranslate(x, y)
            guideMatrix.postScale(guideScale, guideScale, x, y)
            // Alpha follows the scale, so 0.5 gives 127, and it stays 255 above 1.
            paint.setAlpha(if (guideScale > 1) 255 else (guideScale * 255).toInt())
            canvas.drawBitmap(guideBitmap, guideMatrix, paint)
        }
    }

    /**
     * Keep stops shrinking from removing or renaming this setter, which ObjectAnimator looks up by
     * name.
     */
    @Keep
    fun setGuideScale(scale: Float) {
        guideScale = scale
    }

    /**
     * Scales guideScale from 0 to 1 to show the guide, or from 1 to 0 to hide it, over 700 ms;
     * each frame hands guideRect to callBack. Hiding an already hidden guide does nothing.
     */
    override fun showGuide(showOrHide: Boolean, callBack: CallBack<RectF>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(showOrHide, callBack), this, changeQuickRedirect, false, 6481,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType, CallBack::class.java), Void.TYPE).isSupported) {
            return
        }
        if (showOrHide || guideScale != 0f) {
            // ObjectAnimator reaches guideScale through setGuideScale.
            val animator = ObjectAnimator.ofFloat(this, "guideScale", if (showOrHide) 0f else 1f, if (showOrHide) 1f else 0f)
            animator.duration = 700
            if (callBack != null) {
                // Each call starts a new animator and earlier ones are not cancelled, so
                // overlapping calls both write guideScale.
                animator.addUpdateListener(RectUpdateListener(callBack, guideRect))
            }
            animator.start()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Cycles a five-bitmap bubble animation on the main looper and draws the current frame at the
 * lower-right corner of each box passed to drawBubble. startAnimation posts frame 0 to
 * AnimatorHandler, and each message reaches onFrame. onFrame stores the frame, hands the collected
 * boxes to the callback, and posts the next frame 100 ms later, wrapping after frame 4. Boxes
 * collect in a shared set across draws and nothing here removes them, so the callback sees every
 * box drawn so far. stopAnimation drops pending messages, which ends the loop.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.baidu.homework.R
import com.baidu.homework.common.utils.BitmapUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.utils.SafeScreenUtil
import com.dradenor.permission.CallBack
import java.lang.ref.WeakReference

class BubbleAnimator(val context: Context, value: Boolean) {
    private var callback: CallBack<HashSet<RectF>>? = null
    private val bitmaps = ArrayList<Bitmap>()
    private val bubbleWidth: Int
    private val bubbleHeight: Int
    private val margin: Int
    private var currentFrame = 0
    /**
     * Boxes from every drawBubble call; RectF compares by value, so a repeated box with the same
     * edges is stored once.
     */
    private val bubbles = HashSet<RectF>()
    /**
     * 4 is the last index of the five bitmaps, so currentFrame stays within 0..4 and
     * bitmaps[currentFrame] stays in range.
     */
    private val maxFrame = 4
    private val handler: AnimatorHandler

    /**
     * Holds the animator weakly so pending frame messages do not keep it alive; once it is
     * collected, arriving messages do nothing.
     */
    private class AnimatorHandler internal constructor(private val owner: WeakReference<BubbleAnimator>) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            if (PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 7454, arrayOf<Class<*>>(Message::class.java), Void.TYPE).isSupported) {
                return
            }
            val any = owner.get()
            if (any != null && !PatchProxy.proxy(
                    arrayOf<Any>(any, message.what), null, BubbleAnimator.changeQuickRedirect, true, 7453,
                    arrayOf<Class<*>>(BubbleAnimator::class.java, Integer.TYPE), Void.TYPE
                ).isSupported
            ) {
                any.onFrame(message.what)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    init {
        handler = AnimatorHandler(WeakReference(this))
        // Every frame bitmap is decoded at 48 by 16 dp, and the inset margin is 2 dp.
        bubbleWidth = SafeScreenUtil.dp2px(context, 48f)
        bubbleHeight = SafeScreenUtil.dp2px(context, 16f)
        val ids = intArrayOf(R.drawable.bg_bubble_1, R.drawable.bg_bubble_2, R.drawable.bg_bubble_3, R.drawable.bg_bubble_4, R.drawable.bg_bubble_5)
        var i = 0
        while (i < ids.size) {
            bitmaps.add(BitmapUtils2.decodeResource(context, ids[i], bubbleWidth, bubbleHeight))
            i++
        }
        margin = SafeScreenUtil.dp2px(context, 2f)
    }

    fun drawBubble(box: RectF, canvas: Canvas, paint: Paint, rateW: Float, rateH: Float, last: Boolean, start: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(box, canvas, paint, rateW, rateH, if (last) 1.toByte() else 0.toByte(), start),
                this, changeQuickRedirect, false, 7450,
                arrayOf<Class<*>>(
                    RectF::class.java, Canvas::class.java, Paint::class.java, java.lang.Float.TYPE, java.lang.Float.TYPE,
                    java.lang.Boolean.TYPE, Integer.TYPE
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        bubbles.add(box)
        // Uses the frame set by the latest onFrame; before any frame arrives this is frame 0.
        val bitmap = bitmaps[currentFrame]
        val userW = bitmap.getScaledWidth(canvas)
        val userH = bitmap.getScaledHeight(canvas)
        val height = box.bottom
        val h = height - box.top
        val wb = box.right - box.left
        // The bitmap is drawn only when the box is larger than the bitmap plus margin in both
        // height and width; smaller boxes are still recorded but stay blank.
        if (h > userH + margin) {
            if (wb > userW + margin) {
                // Anchors at the scaled right and bottom edges, inset by bitmap size and margin,
                // with start shifting further left. For example, right=100, rateW=2, userW=96,
                // margin=4 and start=0 give x = 200 - 96 - 4 = 100.
                val x = box.right * rateW - userW - margin - start
                val y = height * rateH - margin - userH
                canvas.drawBitmap(bitmap, x, y, paint)
            }
        }
    }

    fun stopAnimation() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7452, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        handler.removeCallbacksAndMessages(null)
    }

    fun startAnimation(callback: CallBack<HashSet<RectF>>) {
        if (PatchProxy.proxy(arrayOf<Any>(callback), this, changeQuickRedirect, false, 7451, arrayOf<Class<*>>(CallBack::class.java), Void.TYPE).isSupported) {
            return
        }
        this.callback = callback
        // Clearing first keeps a single frame chain running when startAnimation is called again.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessage(0)
    }

    private fun onFrame(frame: Int) {
        if (PatchProxy.proxy(arrayOf(frame), this, changeQuickRedirect, false, 7449, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        currentFrame = frame
        if (callback != null) {
            callback!!.call(bubbles)
        }
        // The message's what field carries the frame number: frame 4 is followed by 0 and any
        // other frame by frame+1, so the loop repeats until stopAnimation.
        handler.sendEmptyMessageDelayed(if (frame == maxFrame) 0 else frame + 1, 100L)
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

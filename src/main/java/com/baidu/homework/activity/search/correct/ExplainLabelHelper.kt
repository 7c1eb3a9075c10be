/*
 * Draws a small five-frame label animation into bubble rectangles on a caller's canvas. The init
 * block decodes the five drawables at 48×16 dp. showExplainAnimation starts a main-looper loop
 * that advances the frame index every 100 ms and passes the collected bubble rectangles to the
 * callback each tick. The caller's drawing code calls drawExplainBitmap, which records the bubble
 * and paints the current frame in its bottom-right corner. quit stops the loop.
 */
package com.baidu.homework.activity.search.correct

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.baidu.homework.R
import com.baidu.homework.common.utils.BitmapDecodeUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.parent.utils.SafeScreenUtil
import com.dradenor.permission.CallBack

/**
 *
 * 蒙层图片加载&&动画显示
 **/
class ExplainLabelHelper(val context: Context) {

    /**
     * The frame index the loop starts from and returns to after the last frame.
     */
    private var INIT_STATUS: Int = 0

    private val animationImages: MutableList<Bitmap> = mutableListOf()

    private val imageWidth = SafeScreenUtil.dp2px(48f)

    private val imageHeight = SafeScreenUtil.dp2px(16f)

    //距离顶部的边距
    private val contentTopPadding = SafeScreenUtil.dp2px(2f)

    /**
     * RectF compares by its coordinates, so redrawing the same bubble does not add a duplicate
     * entry; entries are never removed.
     */
    private val rectAreas: HashSet<RectF> = HashSet()

    private var index = 0

    /**
     * Equals the last index of images (five entries, 0–4), so index stays inside animationImages.
     */
    private val MAX_STATUS: Int = 4

    private val images = arrayOf(
        R.drawable.search_explain_label_0,
        R.drawable.search_explain_label_1,
        R.drawable.search_explain_label_2,
        R.drawable.search_explain_label_3,
        R.drawable.search_explain_label_4
    )

    private var callBack: CallBack<HashSet<RectF>>? = null

    /**
     * Each message's what is the frame index to show next.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this, msg), null, changeQuickRedirect, true, 8285, arrayOf(ExplainLabelHelper::class.java, Message::class.java), Boolean::class.java)
        if (result.isSupported) {
            return@Handler result.result as Boolean
        }
        setCurrentIndex(msg.what)
        false
    }

    init {
        // 初始化图片
        val length = images.size
        for (i in 0 until length) {
            val bitmap = BitmapDecodeUtil.decodeResource(context, images[i], imageWidth, imageHeight)
            animationImages.add(bitmap)
        }
    }

    fun showExplainAnimation(callBack: CallBack<HashSet<RectF>>) {
        if (PatchProxy.proxy(arrayOf(callBack), this, changeQuickRedirect, false, 8283, arrayOf(CallBack::class.java), Void.TYPE).isSupported) return
        this.callBack = callBack
        // Clearing pending messages first keeps a second call from running two frame loops at
        // once.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessage(INIT_STATUS)
    }

    fun drawExplainBitmap(bubble: RectF, canvas: Canvas, mBubblePaint: Paint, scaleX: Float, scaleY: Float) {
        if (PatchProxy.proxy(arrayOf(bubble, canvas, mBubblePaint, scaleX, scaleY), this, changeQuickRedirect, false, 8282,
                arrayOf(RectF::class.java, Canvas::class.java, Paint::class.java, Float::class.java, Float::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        rectAreas.add(bubble)
        val bitmap = animationImages[index]
        val explainLabelWith = bitmap.getScaledWidth(canvas)
        val explainLabelHeight = bitmap.getScaledHeight(canvas)
        // Compares the unscaled bubble size with the label size plus padding. With a density of 2
        // the label is 96×32 px and the padding 4 px, so the bubble must be taller than 36 and
        // wider than 100.
        if (bubble.bottom - bubble.top > explainLabelHeight + contentTopPadding
            && bubble.right - bubble.left > explainLabelWith + contentTopPadding) {
            // Places the label inside the scaled bubble's bottom-right corner. Example: right 200
            // and scaleX 1.5 give 300 − 96 − 4 = 200; bottom 100 and scaleY 1.5 give 150 − 4 − 32
            // = 114 for top.
            val left = bubble.right.let { it * scaleX - explainLabelWith - contentTopPadding }.toFloat()
            val top = (bubble.bottom.let { it * scaleY - contentTopPadding - explainLabelHeight }).toFloat()
            canvas.drawBitmap(bitmap, left, top, mBubblePaint)
        }
    }

    private fun setCurrentIndex(newIndex: Int) {
        if (PatchProxy.proxy(arrayOf(newIndex), this, changeQuickRedirect, false, 8281, arrayOf(Int::class.java), Void.TYPE).isSupported) return
        this.index = newIndex
        callBack?.call(rectAreas)
        // Index 4 wraps to 0, so the frames cycle 0→4 every 500 ms for as long as messages run.
        val what = if (newIndex == MAX_STATUS) {
            INIT_STATUS
        } else {
            newIndex + 1
        }
        handler.sendEmptyMessageDelayed(what, 100)
    }

    /**
     * Only pending messages are dropped; the callback, rectangles and bitmaps stay, and
     * showExplainAnimation can restart the loop.
     */
    fun quit() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8284, arrayOf(), Void.TYPE).isSupported) return
        // destory callback
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

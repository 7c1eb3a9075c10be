/*
 * Decodes five bubble images from drawable resources into frames when constructed, each scaled to
 * 43 by 16 dp. It also holds frame-index state, a set of bubble rectangles and a Handler on the
 * main looper whose messages go to a BubbleFrameHandler built with this cache.
 */
package com.homework.welnerix.bubble

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import com.homework.aidiagnose.bubble.BubbleFrameHandler
import app.display2.DisplayUtils
import com.baidu.homework.common.utils.BitmapUtils2
import com.alrato.baidu.half.flow.ShakeViewCallback
import com.meituan.robust.ChangeQuickRedirect

/**
 * 气泡图片加载
 */
class BubbleBitmapCache(val context: Context) {
    val frames = ArrayList<Bitmap>()
    @JvmField
    var flickerCallback: ShakeViewCallback? = null
    val imageWidth = DisplayUtils.dpToPx(43f)
    val imageHeight = DisplayUtils.dpToPx(16f)
    val margin = DisplayUtils.dpToPx(2f)
    val bubbleRects = HashSet<RectF>()
    var currentFrame = 0
    /**
     * Equals the last index of frames, since init adds five bitmaps at indices 0 to 4.
     */
    val lastFrame = 4
    @JvmField
    val handler = Handler(Looper.getMainLooper(), BubbleFrameHandler(this))

    init {
        // drawable resources of the bubble images
        val resIds = intArrayOf(2131230965,
            2131230964,
            2131230966,
            2131230967,
            2131230968
        )
        for (i in resIds) {
            // Decoding runs in the constructor in resIds order, so frames is filled before the
            // object is used.
            frames.add(BitmapUtils2.decodeResource(context, i, imageWidth, imageHeight))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

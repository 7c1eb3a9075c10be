package com.baidu.homework.activity.midario.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.graphics.Typeface
import com.baidu.homework.R
import com.baidu.homework.activity.midario.widget.BookImageDecorContainer
import app.display2.DisplayUtils
import com.dradenor.permission.CallBack
import com.meituan.robust.ChangeQuickRedirect

class BookDecorOverlay(@JvmField val context: Context) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** Index into iconResIds / frames of the animated badge icon shown now. */
    var frameIndex: Int = 0
    /** Glyph bounds of the last badge text measured. */
    var textBounds: Rect? = null
    val margin: Int = DisplayUtils.dpToPx(context, 2f)
    val paddingHorizontal: Int = DisplayUtils.dpToPx(context, 1.5f)
    val cornerRadius: Float = DisplayUtils.dpToPx(context, 4f).toFloat()
    val paddingVertical: Int = DisplayUtils.dpToPx(context, 1f)
    /** Told of the rects to redraw at each animation step (BookImageDecorContainer.showExplainAnimation). */
    @JvmField
    var invalidateCallback: CallBack<HashSet<RectF>>? = null
    /**
     * RectF compares by its coordinates, so equal rectangles collapse into one entry. A RectF
     * changed after insertion can no longer be found.
     */
    val drawnRects = HashSet<RectF>()

    val outlinePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0x808FFFFF.toInt()
            style = Paint.Style.STROKE
            strokeWidth = 1f
        }
    }

    val backgroundPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0x00FFFFFF
            style = Paint.Style.FILL
        }
    }

    /**
     * Decoded on first access, and reading decorWidth also triggers it.
     */
    val iconBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.newstudyaids_book_decor
        )
    }

    val decorWidth: Int by lazy {
        iconBitmap.width
    }

    val highlightPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            // Stroke follows paddingVertical (1dp), while outlinePaint stays at 1px.
            strokeWidth = paddingVertical.toFloat()
        }
    }

    val iconResIds = arrayOf(
        R.drawable.newstudyaids_book_bg_aslo_like_1,
        R.drawable.newstudyaids_book_bg_aslo_like_2,
        R.drawable.newstudyaids_book_bg_aslo_like_3,
        R.drawable.newstudyaids_book_bg_aslo_like_4,
        R.drawable.newstudyaids_book_bg_aslo_like_5,
        R.drawable.newstudyaids_book_bg_aslo_like_6,
        R.drawable.newstudyaids_book_bg_aslo_like_7
    )

    /** Badge text and icons; its text size is set before each badge is measured. */
    val textPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFFFFFF.toInt()
            typeface = Typeface.DEFAULT_BOLD
            style = Paint.Style.FILL
        }
    }

    /** The decoded iconResIds, one animation frame each. */
    val frames: Array<Bitmap?> by lazy {
        Array(iconResIds.size) { BitmapFactory.decodeResource(context.resources, iconResIds[it]) }
    }

    /** Side of the badge icon: 8dp. */
    fun badgeSize(): Int = DisplayUtils.dpToPx(context, 8f)

    /**
     * Messages always run on the main thread, whichever thread builds the overlay.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper(), CarouselHandlerCallback(this))

}

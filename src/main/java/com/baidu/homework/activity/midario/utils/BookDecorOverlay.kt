package com.baidu.homework.activity.midario.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import com.baidu.homework.R
import com.baidu.homework.activity.midario.widget.BookImageDecorContainer
import app.display2.DisplayUtils

class BookDecorOverlay(val mContext: Context) {
    var state: Int = 0
    var bounds: Rect? = null
    val badgePadding: Int = DisplayUtils.dpToPx(mContext, 2f)
    val smallRadius: Int = DisplayUtils.dpToPx(mContext, 1.5f)
    val cornerRadius: Float = DisplayUtils.dpToPx(mContext, 4f).toFloat()
    val borderWidth: Int = DisplayUtils.dpToPx(mContext, 1f)
    var listener: BookImageDecorContainer.OnDecorListener? = null
    /**
     * RectF compares by its coordinates, so equal rectangles collapse into one entry. A RectF
     * changed after insertion can no longer be found.
     */
    val rectSet = HashSet<RectF>()

    val outlinePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0x808FFFFF.toInt()
            style = Paint.Style.STROKE
            strokeWidth = 1f
        }
    }

    val fillPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0x00FFFFFF
            style = Paint.Style.FILL
        }
    }

    /**
     * Decoded on first access, and reading decorWidth also triggers it.
     */
    val decorBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(
            mContext.resources,
            R.drawable.newstudyaids_book_decor
        )
    }

    val decorWidth: Int by lazy {
        decorBitmap.width
    }

    val highlightPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            // Stroke follows borderWidth (1dp), while outlinePaint stays at 1px.
            strokeWidth = borderWidth.toFloat()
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

    /**
     * Messages always run on the main thread, whichever thread builds the overlay.
     */
    val handler = Handler(Looper.getMainLooper(), CarouselHandlerCallback(this))

}

/*
 * Crops the image to fill the view and clips all drawing to a centred circular outline.
 */
package com.syronix.homework.video.clip.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/** An image clipped to the largest circle that fits its bounds. */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.CENTER_CROP
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The smaller side sets the diameter. For example, 200 by 120 gives a size of 120,
                // left 40 and top 0, so the circle spans (40,0) to (160,120).
                val size = minOf(view.width, view.height)
                val left = (view.width - size) / 2
                val top = (view.height - size) / 2
                outline.setOval(left, top, left + size, top + size)
            }
        }
        // Without clipping, the outline would shape only shadows and not the drawn image.
        clipToOutline = true
    }
}

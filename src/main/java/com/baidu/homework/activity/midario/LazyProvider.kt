/*
 * Runs one of two lazy actions for a MidaRioActivity, chosen by type. Type 0 builds and returns an
 * image transformation with rounded corners and a white half-dp border, using Glide's bitmap pool.
 * Any other type makes the bottom bar visible and returns Unit.
 */
package com.baidu.homework.activity.midario

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.baidu.homework.activity.midario.utils.BorderRoundTransformation
import com.bumptech.glide.Glide
import app.display2.DisplayUtils

class LazyProvider(
    val activity: MidaRioActivity, val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                val transformation = BorderRoundTransformation()
                transformation.bitmapPool = Glide.get(activity).bitmapPool
                // This FIT_CENTER is overwritten by CENTER_CROP a few lines below, so the
                // transformation keeps CENTER_CROP.
                transformation.scaleType = ImageView.ScaleType.FIT_CENTER
                transformation.radius = DisplayUtils.dpToPx(activity, 8f)
                transformation.borderWidth = DisplayUtils.dpToPx(activity, 0.5f).toFloat()
                transformation.borderColor = Color.parseColor("#FFFFFF")
                transformation.scaleType = ImageView.ScaleType.CENTER_CROP
                transformation.cornerFlags = 15
                transformation
            }
            else -> {
                // Only a GONE bar is changed; an INVISIBLE bar stays as it is.
                if (activity.bottomBarLayout.visibility == View.GONE) {
                    activity.bottomBarLayout.visibility = View.VISIBLE
                }
                Unit
            }
        }
    }
}

/*
 * A Glide target that receives the subscript badge drawable for one share row. It shifts the
 * badge's right margin from the drawable's own width and then shows it.
 */
package com.baidu.homework.activity.midario.adapter

import android.graphics.drawable.Drawable
import android.widget.RelativeLayout
import app.display2.DisplayUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class StudyShareImageTarget(val holder: StudyShareAdapter.StudyShareHolder) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val drawable = resource
        val width = drawable.intrinsicWidth
        val view = holder.subscriptIcon
        val image = holder.subscriptIcon
        val layParams = view.layoutParams
        // Other parent layouts get the drawable with no margin change.
        if (layParams is RelativeLayout.LayoutParams) {
            // Center the subscript icon on a point 20dp from the right edge
            val marginEnd: Int = (DisplayUtils.dpToPx(20f) - width / 2)
            layParams.rightMargin = if (marginEnd >= 0) marginEnd else 0
            image.layoutParams = layParams
        }
        image.setImageDrawable(drawable)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}

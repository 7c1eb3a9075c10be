/*
 * Builds a tag from an icon and a text label inside a ConstraintLayout, whose setters restyle the
 * two children after onFinishInflate has looked them up. Each setter does nothing if its child was
 * not found or inflation has not happened yet. The size and margin setters also do nothing when
 * given a null argument.
 */
package com.baidu.homework.activity.newhomepage.a_home.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.baidu.homework.common.net.RecyclingImageView
import com.syronix.knowledge.R
import app.display2.DisplayUtils

class SaleTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private var tag: TextView? = null
    private var icon: RecyclingImageView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        icon = findViewById(R.id.icon)
        tag = findViewById(2131301560)
    }

    fun setTagIcon(@DrawableRes src: Int) {
        icon?.setImageResource(src)
    }

    /**
     * Converts the dp size to pixels and uses it for both width and height, keeping the icon
     * square. The layout params are changed only when they are ConstraintLayout params, and
     * assigning them back makes the view lay out again.
     */
    fun setTagIconSize(size: Float?) {
        size?.let { sizeDp ->
            icon?.let {
                val layoutParams = it.layoutParams
                (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                    val iconSize = DisplayUtils.dpToPx(it.context, sizeDp)
                    params.width = iconSize
                    params.height = iconSize
                    it.layoutParams = params
                }
            }
        }
    }

    fun setTagText(str: String) {
        tag?.text = str
    }

    fun setTagTextColor(@ColorRes color: Int) {
        tag?.setTextColor(ResourcesCompat.getColor(context.resources, color, context.theme))
    }

    /**
     * Margin is given in dp and stored in pixels, and a null value or non-ConstraintLayout params
     * leave the margin unchanged.
     */
    fun setTagTextMarginStart(dp: Float?) {
        dp?.let { margin ->
            tag?.let {
                val layoutParams = it.layoutParams
                (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                    params.marginStart = DisplayUtils.dpToPx(it.context, margin)
                    it.layoutParams = params
                }
            }
        }
    }

    /**
     * The sp value is already converted to pixels here, so it is passed in pixel units to avoid
     * scaling it a second time.
     */
    fun setTagTextSize(size: Float?) {
        size?.let { fontSize ->
            tag?.let {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.spToPx(it.context, fontSize) * 1f)
            }
        }
    }
}

/*
 * Inflates a tips layout and lets callers size its text view. A width of zero or less means wrap
 * content, and a positive width is applied in pixels.
 */
package com.baidu.homework.activity.user.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.homework.R

class GradleUxcTipsView @JvmOverloads constructor(context: Context?,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private var mContentView: TextView? = null
    private val DEFAULT_OFFSET = 0

    init {
        inflate(context, R.layout.view_gradle_uxc_tips, this)
        mContentView = findViewById<TextView?>(R.id.tv_tips_content)
        setTipsTagWidth(DEFAULT_OFFSET)
    }

    /**
     * This only acts when the text view sits in a ConstraintLayout; otherwise the cast gives null
     * and nothing changes. For example, 0 or -5 give WRAP_CONTENT, while 120 gives a fixed 120 px.
     * Reassigning layoutParams makes the view lay out again.
     */
    fun setTipsTagWidth(width: Int) {
        val params = mContentView?.layoutParams as? ConstraintLayout.LayoutParams
        if(params != null) {
            if (width <= DEFAULT_OFFSET) {
                params?.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            } else {
                params?.width = width
            }
            mContentView?.layoutParams = params
        }
    }
}

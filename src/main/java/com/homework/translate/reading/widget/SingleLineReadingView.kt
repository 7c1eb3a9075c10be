/*
 * Inflates a single-line reading layout into itself and reports taps on its top arrow view to an
 * optional expand listener. Each constructor calls initView, which inflates first and then
 * attaches the click handler.
 */
package com.homework.translate.reading.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.homework.translate.R

class SingleLineReadingView : FrameLayout {

    /**
     * Resolved lazily on first access in initView, once the layout is inflated.
     */
    private val topFoldIconContainer by lazy { findViewById<View>(R.id.top_reading_right_arrow_icon) }

    constructor(context: Context) : super(context){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        initView()
    }

    fun initView() {
        View.inflate(context, R.layout.home_single_line_reading_layout, this)
        topFoldIconContainer.setOnClickListener {
            // Without a registered listener the tap is ignored; a listener set later is picked up
            // on the next tap.
            mOnExpandListener?.onExpandOperation()
        }
    }

    private var mOnExpandListener: OnExpandListener? = null

    interface OnExpandListener {

        fun onExpandOperation()
    }

    fun setOnExpandListener(onExpandListener: OnExpandListener?){
        mOnExpandListener = onExpandListener
    }
}

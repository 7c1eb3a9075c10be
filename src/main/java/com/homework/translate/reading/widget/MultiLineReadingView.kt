/*
 * Inflates a multi-line reading layout into itself and forwards taps on its top arrow view to an
 * optional fold listener. Every constructor calls initView, which inflates before it wires the
 * click.
 */
package com.homework.translate.reading.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.homework.translate.R

class MultiLineReadingView : FrameLayout {

    /**
     * Lazy, so the lookup first runs inside initView, after inflation has added this view.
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
        View.inflate(context, R.layout.home_multi_line_reading_layout, this)
        topFoldIconContainer.setOnClickListener {
            // The listener is read at tap time, so one set after construction still applies, and
            // with none set the tap does nothing.
            mOnFoldListener?.onFoldOperation()
        }
    }

    private var mOnFoldListener: OnFoldListener? = null

    interface OnFoldListener {

        fun onFoldOperation()
    }

    /**
     * Passing null detaches the current listener.
     */
    fun setOnFoldListener(onFoldListener: OnFoldListener?){
        mOnFoldListener = onFoldListener
    }
}

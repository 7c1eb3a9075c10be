/*
 * A vertical, centered LinearLayout that inflates the indicator layout into itself and shows a tip
 * in its text view. The tip comes from the cameraTipText attribute at construction and can be
 * replaced later with either setTipText overload.
 */
package com.dradenor.camera.view.example

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dradenor.camera.R
import com.dradenor.camera.ext.id

class ExampleIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    private val textView: TextView by id(R.id.examineTipTv)

    fun setTipText(text: String?) {
        textView.text = text
    }

    fun setTipText(text: SpannableString?) {
        textView.text = text
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The layout is inflated before the attribute is read, so the examineTipTv view is already
        // in place when setTipText uses textView.
        View.inflate(context, R.layout.camera_snap_indicator, this)

        context.obtainStyledAttributes(attrs, intArrayOf(R.attr.cameraTipText)).apply {
            // Index 0 is the only requested attribute, and an unset attribute yields null, which
            // setTipText accepts.
            setTipText(getString(0))
            recycle()
        }
    }

}

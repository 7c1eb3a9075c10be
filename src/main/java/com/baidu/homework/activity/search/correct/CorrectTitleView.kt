/*
 * Inflates a notice layout into itself; showTypeTwo makes the view visible, gives the inner layout
 * either a rounded drawable or a flat color, and lets the close image hide the whole view again.
 */
package com.baidu.homework.activity.search.correct

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.syronix.knowledge.R

class CorrectTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var mTypeTwoLayout: View;
    var mTypeTwoCloseImage: View;
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.abs_def_correct_title_notice_layout, this)
        // Both lookups run right after inflation, so the layout must define both ids.
        mTypeTwoLayout = view.findViewById(R.id.correct_many_auto_ask_two)
        mTypeTwoCloseImage = view.findViewById(R.id.correct_many_auto_ask_two_close)
    }

    fun showTypeTwo(hasCorner: Boolean) {
        this.setVisibility(View.VISIBLE)
        if (hasCorner) {
            mTypeTwoLayout.setBackgroundResource(R.drawable.correct_title_content_bg);
        } else {
            mTypeTwoLayout.setBackgroundColor(Color.parseColor("#FFF0EE"));
        }
        // Setting the listener on each call replaces the old one rather than stacking handlers.
        mTypeTwoCloseImage.setOnClickListener {
            this.setVisibility(View.GONE);
        }
    }
}

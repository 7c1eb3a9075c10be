/*
 * Turns each string in the list into a TextView, inflated from the feedback_satisfied_item layout,
 * for display in a FlowLayout.
 */
package com.baidu.homework.activity.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.homework.activity.search.scancode.widget.FlowLayout
import com.baidu.homework.activity.search.scancode.widget.TagAdapter
import com.syronix.knowledge.R

class FeedbackSatisfiedAdapter(private val context: Context, listData: MutableList<String>) :
    TagAdapter<String>(listData) {

    private val inflate = LayoutInflater.from(context)


    override fun getView(parent: FlowLayout, position: Int, itemData: String): View {
        // Passing false leaves adding the view to the FlowLayout; the layout's root must be a
        // TextView or the cast throws.
        val flLabelsSel =
            inflate.inflate(R.layout.feedback_satisfied_item, parent, false) as TextView
        flLabelsSel.text = itemData
        return flLabelsSel
    }
}

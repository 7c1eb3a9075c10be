/*
 * Adapts a list of strings for a tag flow layout. For each position it inflates item_feedback_tag
 * as a TextView, without attaching it to the parent, and sets the item as its text, using an
 * inflater made once from the given context.
 */
package com.baidu.homework.activity.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.search.scancode.widget.TagAdapter
import com.baidu.homework.activity.search.scancode.widget.FlowLayout

class FeedbackTagAdapter(context: Context, listData: List<String>) :
    TagAdapter<String>(listData) {

    private val inflater = LayoutInflater.from(context)

    override fun getView(layout: FlowLayout?, pos: Int, itemData: String): View {
        val textView = inflater.inflate(R.layout.item_feedback_tag, layout, false) as TextView
        textView.text = itemData
        return textView
    }
}

/*
 * Supplies each string in a tag list to a flow layout by inflating one item layout per entry and
 * setting its text.
 */
package com.baidu.homework.activity.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.search.scancode.widget.TagAdapter
import com.baidu.homework.activity.search.scancode.widget.FlowLayout

class FeedbackAdapter(private val context: Context, listData: MutableList<String>) : TagAdapter<String>(listData) {

    private val inflate = LayoutInflater.from(context)

    override fun getView(parent: FlowLayout, position: Int, itemData: String): View {
        val view = inflate.inflate(R.layout.layout_feedback_qualified_item, parent,false)
        (view as TextView).text =  itemData
        return view
    }
}

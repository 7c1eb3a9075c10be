/*
 * Adapter that inflates one tag view per TopicItem for a FlowLayout. Each view shows the topic
 * name and forwards taps on its delete icon, with the item's position, to a single registered
 * listener.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.search.scancode.widget.TagAdapter
import com.baidu.homework.activity.search.scancode.widget.FlowLayout

class UgcTopicDialogSelectAdapter(
    private val context: Context, data: MutableList<TopicItem>
) : TagAdapter<TopicItem>(data) {

    /**
     * Null until set; delete taps are ignored while it is unset.
     */
    private var deleteClickListener: OnDeleteClickListener? = null

    interface OnDeleteClickListener {
        fun onDeleteClick(position: Int, topicItem: TopicItem?)
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnDeleteClickListener(l: OnDeleteClickListener) {
        this.deleteClickListener = l
    }

    override fun getView(
        parent: FlowLayout?, position: Int, item: TopicItem?
    ): View {
        // Inflates a fresh view on each call; attachToRoot false leaves adding it to the
        // FlowLayout.
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.ugc_topic_single_item, parent, false)
        itemView.findViewById<TextView>(R.id.tv_topic_content).text = item?.topicName
        itemView.findViewById<ImageView>(R.id.iv_topic_delete)
            .setOnClickListener {
                // Reads the listener at tap time, so one set after the views are built still
                // receives clicks.
                deleteClickListener?.onDeleteClick(position, item)
            }
        return itemView
    }
}

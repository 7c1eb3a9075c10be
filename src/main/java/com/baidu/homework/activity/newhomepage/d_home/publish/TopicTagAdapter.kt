/*
 * Builds one tag view per topic for a FlowLayout, each showing the topic name and a close icon
 * whose click goes to a TopicDeleteClickListener bound to this adapter, the position and the item.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import com.meituan.robust.ChangeQuickRedirect
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.search.scancode.widget.FlowLayout
import com.baidu.homework.activity.search.scancode.widget.TagAdapter

/**
 * Description:
 *   话题标签，每个标签带删除按钮
 */
class TopicTagAdapter(@JvmField val context: Context, data: MutableList<TopicItem>) : TagAdapter<TopicItem>(data) {

    @JvmField
    var contentView: UgcTopicDialogContentView? = null

    /**
     * Stays null until setOnTopicDeleteListener or a direct assignment sets it.
     */
    @JvmField
    var deleteListener: OnTopicDeleteListener? = null

    fun setOnTopicDeleteListener(listener: OnTopicDeleteListener?) {
        deleteListener = listener
    }

    /**
     * Inflates a fresh view on every call and reuses nothing from earlier calls.
     */
    override fun getView(parent: FlowLayout?, position: Int, tagItem: TopicItem?): View {
        val tag = tagItem
        val view = LayoutInflater.from(context).inflate(R.layout.view_item_ugt_topic_recommend, parent, false)
        val tvTopic: TextView = view.findViewById(R.id.tv_topic)
        // A null tagItem leaves the topic text empty.
        tvTopic.text = tag?.topicName

        var ivClose = view.findViewById<ImageView>(R.id.iv_close)
        // The position is captured when the view is built, so a click reports the index the tag
        // had at that time.
        ivClose.setOnClickListener(TopicDeleteClickListener(this, position, tag))
        return view
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun interface OnTopicDeleteListener{
        fun onDeleteClick(position: Int, topicItem: TopicItem?)
    }
}

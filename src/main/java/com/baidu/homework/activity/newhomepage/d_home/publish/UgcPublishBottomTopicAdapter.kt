/*
 * Shows an add-topic entry followed by up to five topic entries, all kept in one shared items
 * list. setTopics rebuilds that list and refreshes every row. Binding the add entry reads
 * getContentItems to show how many topics are present. Tapping a topic's remove icon deletes it
 * from the same list before the listener hears of it. Row layouts follow each item's itemType, so
 * getItemViewType and onCreateViewHolder rely on TopicItem's type constants.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import com.baidu.homework.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.parent.ext.id
import com.meituan.robust.ChangeQuickRedirect

class UgcPublishBottomTopicAdapter(val activity: UgcPublishContentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the add entry at index 0 once setTopics has run; before that it is empty and no rows
     * show.
     */
    val items: ArrayList<TopicItem> = ArrayList()

    var listener: TopicCallback? = null

    /**
     * A null or empty list still leaves the add entry on its own; a list of eight keeps only its
     * first five.
     */
    fun setTopics(topics: List<TopicItem>?) {
        items.clear()
        // The "add topic" entry always comes first, followed by at most five topics
        items.add(TopicItem(TopicItem.getItemTypeTopicAdd()))
        if (!topics.isNullOrEmpty()) {
            items.addAll(topics.take(5))
        }
        notifyDataSetChanged()
    }

    fun getContentItems(): List<TopicItem> {
        val list = ArrayList<TopicItem>()
        items.forEach {
            // Filtering by type drops the add entry, so only topics are returned.
            if (it.itemType == TopicItem.getItemTypeTopicContent()) {
                list.add(it)
            }
        }
        return list
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].itemType

    private fun createTopicAddHolder(parent: ViewGroup): TopicAddHolder {
        return TopicAddHolder(
            LayoutInflater.from(activity).inflate(R.layout.ugc_publish_bottom_topic_add, parent, false)
        )
    }

    private fun createTopicContentHolder(parent: ViewGroup): TopicContentHolder {
        return TopicContentHolder(
            LayoutInflater.from(activity).inflate(R.layout.ugc_publish_bottom_topic_content, parent, false)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the add type gets a content row.
        return if (TopicItem.getItemTypeTopicAdd() == viewType) {
            createTopicAddHolder(parent)
        } else {
            createTopicContentHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopicAddHolder) {
            val size = getContentItems().size
            // With three topics the label reads (3/5); with none it is blank.
            holder.countText.text = if (size != 0) "($size/5)" else ""
            holder.itemView.setOnClickListener {
                listener?.onTopicAdd()
            }
        } else if (holder is TopicContentHolder) {
            val item = items[position]
            holder.nameText.text = item.topicName
            holder.removeIcon.setOnClickListener {
                // Removes the item at the position captured at bind time. The full refresh then
                // rebinds every row, which also updates the add entry's count.
                items.removeAt(position)
                notifyDataSetChanged()
                listener?.onTopicRemove(item)
            }
        }
    }

    class TopicAddHolder(view: View) : RecyclerView.ViewHolder(view) {
        val countText by id<TextView>(R.id.ugc_publish_bottom_topic_add_count)
    }

    class TopicContentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText by id<TextView>(R.id.ugc_publish_bottom_topic_content_name)
        val removeIcon by id<ImageView>(R.id.ugc_publish_bottom_topic_content_remove)
    }

    /** Told when the add entry is tapped and after a topic is removed. */
    interface TopicCallback {
        fun onTopicAdd()
        fun onTopicRemove(item: TopicItem)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Drives a topic list in a RecyclerView from one ArrayList of TopicItem rows, each either a topic
 * or a loading footer, told apart by itemType. Callers replace the list with setTopics, append
 * pages with addTopics, and bracket page loads with addLoadingItem and removeLoadingItem. Each
 * mutation sends the matching notify call. Topic rows show the name, a formatted view count and a
 * work count, and forward taps to clickListener, while footer rows run a frame animation from bind
 * until detach. Eight of its methods first give Robust's PatchProxy the chance to replace their
 * body.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.d_home.publish.UgcTopicDialogContentView.OnTopicClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import collect.ListUtils2

/**
 * 话题列表adapter
 */
internal class UgcTopicDialogContentListAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public, and also set through setTopicClickListener; while it is null, taps on topic rows do
     * nothing because onClick uses a safe call.
     */
    var clickListener: OnTopicClickListener? = null
    /**
     * Single backing list for count, view type and binding; every mutation below is paired with a
     * notify call so RecyclerView's rows match it.
     */
    private val items = ArrayList<TopicItem>()

    fun setTopics(list: List<TopicItem>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 4593,
                arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        items.clear()
        // list must not be null, because !! throws NullPointerException on null.
        items.addAll(list!!)
        // Replacing the whole list rebinds every row, so no item-level animation runs.
        notifyDataSetChanged()
    }

    fun removeFooter() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 4595,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val item = ListUtils2.last(items)
        // Only a trailing footer is removed; when the last row is a topic, the list is left
        // unchanged.
        if (item.itemType == TopicItem.getItemTypeFooter()) {
            items.remove(item)
            // After the removal, the old last index equals the new size: with five rows and the
            // footer at index 4, removing it leaves size 4, which is the index reported.
            notifyItemRemoved(items.size)
        };
    }

    fun setTopicClickListener(listener: OnTopicClickListener?) {
        clickListener = listener
    }

    /** Appends the footer row that shows a page is loading. */
    fun addLoadingItem() {
        items.add(TopicItem(TopicItem.getItemTypeFooter()))
        // The new footer sits at size - 1, so appending it to ten rows reports index 10.
        notifyItemInserted(items.size - 1)
    }

    fun removeLoadingItem() {
        // Delegates to removeFooter, so it also goes through that method's patch check.
        removeFooter()
    }

    /** Appends a further page of topics. */
    fun addTopics(list: List<TopicItem>) {
        // start is the first new index: ten existing rows plus a page of five notifies the range
        // 10 to 14. A footer still at the end would stay ahead of the new topics, so removing it
        // first keeps it from ending up mid-list.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 4598,
            arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 4599,
            arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        // position comes from RecyclerView and stays within 0 until items.size.
        return items[position].itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 4597,
            arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType), RecyclerView.ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        val viewType_ = viewType
        // Only the topic-content type gets a TopicHolder; every other view type, the footer
        // included, gets a FooterHolder.
        if (viewType_ == TopicItem.getItemTypeTopicContent()) {
            return TopicHolder.create(LayoutInflater.from(context), parent)
        } else {
            return FooterHolder.create(LayoutInflater.from(context), parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 4600,
                arrayOf<Class<*>?>(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        if (holder is TopicHolder) {
            val item = items[position]
            holder.titleView.text = item.topicName
            holder.scanCountView.text = convertScanCount(item.scanNum)
            // For a contentNum of 42, the label reads 42篇作品.
            holder.contentCountView.text = "${item.contentNum}篇作品"
            // The listener captures this row's position and item at bind time and is replaced on
            // each rebind.
            holder.itemView.setOnClickListener(TopicItemClickListener(position, item))
        } else if (holder is FooterHolder) {
            // The drawable is set as the background on every bind, and it is started only when
            // that background turns out to be an AnimationDrawable.
            holder.loadingImage.setBackgroundResource(R.drawable.ugc_topic_loading_anim)
            val drawable = holder.loadingImage.background
            if (drawable is AnimationDrawable) {
                drawable.start()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder), this, changeQuickRedirect, false, 4591,
                arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onViewDetachedFromWindow(holder)
        // Stopping on detach halts the footer animation started in onBindViewHolder once the row
        // leaves the window.
        if (holder is FooterHolder) {
            val drawable = holder.loadingImage.background
            if (drawable is AnimationDrawable) {
                drawable.stop()
            }
        }
    }

    private fun convertScanCount(count: Long): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(count), this, changeQuickRedirect, false, 4601,
            arrayOf<Class<*>?>(Long::class.javaPrimitiveType), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Counts from 10,000 up are shown in units of 万 with one decimal, so 12,345 becomes
        // 1.2万浏览, while 9,999 stays 9999浏览.
        return if (count >= 10_000) {
            "%.1f万浏览".format(count / 10_000.0);
        } else {
            "${count}浏览"
        }
    }

    /**
     * An inner class, so onClick reads the adapter's current clickListener at tap time rather than
     * the one present at bind.
     */
    private inner class TopicItemClickListener(val index: Int, val item: TopicItem): View.OnClickListener {

        override fun onClick(v: View?) {
            clickListener?.onTopicItemClick(v, index, item)
        }

    }

    /** The dialog's row listener, set through setTopicClickListener. */
    interface TopicClickListener : OnTopicClickListener

    interface TopicListMarker

    internal class FooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Resolved once per holder from the footer layout, and the image's background carries the
         * loading animation.
         */
        val loadingImage: ImageView = view.findViewById(R.id.ugcTopicItemLoading)

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            fun create(inflater: LayoutInflater, parent: ViewGroup): FooterHolder {
                val view = inflater.inflate(R.layout.ugc_topic_item_footer, parent, false)
                return FooterHolder(view)
            }

        }

    }

    internal class TopicHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Views are looked up once in the constructor, so binding only sets text.
         */
        val titleView: TextView = view.findViewById(R.id.ugcTopicItemTitle)
        val contentCountView: TextView = view.findViewById(R.id.ugcTopicItemContentCountView)
        val scanCountView: TextView = view.findViewById(R.id.ugcTopicItemScanCountView)

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            fun create(inflater: LayoutInflater, parent: ViewGroup): TopicHolder {
                val view = inflater.inflate(R.layout.ugc_topic_item, parent, false)
                return TopicHolder(view)
            }
        }

    }



    /**
     * Static hook that the adapter passes to each of its PatchProxy calls; the holders' companions
     * declare the same field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

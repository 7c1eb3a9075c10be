/*
 * Builds the hot-list screen as an outer list with one row per BillboardListItem, where each row
 * holds its own nested vertical RecyclerView. onCreateViewHolder inflates search_hot_word_b into a
 * HotListBHolder. onBindViewHolder reads the item's showType, trims its hotWordList with
 * takeFirst, and hands the trimmed list to one of five inner adapters. It also sets the header
 * container's visibility and click handler to match that choice. Every method first calls
 * PatchProxy.proxy with the shared static changeQuickRedirect, and when that result is supported
 * it is returned instead of running the normal body.
 */
package com.baidu.homework.index.indexsearch.hotlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex.BillboardListItem
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.baidu.homework.base.Pair2
import listeners.BillboardToggleClickListener

/**
 * items is held by reference, not copied: its size is the row count and onBindViewHolder reads it
 * by position.
 */
class HotListAdapter(val mContext: Context, val items: ArrayList<BillboardListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 24540, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType
        )
        // A supported proxy result is cast to Int and returned in place of items.size.
        if (result.isSupported) {
            return result.result as Int
        }
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(
            arrayOf<Any>(parent, viewType),
            this,
            changeQuickRedirect,
            false,
            24544,
            arrayOf<Class<*>?>(
                ViewGroup::class.java,
                Int::class.javaPrimitiveType
            ),
            RecyclerView.ViewHolder::class.java
        )
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        // Two proxy checks run in turn, the first typed for RecyclerView.ViewHolder and this one
        // for HotListBHolder; the row is inflated only when neither is supported.
        val innerResult = PatchProxy.proxy(
            arrayOf<Any>(parent, viewType),
            this,
            changeQuickRedirect,
            false,
            24539,
            arrayOf<Class<*>?>(
                ViewGroup::class.java,
                Int::class.javaPrimitiveType
            ),
            HotListBHolder::class.java
        )
        if (innerResult.isSupported) {
            return innerResult.result as HotListBHolder
        }
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.search_hot_word_b, parent, false)
        return HotListBHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(holder, position),
                this,
                changeQuickRedirect,
                false,
                24545,
                arrayOf<Class<*>?>(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The cast assumes the holder came from the normal path of onCreateViewHolder; a proxied
        // holder of another type would throw ClassCastException here.
        val hotListBHolder = holder as HotListBHolder
        if (!PatchProxy.proxy(
                arrayOf<Any>(hotListBHolder, Integer.valueOf(position)),
                this,
                changeQuickRedirect,
                false,
                24541,
                arrayOf<Class<*>?>(HotListBHolder::class.java, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            val recyclerView = hotListBHolder.recyclerView
            val container = hotListBHolder.container
            val item = items[position]
            val hotWordList = item.hotWordList
            // When hotWordList is null or empty nothing in the holder is touched, so a recycled
            // row keeps the views set by its previous bind.
            if (hotWordList != null && hotWordList.isNotEmpty()) {
                var adapterTypePair: Pair2<RecyclerView.Adapter<*>?, String>? = null
                val showType = item.showType
                // showType picks the inner adapter and the cap. 0 takes up to 20 words with the
                // container hidden, 1 takes 10, and 2, 3 and 4 take 6 each with the container
                // shown. Any other value hides the container and leaves adapterTypePair null. For
                // example, showType 2 with 9 words gives HotWordBookAdapter the first 6.
                when (showType) {
                    0 -> {
                        container.visibility = View.GONE
                        val list = takeFirst(20, item.hotWordList)
                        // Only this case passes the outer position and an empty label string to
                        // its adapter.
                        adapterTypePair = Pair2(
                            IndexSearchHotWordAdapter(mContext, position, list, item.title), ""
                        )
                    }
                    1 -> {
                        container.visibility = View.VISIBLE
                        val list = takeFirst(10, item.hotWordList)
                        adapterTypePair = Pair2(
                            HotWordSubjectAdapter(mContext, item.title, list), "题目榜"
                        )
                    }
                    2 -> {
                        container.visibility = View.VISIBLE
                        val list = takeFirst(6, item.hotWordList)
                        adapterTypePair = Pair2(
                            HotWordBookAdapter(mContext, item.title, list), "教辅榜"
                        )
                    }
                    3 -> {
                        container.visibility = View.VISIBLE
                        val list = takeFirst(6, item.hotWordList)
                        adapterTypePair = Pair2(
                            HotWordPaperAdapter(mContext, item.title, list), "试卷榜"
                        )
                    }
                    4 -> {
                        container.visibility = View.VISIBLE
                        val list = takeFirst(6, item.hotWordList)
                        adapterTypePair = Pair2(
                            HotCommunityAdapter(mContext, item.title, list), "社区精选榜"
                        )
                    }
                    else -> {
                        container.visibility = View.GONE
                    }
                }
                // The listener is attached even when adapterTypePair is null, and it receives this
                // adapter along with the pair.
                container.setOnClickListener(BillboardToggleClickListener(adapterTypePair, this))
                // The inner manager reports that it cannot scroll vertically, so vertical drags
                // are left to the outer list.
                val manager = object : LinearLayoutManager(mContext) {
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                recyclerView.setHasFixedSize(true)
                manager.orientation = RecyclerView.VERTICAL
                recyclerView.layoutManager = manager
                // For an unknown showType the pair is null and recyclerView keeps whatever adapter
                // it already had.
                if (adapterTypePair != null) {
                    recyclerView.adapter = adapterTypePair.first
                }
                // With nested scrolling off, the inner list takes no part in nested scroll
                // dispatch with the outer list.
                recyclerView.isNestedScrollingEnabled = false
            }
        }
    }

    /**
     * Returns at most size leading entries. For 25 words and size 20 it returns subList(0, 20),
     * indices 0 to 19, a view backed by list rather than a copy. For 4 words it returns list
     * itself. Size 0 yields an empty view, and a negative size makes subList throw.
     */
    fun takeFirst(size: Int, list: List<HotWordListItem>): List<HotWordListItem> {
        val result = PatchProxy.proxy(
            arrayOf<Any>(list, size),
            this,
            changeQuickRedirect,
            false,
            24542,
            arrayOf<Class<*>?>(
                List::class.java,
                Int::class.javaPrimitiveType
            ),
            List::class.java
        )
        if (result.isSupported) {
            return result.result as List<HotWordListItem>
        }
        return if (list.size > size) list.subList(0, size) else list
    }

    /**
     * Shared by every instance and passed to each PatchProxy.proxy call; it is null unless
     * assigned from outside this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

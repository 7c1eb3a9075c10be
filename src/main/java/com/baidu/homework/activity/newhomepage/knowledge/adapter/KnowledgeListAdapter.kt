/*
 * Backs a RecyclerView list of KnowledgeListItem values that is kept sorted, maps each item's
 * viewType number to a holder class, and keeps weak references to every holder it creates. A
 * scroll listener registered in init drives updateVisibility, which sets isSelected on each holder
 * that is partly visible past a threshold and isExpanded on each holder that is fully visible.
 * Zero-delta scroll callbacks are debounced through a main-looper handler. replaceItems keeps a
 * surviving viewType 10 item, and release drops pending messages and the holder list.
 */
package com.baidu.homework.activity.newhomepage.knowledge.adapter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.homepage2.holder.KnowledgeListenAndStudyHolder
import com.baidu.homework.activity.homepage2.holder.KnowledgeToolsHolder
import com.baidu.homework.activity.homepage2.holder.StudyDataHolder
import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListItem
import com.baidu.homework.activity.newhomepage.knowledge.holder.KnAdItemHolder
import com.baidu.homework.activity.newhomepage.knowledge.holder.KnBannerBottomHolder
import com.baidu.homework.activity.newhomepage.knowledge.holder.KnBaseViewHolder
import com.baidu.homework.activity.newhomepage.knowledge.holder.KnImpNativeViewHolder
import com.baidu.homework.activity.newhomepage.knowledge.holder.KnImpViewHolder
import com.baidu.homework.activity.newhomepage.knowledge.holder.KnMiddleBannerViewHolder
import com.baidu.homework.activity.newhomepage.knowledge.holder.KnOneItemHolder
import com.baidu.homework.activity.newhomepage.knowledge.holder.KnOneItemSingleImageHolder
import com.baidu.homework.activity.newhomepage.knowledge.holder.KnTitleItemHolder
import com.baidu.homework.activity.newhomepage.knowledge.view.KnLifecycleDispatcher
import com.google.android.material.appbar.AppBarLayout
import com.dradenor.parent.stat.log
import java.lang.ref.WeakReference

class KnowledgeListAdapter(
    private val activity: Activity,
    recyclerView: RecyclerView?,
    private val lifecycleManager: KnLifecycleDispatcher,
    private val appBarLayout: AppBarLayout?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * May be null; then no scroll listener is registered, and the handler and refreshVisibility do
     * nothing.
     */
    private var recyclerView: RecyclerView? = recyclerView
    /**
     * Any message triggers one visibility pass over the current recyclerView, so it serves only as
     * a delayed, cancellable trigger.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            this@KnowledgeListAdapter.recyclerView?.let { updateVisibility(it) }
        }
    }

    // 广告插入位置，默认插在 index=2 的位置
    private val insertPosition = 2

    /**
     * Re-sorted after every insert or replace, so positions come from the items' natural ordering
     * and not from the index a caller passes.
     */
    private val items: MutableList<KnowledgeListItem> = mutableListOf()

    /**
     * Entries are added for each created holder and removed only in release, so cleared references
     * stay in the list and are skipped by the null-safe calls in updateVisibility.
     */
    private val holders = mutableListOf<WeakReference<KnBaseViewHolder>>()

    init {
        // 监听RecyclerView的 scroll 事件
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Every scroll state change, whether idle, dragging or settling, triggers a full pass.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                updateVisibility(recyclerView)

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A zero-delta callback, as after a layout pass, drops any pending message and
                // schedules one recompute 1000 ms later, so a burst of such callbacks yields a
                // single update.
                if (dx == 0 && dy == 0) {
                    handler.removeCallbacksAndMessages(null)
                    handler.sendEmptyMessageDelayed(0, 1000)
                } else {
                    updateVisibility(recyclerView)
                }
            }
        })
    }

    private fun updateVisibility(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        // If the layout manager is not a LinearLayoutManager, every bound falls back to -1.
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
        val firstVisibleItemCompleteVisibility = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: -1
        val lastVisibleItemCompleteVisibility = layoutManager?.findLastCompletelyVisibleItemPosition() ?: -1
        val appBarLayoutBottom = appBarLayout?.bottom ?: 0

        holders.forEach {
            val holder = it.get()
            val position = holder?.layoutPosition ?: -1
            // Example: with a recyclerView height of 2000, an appBarLayout bottom of 300 and a
            // getItemOffset of 100, an item whose top is in 1..1600 is selected. An item whose top
            // is at or above 0 stays selected only while its bottom is at least its getItemSpan.
            if (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                val height = holder?.getItemSpan() ?: 0
                val top = holder?.getItemOffset() ?: 0
                holder?.itemView?.let { currentView ->
                    val itemViewTop = currentView.top
                    // 顶部已滑出但底部仍超过阈值，或顶部位于可视区域内，都视为可见
                    if (itemViewTop <= 0 && currentView.bottom >= height) {
                        holder?.isSelected = true
                    } else if (itemViewTop > 0 && itemViewTop <= recyclerView.height - appBarLayoutBottom - top) {
                        holder?.isSelected = true
                    } else {
                        holder?.isSelected = false
                    }
                }
            } else {
                holder?.isSelected = false
            }
            // The position >= 0 check keeps holders without a layout position out of the
            // fully-visible range when both bounds fall back to -1.
            if (position >= 0 && position in firstVisibleItemCompleteVisibility..lastVisibleItemCompleteVisibility) {
                holder?.isExpanded = true
            } else {
                holder?.isExpanded = false
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because createItemHolder returns only KnBaseViewHolder subclasses.
        bindItem(holder as KnBaseViewHolder, i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createItemHolder(viewGroup, i)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recycleHolder(holder as KnBaseViewHolder)
    }

    fun createItemHolder(viewGroup: ViewGroup, i: Int): KnBaseViewHolder {
        // Unknown view types fall back to the title holder. The holders for types 8 and 7 receive
        // itemCount as it stands when they are created.
        val holder = when (i) {
            6 -> KnTitleItemHolder(activity, viewGroup)
            8 -> KnOneItemHolder(activity, viewGroup, itemCount)
            7 -> KnOneItemSingleImageHolder(activity, viewGroup, itemCount)
            2 -> KnImpViewHolder(activity, viewGroup, recyclerView, lifecycleManager)
            10 -> KnAdItemHolder(activity, viewGroup)
            12 -> StudyDataHolder(activity,viewGroup)
            13 -> KnowledgeToolsHolder(activity,viewGroup)
            3 -> KnMiddleBannerViewHolder(activity, viewGroup, recyclerView)
            // This callback lets the holder ask for an immediate visibility pass instead of
            // waiting for a scroll.
            11 -> KnImpNativeViewHolder(activity, viewGroup, lifecycleManager) {
                refreshVisibility()
            }
            14 -> KnowledgeListenAndStudyHolder(activity, viewGroup)
            9 -> KnBannerBottomHolder(activity, viewGroup, recyclerView)
            else -> KnTitleItemHolder(activity, viewGroup)
        }
        // Registers the holder so that later visibility passes reach it.
        holders.add(WeakReference(holder))
        return holder
    }

    private fun refreshVisibility() {
        recyclerView?.let {
            updateVisibility(it)
        }
    }

    fun bindItem(holder: KnBaseViewHolder, i: Int) {
        // Position i indexes items directly and must be in range.
        holder.bindData(i, items[i])
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun getItemCount(): Int = items.size


    fun addItem(item: KnowledgeListItem) {
        insertItem(items.size, item)
    }

    /**
     * Because the list is re-sorted afterwards and List.sort is stable, i only decides the order
     * among items that compare equal.
     */
    fun insertItem(i: Int, item: KnowledgeListItem) {
        // 如果是 full span item，先移除旧的同类型
        if (item.isFullSpan()) {
            // A full-span item replaces every existing item of the same class, so at most one
            // instance of each full-span class remains.
            items.removeAll { it::class.java == item::class.java }
        }

        // The range is checked after that removal. An index beyond the end appends instead of
        // throwing.
        if (i in 0..items.size) {
            items.add(i, item)
            items.sort()
            notifyDataSetChanged()
        } else {
            items.add(item)
            items.sort()
            notifyDataSetChanged()
        }

    }


    fun replaceItems(list: List<KnowledgeListItem>) {
        // Only full-span items survive, so an ad item is kept only if it is full-span.
        items.removeAll { !it.isFullSpan() }

        val adPosition = items.indexOfFirst { it.viewType == 10 }
        // 如果有广告位置信息，保留并恢复广告
        if (adPosition >= 0 && adPosition < items.size) {
            val adItem = items.removeAt(adPosition)

            val newList = list.toMutableList()

            // Example: with a five-item list, the ad goes in at index 2; with a one-item list, it
            // is appended. The sort then fixes its final place.
            if (insertPosition in 0..newList.size) {
                newList.add(insertPosition, adItem)
            } else {
                newList.add(adItem)
            }
            items.addAll(newList)
        } else {
            items.addAll(list)
        }

        items.sort()
        notifyDataSetChanged()
    }

    fun removeItem(i: Int) {
        // An out-of-range index, including -1 from a failed search, is ignored. After the removal,
        // all remaining rows are rebound.
        if (i in 0 until items.size) {
            items.removeAt(i)
            notifyItemRemoved(i)
            notifyItemRangeChanged(0, items.size)
        }

    }


    /**
     * 首页广告插入逻辑
     */
    fun insertHomeAd(homeAdItem: KnowledgeListItem.AdvertData) {
        // 找到 type=6 的位置
        val typeZeroIndex = items.indexOfFirst { it.viewType == 6 }
        // Example: with type 6 at index 0 and type 8 at index 1, the ad goes to index 2; with type
        // 3 at index 1, it goes to index 1. The sort in insertItem can still move it.
        if (typeZeroIndex != -1) {
            // 找到 type=6 的下一个位置
            val nextIndex = typeZeroIndex + 1
            if (nextIndex in items.indices) {
                // 检查下一个位置的类型
                val nextItem = items[nextIndex]
                if (nextItem.viewType == 8 || nextItem.viewType == 7) {
                    // 当前位置不适合插入，找下一个位置
                    insertItem(nextIndex + 1, homeAdItem)
                } else {
                    // 当前位置可以插入
                    insertItem(nextIndex, homeAdItem)
                }
            } else {
                // 没有更多数据，插入到最后
                addItem(homeAdItem)
            }
        } else {
            // 没找到 type=6，直接插入到最后
            addItem(homeAdItem)
        }
    }


    fun removeAdItem() {
        // If there is no viewType 10 item, the index is -1 and removeItem does nothing.
        val index = items.indexOfFirst { it.viewType == 10 }
        removeItem(index)
    }

    fun removeFirstOfType(type: Int) {
        val index = items.indexOfFirst { it.viewType == type }
        removeItem(index)
    }

    fun recycleHolder(holder: KnBaseViewHolder) {
        super.onViewRecycled(holder)
        // Releases the holder's ad when its view is recycled and logs the cancellation.
        if (holder is KnImpViewHolder) {
            holder.releaseAd()
            log("HIVE_KIT_TIME_CANCEL")
        }
    }

    fun release() {
        // Cancels any pending delayed visibility pass and forgets all tracked holders.
        handler.removeCallbacksAndMessages(null)
        holders.clear()
    }
}

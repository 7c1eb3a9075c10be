/*
 * Splits a flat JgwItem list into pages of up to 10 items and serves them to a ViewPager2 as a
 * ListAdapter. Each page is a five-column grid RecyclerView that does not scroll vertically.
 * submitPagedItems slices the list, stamps each item with its row inside its page and submits the
 * pages. DiffUtil compares whole pages, and binding a page fills its inner JGWItemAdapter with
 * that page's items.
 */
package com.baidu.homework.activity.newhomepage.knowledge.view.jgw

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.common.login.core.GradeItemSpaceDecoration
import kotlin.math.ceil
import kotlin.math.floor

class HomePageJGWAdapter(private val mContext: Activity) :
    ListAdapter<List<JgwItem>, RecyclerView.ViewHolder>(diffCallback) {
    class ViewHolder(val recyclerView: RecyclerView) :
        RecyclerView.ViewHolder(recyclerView)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = createPagerViewHolder(parent, viewType)

    fun createPagerViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_home_page_jgw_pager, parent, false) as RecyclerView
        /**
         * Five spans give the five columns, and with vertical scrolling off a page never scrolls
         * its own rows.
         */
        view.layoutManager = object : GridLayoutManager(mContext, 5) {
            override fun canScrollVertically(): Boolean = false
        }
        view.addItemDecoration(
            GradeItemSpaceDecoration(
                HomeJGWBannerView.getRowSpace(),
                0,
                HomeJGWBannerView.JGW_ROWS,
                HomeJGWBannerView.JGW_COLUMNS
            )
        )
        view.isVerticalScrollBarEnabled = false
        view.overScrollMode = View.OVER_SCROLL_NEVER
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = bindViewHolder(holder as ViewHolder, position)

    fun bindViewHolder(holder: ViewHolder, position: Int) {
        // 避免重复添加adapter
        val adapter =
            holder.recyclerView.adapter ?: JGWItemAdapter(mContext).also {
                holder.recyclerView.adapter = it
            }
        if (adapter is JGWItemAdapter) {
            adapter.submitItems(getItem(position))
        }
    }

    /**
     * 提交数据
     */
    fun submitPagedItems(dataList: List<JgwItem>, callback: Runnable?) {
        //把一个大 list 每10个转换为2行5列的格式
        val pages = ceil(dataList.size / (10 * 1.0f)).toInt()
        val pagedList = mutableListOf<List<JgwItem>>()
        // For 23 items there are 3 pages; on each page, ordinals 0 to 4 get rowIndex 0 and 5 to 9
        // get rowIndex 1.
        for (page in 0 until pages) {
            // For 23 items, page 2 takes indices 20 until 23, so the last page may hold fewer than
            // 10.
            val subItems = dataList.subList(
                page * 10,
                ((page + 1) * 10).coerceAtMost(dataList.size)
            )
            // 按 floor(ordinal/5) 计算 rowIndex（0-based）
            subItems.forEachIndexed { ordinal, item ->
                item.rowIndex = floor(ordinal / HomeJGWBannerView.JGW_COLUMNS.toFloat()).toInt()
            }
            pagedList.add(subItems)
        }
        // The callback runs after the new page list is committed, which the banner uses to toggle
        // its indicator.
        submitList(pagedList, callback)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<List<JgwItem>>() {
            override fun areContentsTheSame(
                oldItem: List<JgwItem>,
                newItem: List<JgwItem>
            ): Boolean = areListsEqual(oldItem, newItem)

            // Every page counts as the same item, so pages are matched by position and only their
            // contents decide whether a rebind happens.
            override fun areItemsTheSame(
                oldItem: List<JgwItem>,
                newItem: List<JgwItem>
            ): Boolean = true

            private fun areListsEqual(
                old: List<JgwItem>,
                new: List<JgwItem>
            ): Boolean {
                // Two pages are equal only with the same size and an equal item at every position.
                if (old.size != new.size) return false
                if (new.isEmpty()) return true
                new.indices.forEach { i ->
                    if (new[i] != old[i]) return false
                }
                return true
            }

        }
    }


}

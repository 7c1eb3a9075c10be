/*
 * Starts loading the next recommended page when a staggered grid reaches its last item. It takes
 * the larger of the two columns' last visible positions and checks it against the item count. It
 * pages only in the list state, when no load is running and canExpand() is false. Unlike the
 * follow listener, it does not consult hasMore.
 */
package com.baidu.homework.feature.home.pages.feed.list

import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.feature.home.components.feed.ExpandStaggeredGridLayoutManager
import kotlin.math.max

class RecRecyclerScrollListener(private val fragment: DHPFollowerFragment, private val layoutManager: ExpandStaggeredGridLayoutManager) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (fragment.currentState == 2) {
            val lastVisibleItemPosition = IntArray(2) // 两列各自最后可见的位置
            layoutManager.findLastVisibleItemPositions(lastVisibleItemPosition)
            // For example, if the columns end at 17 and 19 with 20 items, lVIP is 19, which
            // reaches 20 - 1, so the next page is requested.
            val lVIP = max(lastVisibleItemPosition[0], lastVisibleItemPosition[1])
            val totalItemCount = layoutManager.itemCount
            if (totalItemCount > 0 && lVIP >= totalItemCount - 1 && !fragment.isLoadingMore) {
                val fullState = fragment.feedCallback
                if (fullState != null && !fullState.canExpand()) {
                    // Set before the request so that scroll events arriving during the load can't
                    // start a second one.
                    fragment.isLoadingMore = true
                    fragment.adapter?.addLoadingItem()
                    fragment.feedDataSource?.loadRecommendMore(FollowerNextPageCallback(fragment))
                }
            }
        }
    }
}

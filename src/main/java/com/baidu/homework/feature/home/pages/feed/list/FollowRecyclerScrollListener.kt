/*
 * Loads the next page of the follow list when the user scrolls to its end. Paging only happens
 * while the fragment shows the list and no page is loading, when feedCallback exists and
 * canExpand() is false, and when the repository reports hasMore. The listener sets isLoadingMore,
 * appends a loading item and requests the page with a FollowerLoadMoreCallback.
 */
package com.baidu.homework.feature.home.pages.feed.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FollowRecyclerScrollListener(private val fragment: DHPFollowerFragment, private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (fragment.currentState == 2) {
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount
            // For example, with 20 items the last index is 19; once position 19 is visible, 19 >=
            // 19 and a load can start, whereas an empty list never triggers one.
            if (totalItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 1 && !fragment.isLoadingMore) {
                val fullState = fragment.feedCallback
                if (fullState != null && !fullState.canExpand()) {
                    val dataSource = fragment.feedDataSource
                    if (dataSource != null && dataSource.hasMore) {
                        fragment.isLoadingMore = true
                        fragment.adapter?.addLoadingItem()
                        fragment.feedDataSource?.loadFollowList(true, FollowerLoadMoreCallback(fragment))
                    }
                }
            }
        }
    }
}

/*
 * Triggers paging of topic search results when the topic list is scrolled to its last row. On
 * every scroll it updates the view's isScrollEnd flag, then asks the view to load more only when
 * several conditions all hold.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class TopicListScrollListener(
    private val manager: LinearLayoutManager,
    private val view: UgcTopicDialogContentView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
        val totalItemCount = manager.itemCount

        // With no items, findLastVisibleItemPosition gives -1 (NO_POSITION), and -1 >= -1 is true,
        // so the item-count check below is what blocks loading.
        val isLastItemVisible = lastVisibleItemPosition >= totalItemCount - 1

        view.isScrollEnd = isLastItemVisible

        // More is fetched only while the adapter holds fewer rows than the data source's
        // totalCount and no page request is already running.
        if (totalItemCount > 0 && view.isScrollEnd && !view.isLoadingMore  && view.topicListAdapter.itemCount < view.topicDataSource.totalCount
        ) {
            // Paging applies only to keyword results, not to the default list loaded while the
            // input is empty.
            if (view.currentContentText.isNotEmpty()) {
                view.doLoadMore()
            }
        }
    }
}

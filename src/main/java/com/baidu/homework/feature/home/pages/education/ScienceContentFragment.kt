/*
 * Shows one vertical list of feed items and pages it in through a FeedLoader. onViewCreated wires
 * the RecyclerView, adapter and loader, then requests the first page. A scroll listener asks for
 * more pages as the user nears the end. The isLoading flag, set before each extra page request and
 * cleared by setRefreshEnabled, keeps scrolling from issuing overlapping requests.
 */
package com.baidu.homework.feature.home.pages.education

import com.meituan.robust.ChangeQuickRedirect
import com.baidu.homework.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.feed.callbacks.ListAppendFunction
import app.feed.callbacks.ListReplaceFunction
import app.feed2.FeedLoader

import com.baidu.homework.feature.home.components.feed.DHPBaseFragment
import com.baidu.homework.feature.home.components.feed.FeedItemAdapter

class ScienceContentFragment : DHPBaseFragment() {
    private var recyclerView: RecyclerView? = null
    var adapter: ScienceContentAdapter? = null
    private var loader: FeedLoader? = null
    var isLoading = false
    var listener: FeedItemAdapter? = null

    override fun setListState(listState: FeedItemAdapter?) {
        listener = listState
    }

    override fun getListState(): FeedItemAdapter? {
        return listener
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        // The enabled argument is not read: clearing the flag first lets scroll paging resume
        // after the reload.
        isLoading = false
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.science_recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = ScienceContentAdapter()
        recyclerView?.adapter = adapter
        // Stays null when the fragment has no context, and then every load request is skipped.
        loader = context?.let { FeedLoader(it) }

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls count, and none while a page is already being fetched.
                if (dy > 0 && !isLoading) {
                    val lastVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    val adapterX = adapter
                    // Load the next page once the last three items come into view.
                    val loadMoreThreshold = if (adapterX != null) adapterX.itemCount - 3 else 0
                    if (lastVisibleItemPosition >= loadMoreThreshold) {
                        checkLoadMore()
                    }
                }
            }
        })

        loadData()
    }

    private fun checkLoadMore() {
        // Returns when there is no loader or it reports no further pages, leaving isLoading
        // unchanged.
        if (loader == null || !loader!!.hasMore()) return
        isLoading = true
        // Later pages go through the append callback with true, unlike the first page requested in
        // loadData.
        loader?.loadPage(ListAppendFunction(this, 0), true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lay_fragment_science_content, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
    }

    private fun loadData() {
        // The first page uses the replace callback with false.
        loader?.loadPage(ListReplaceFunction(this, 0), false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

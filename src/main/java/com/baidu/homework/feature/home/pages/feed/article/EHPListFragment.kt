/*
 * Shows a paged feed in a fragment that switches between a RecyclerView of feed items and a
 * NestedScrollView holding a no-data container or an empty/error state view. onCreateView builds
 * the views once and wires an EHPFeedsListAdapter and a paging scroll listener. It then shows
 * state 1, creates a FeedLoader and calls loadData. handleResult takes a Result-wrapped list; it
 * replaces the adapter's items when more is false and appends them when true, then picks a state
 * through showState. The `loading` flag stops the scroll listener from asking for another page
 * until the pending one is handled. Most methods first offer the call to Robust's PatchProxy and
 * return early when a patch handles it.
 */
package com.baidu.homework.feature.home.pages.feed.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.DialogFactory
import app.display2.DisplayUtils
import app.feed.EhpListCheckedCallback
import app.feed.EhpListLoadCallback
import app.feed2.FeedItem
import app.feed2.FeedLoader
import com.baidu.homework.R
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemPresenter
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.activity.newhomepage.d_home.publish.ActionDispatchClickListener
import com.baidu.homework.feature.home.components.feed.DHPBaseFragment
import com.baidu.homework.feature.home.components.feed.FeedEmptyHolder
import com.baidu.homework.feature.home.components.feed.FeedItemAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import homepage.feed.FeedListCallback
import homepage.feed.HomepageFeedHost
import results.Result

open class EHPListFragment : DHPBaseFragment() {

    /**
     * Kept across onCreateView calls so a recreated view hierarchy reuses the same inflated root.
     */
    private var rootView: View? = null
    private var presenter: FeedListCallback? = null
    private var recyclerView: RecyclerView? = null
    private var nestedScrollView: NestedScrollView? = null
    private var linearLayout: LinearLayout? = null
    private var stateLayout: FrameLayout? = null
    private var stateController: FeedEmptyHolder? = null
    /**
     * Set at the end of onCreateView. Together with isDetached, it decides whether a later
     * onCreateView reuses rootView instead of rebuilding.
     */
    private var viewCreated = false
    private var feedListener: FeedItemAdapter? = null
    private var feedPresenter: AskFeedItemPresenter? = null

    private var adapter: EHPFeedsListAdapter? = null
    private var loader: FeedLoader? = null
    /**
     * True while a next-page request is pending. Set by the scroll listener, and cleared by
     * loadData and by handleResult when more is true.
     */
    private var loading = false

    /**
     * Returns the listener stored by setListState, which showState notifies around every state
     * change.
     */
    override fun getListState(): FeedItemAdapter? {
        return feedListener
    }

    /**
     * Responds by reloading the first page through loadData.
     */
    override fun setRefreshEnabled(isCanRefresh: Boolean) {
        // run PatchProxy
        if (PatchProxy.proxy(
                arrayOf((if (isCanRefresh) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                23012,
                arrayOf(java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // end PatchProxy
        loadData()
    }

    override fun setListState(listState: FeedItemAdapter?) {
        feedListener = listState
    }


    /**
     *    加载数据
     */
    fun loadData() {
        // run PatchProxy
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                23005,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // end PatchProxy
        loading = false
        // loader stays null until onCreateView creates it, so an earlier call requests nothing.
        // Passing false asks for a first page, the counterpart of the true used by the scroll
        // listener.
        loader?.loadPage(EhpListLoadCallback(this@EHPListFragment), false)
    }

    /**
     *     显示不同状态
     */
    fun showState(pos: Int) {
        // run PatchProxy
        if (PatchProxy.proxy(
                arrayOf(pos),
                this,
                changeQuickRedirect,
                false,
                23007,
                arrayOf(java.lang.Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // end PatchProxy
        feedListener?.onHide()
        // States: 1 shows the no-data container in the scroll area, 2 shows the list, 3 the empty
        // view and 4 the error view. Any other value acts like 2. States 2 and the fallback leave
        // linearLayout and stateLayout as they were, since the whole NestedScrollView is hidden.
        when (pos) {
            2 -> {
                recyclerView?.visibility = View.VISIBLE
                nestedScrollView?.visibility = View.GONE
            }

            1 -> {
                nestedScrollView?.visibility = View.VISIBLE
                linearLayout?.visibility = View.VISIBLE
                stateLayout?.visibility = View.GONE
                recyclerView?.visibility = View.GONE
            }

            3 -> {
                recyclerView?.visibility = View.GONE
                nestedScrollView?.visibility = View.VISIBLE
                linearLayout?.visibility = View.GONE
                stateLayout?.visibility = View.VISIBLE

                // The builder is configured and applied before showView, so the state view
                // displays the EMPTY_VIEW setup with code 0.
                stateController?.createBuilder()?.apply {
                    code = 0
                    viewType = ListStateSwitcher.StateViewType.EMPTY_VIEW
                    apply()
                }
                stateController?.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW)
            }

            4 -> {
                recyclerView?.visibility = View.GONE
                nestedScrollView?.visibility = View.VISIBLE
                linearLayout?.visibility = View.GONE
                stateLayout?.visibility = View.VISIBLE

                // Same sequence as state 3, but builds and shows the error view.
                stateController?.createBuilder()?.apply {
                    code = 0
                    viewType = ListStateSwitcher.StateViewType.ERROR_VIEW
                    apply()
                }
                stateController?.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
            }

            else -> {
                recyclerView?.visibility = View.VISIBLE
                nestedScrollView?.visibility = View.GONE
            }
        }
        feedListener?.onPageSelected(pos)
    }

    /**
     *   处理加载结果
     */
    fun handleResult(result: Any?, more: Boolean) {
        // run PatchProxy
        if (PatchProxy.proxy(
                arrayOf(result, (if (more) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                23006,
                arrayOf(Any::class.java, java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // end PatchProxy
        if (Result.isFailure(result)) {
            if (more) {
                loading = false
            } else {
                showState(4)
            }
            return
        }

        // Failures have already returned here, so this unwraps the list. The unchecked cast allows
        // null, which the isNullOrEmpty checks below handle.
        val items = if (Result.isFailure(result)) {
            null
        } else {
            Result.valueOf(result) as List<FeedItem>?
        }
        if (more) {
            // A patch registered on the adapter's own redirect can replace the append step as a
            // whole.
            adapter?.let { feedsAdapter ->
                if (!PatchProxy.proxy(
                        arrayOf(items),
                        feedsAdapter,
                        EHPFeedsListAdapter.changeQuickRedirect,
                        false,
                        22993,
                        arrayOf(List::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    if (!items.isNullOrEmpty()) {
                        // The old size is where the new rows start. For example, 20 items plus a
                        // page of 10 gives notifyItemRangeInserted(20, 10). An empty page changes
                        // nothing, but loading is still cleared below.
                        val size = feedsAdapter.items.size
                        feedsAdapter.items.addAll(items)
                        feedsAdapter.notifyItemRangeInserted(size, items.size)
                    }
                }
            }
            loading = false
        } else {
            adapter?.let { feedsAdapter ->
                if (!PatchProxy.proxy(
                        arrayOf(items),
                        feedsAdapter,
                        EHPFeedsListAdapter.changeQuickRedirect,
                        false,
                        22992,
                        arrayOf(List::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    // An empty first page leaves the previous items in the adapter, and
                    // showState(3) then hides the list behind the empty view.
                    if (!items.isNullOrEmpty()) {
                        feedsAdapter.items.clear()
                        feedsAdapter.items.addAll(items)
                        feedsAdapter.notifyDataSetChanged()
                    }
                }
            }
            if (!items.isNullOrEmpty()) {
                showState(2)
            } else {
                showState(3)
            }
        }
    }

    /**
     * 滚动回顶部
     */
    override fun onRefreshComplete() {
        // run PatchProxy
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                23010,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // end PatchProxy
        // run PatchProxy
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                23011,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // end PatchProxy
        recyclerView?.stopScroll()
        recyclerView?.scrollToPosition(0)
        // The scroll area is reset only when it is the visible state.
        if (nestedScrollView?.visibility == View.VISIBLE) {
            nestedScrollView?.scrollTo(0, 0)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // run PatchProxy
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                23001,
                arrayOf(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // end PatchProxy
        super.onActivityCreated(savedInstanceState)
        val host = activity
        // presenter stays null when the hosting activity is not a HomepageFeedHost, and onStart
        // then skips the call.
        presenter = (host as? HomepageFeedHost)?.feedListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // run PatchProxy
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            23000,
            arrayOf(
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Bundle::class.java
            ),
            View::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View?
        }
        // end PatchProxy
        if (!isDetached && viewCreated) {
            if (rootView?.parent != null) {
                (rootView?.parent as ViewGroup?)?.removeView(rootView)
            }
            return rootView
        }
        if (rootView == null) {
            // Inflated without a parent; the container attaches the returned root.
            rootView = LayoutInflater.from(activity).inflate(R.layout.d_hp_recommend_holder, null)
        }

        // run PatchProxy
        if (!PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                23003,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            recyclerView = rootView?.findViewById(R.id.d_hp_recommend_holder_data_view)
            feedPresenter = AskFeedItemPresenter(DialogFactory(), recyclerView!!)

            // 监听RecyclerView的Scroll状态
            feedPresenter?.scrollObserver?.let {
                recyclerView?.addOnScrollListener(it)
                recyclerView?.addOnChildAttachStateChangeListener(it)
            }

            val layoutManager = LinearLayoutManager(context)
            // Stays null when the fragment has no context; the list then has no adapter and
            // handleResult's adapter blocks are skipped.
            adapter = context?.let { EHPFeedsListAdapter(it) }
            recyclerView?.setAdapter(adapter)
            recyclerView?.setLayoutManager(layoutManager)
            /**
             * 关闭recyclerview的 默认动画
             */
            recyclerView?.setItemAnimator(null)
            recyclerView?.setItemAnimator(null)
            // 去除滑动到底部/顶部的波纹
            recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
            nestedScrollView = rootView?.findViewById(R.id.scrollview_home_page)

            stateLayout = rootView?.findViewById(R.id.home_page_state)
            val params = stateLayout?.layoutParams as FrameLayout.LayoutParams
            // The state area is made one full screen tall, so the empty or error view fills the
            // screen inside the NestedScrollView.
            params.height = DisplayUtils.getScreenMetrics().heightPixels
            stateLayout?.layoutParams = params
            linearLayout = rootView?.findViewById(R.id.home_page_no_data_container)

            stateController = FeedEmptyHolder(
                activity,
                stateLayout,
                ActionDispatchClickListener(this@EHPListFragment, 5)
            )

            /**
             *     添加滚动监听，滑动到底部附近时加载更多
             */
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Requests the next page only on downward scrolls, only when no request is
                // pending, and only while the loader reports more pages.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // run PatchProxy
                    if (PatchProxy.proxy(
                            arrayOf(recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)),
                            this,
                            changeQuickRedirect,
                            false,
                            23017,
                            arrayOf(
                                RecyclerView::class.java,
                                Integer.TYPE,
                                Integer.TYPE
                            ),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // end PatchProxy
                    if (dy > 0) {
                        if (loading) {
                            return
                        }
                        val feedLoader = loader
                        if (feedLoader != null && feedLoader.hasMore()) {
                            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                            if (layoutManager != null) {
                                val lastVisible = layoutManager.findLastVisibleItemPosition()
                                val total = layoutManager.itemCount
                                // Triggers when the last visible row is within three of the end.
                                // For example, with 20 rows, last visible 17 meets 17 >= 17 and
                                // loads, while 16 does not. loading is set before the request, so
                                // further scroll events return early until handleResult clears it.
                                if (total > 0 && lastVisible >= total - 3) {
                                    loading = true
                                    feedLoader.loadPage(EhpListCheckedCallback(this@EHPListFragment), true)
                                }
                            }
                        }
                    }
                }
            })
            // Starts in the no-data state until the first result arrives.
            showState(1)
        }
        // end PatchProxy
        // run PatchProxy
        if (!PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                23004,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            // The loader is created before loadData, which would otherwise find it null and
            // request nothing.
            loader = context?.let { FeedLoader(it) }
            loadData()
        }
        // end PatchProxy
        viewCreated = true
        return rootView
    }

    override fun onDestroy() {
        // run PatchProxy
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                23009,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // end PatchProxy
        super.onDestroy()
        // Passes the destroy event on to the item presenter's lifecycle dispatcher.
        feedPresenter?.getLifecycleDispatcher()?.onDestroy()
    }

    override fun onResume() {
        // run PatchProxy
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                23008,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // end PatchProxy
        super.onResume()
        // Passes resume on to the item presenter so it can react to the fragment becoming visible
        // again.
        feedPresenter?.getLifecycleDispatcher()?.onResume()
    }

    override fun onStart() {
        // run PatchProxy
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                23002,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // end PatchProxy
        super.onStart()
        // Shares the item presenter's scroll observer with the host's feed listener. Either side
        // may be null, in which case nothing is set or null is passed.
        presenter?.setScrollPresenter(feedPresenter?.scrollObserver)
    }


    companion object {
        /**
         * Static redirect checked by every PatchProxy call in this fragment and in its scroll
         * listener.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

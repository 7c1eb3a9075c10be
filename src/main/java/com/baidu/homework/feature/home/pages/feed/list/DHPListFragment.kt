/*
 * Shows a home feed tab as a two-column staggered grid with a load-more footer, and switches to a
 * scroll view holding empty or error panels when the list cannot be shown. onCreateView builds the
 * view once; initView wires the RecyclerView, the ask-feed presenter and the feed adapter wrapped
 * in a header/footer adapter, and initData then creates FeedListHelper and asks for the first
 * page. Results come back through callback objects handed `this`. listState, written only by
 * setListState(Int), gates paging: the scroll listener loads more only while it is 2.
 */
package com.baidu.homework.feature.home.pages.feed.list

import com.meituan.robust.ChangeQuickRedirect
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.display2.DisplayUtils
import homepage.feed.FeedListCallback
import homepage.feed.HomepageFeedHost
import app.fenvivo.FenvivoResultProvider
import app.stat2.StatisticsLogger
import abtest2.AbTestFlags
import app.dialog2.DialogFactory
import app.display2.ListStateView
import app.list.FeedCardState
import app.list.ModelInfo
import com.baidu.homework.R
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemPresenter
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper.HomeTabBean
import com.baidu.homework.activity.newhomepage.d_home.publish.PublishResultEvent
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectRunnableDispatcher
import com.baidu.homework.activity.search.newsearchv3.whole.SearchClickListener
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationFollowContentstatus
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.feature.home.components.feed.DGridSpaceItemDecoration
import com.baidu.homework.feature.home.components.feed.DHPBaseFragment
import com.baidu.homework.feature.home.components.feed.DHPPtrClassicDefaultHeader
import com.baidu.homework.feature.home.components.feed.ExpandStaggeredGridLayoutManager
import com.baidu.homework.feature.home.components.feed.FeedItemAdapter
import com.baidu.homework.feature.home.data.feed.FeedListHelper
import com.baidu.homework.feature.home.data.local.HPModePreference
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedListAdapter
import com.baidu.homework.feature.home.pages.feed.list.adapter.DHeaderRecyclerViewAdapter
import com.baidu.homework.feature.home.pages.feed.list.adapter.HeaderDataObserver
import com.dradenor.imp.ext.visible
import com.dradenor.parent.ext.gone
import com.dradenor.parent.utils.SafeScreenUtil
import stats.LoginManager

class DHPListFragment : DHPBaseFragment() {

    // ── 视图控件 ─────────────────────────────────────────────────────────────
    var rootView: View? = null
    /**
     * Set true after the first onCreateView; later calls return the cached rootView instead of
     * running initView and initData again.
     */
    var isViewCreated = false
    var recyclerView: RecyclerView? = null
    var headerContainer: View? = null
    var nestedScrollView: NestedScrollView? = null
    var emptyContainer: LinearLayout? = null
    var statusContainer: FrameLayout? = null
    var errorView: View? = null

    // ── 业务依赖 ─────────────────────────────────────────────────────────────
    var feedDataSource: FeedListHelper? = null
    @JvmField
    var feedAdapter: DFeedListAdapter? = null
    var askFeedHelper: AskFeedItemPresenter? = null
    var headerAdapter: DHeaderRecyclerViewAdapter? = null
    var tabCallback: FeedListCallback? = null
    var statusViewHelper: ListStateView? = null
    @JvmField
    var spaceDecoration: DGridSpaceItemDecoration? = null

    // ── 状态标志 ──────────────────────────────────────────────────────────────
    @JvmField
    var refreshHeader: DHPPtrClassicDefaultHeader? = null
    @JvmField
    var isLoadingMore = false
    /**
     * Recomputed on every scroll in state 2: true when the last visible position is within the
     * last two of the layout manager's item count.
     */
    var hasReachedEnd = false
    /**
     * Sum of dy since the last idle state, reset to 0 at each idle; a positive total marks a net
     * scroll toward later items.
     */
    var scrollDistance = 0

    // ── 待处理的内容 ID ───────────────────────────────────────────────────────
    var pendingContentId: String? = null
    /**
     * -1 means no pending position; locatePendingContent consumes and resets it together with
     * pendingContentId.
     */
    var pendingPosition = -1

    // ── 引导逻辑 ──────────────────────────────────────────────────────────────
    var guideExposureCount = 0

    // ── Tab 信息 ──────────────────────────────────────────────────────────────
    var homeTabBean: HomeTabBean? = null

    // ── 监听器 ────────────────────────────────────────────────────────────────
    @JvmField
    var refreshStateListener: FeedItemAdapter? = null

    // ── 数据列表 ──────────────────────────────────────────────────────────────
    @JvmField
    val feedItems: MutableList<HPListItem> = ArrayList()

    /**
     * This FeedItemAdapter is notified by setListState(Int) through onHide and onPageSelected, and
     * its canExpand result gates load-more in the scroll listener.
     */
    override fun getListState(): FeedItemAdapter? = refreshStateListener

    override fun setListState(fastAdapter: FeedItemAdapter?) {
        refreshStateListener = fastAdapter
    }

    /**
     * 1 shows the empty container, 2 the list, 3 the empty status view, 4 the error status view;
     * it stays 0 until initView calls setListState(1).
     */
    private var listState: Int = 0

    /**
     * Puts a publish-result card at the top of the feed; does nothing before initData has created
     * feedDataSource.
     */
    override fun onPublishResultEvent(event: PublishResultEvent) {
        if (feedDataSource == null) return

        // 类型为 5 的卡片承载发布结果
        val itemData = FeedCardState()
        val itemType = ModelInfo()
        // Style 5 marks the publish-result card; the check below relies on the same value.
        itemType.modelStyle = 5
        itemData.modelInfo = itemType
        itemData.publishResultEvent = event
        val item = HPListItem(itemData)

        // Shrinks the header to 10dp while the publish card is on top; loadFirstPage sets it back
        // to 28dp.
        setHeaderHeight(10)
        feedAdapter?.let { adapter ->
            val items = adapter.items
            val first = items.firstOrNull()
            // Keeps at most one publish card: an existing style-5 card at index 0 is replaced in
            // place, otherwise the new card is inserted and the whole list is refreshed.
            if (first?.listItem?.modelInfo?.modelStyle == 5) {
                items.removeAt(0)
                items.add(0, item)
                adapter.notifyItemChanged(0)
                adapter.checkPublishUploading()
            } else {
                items.add(0, item)
                adapter.notifyDataSetChanged()
                adapter.checkPublishUploading()
            }
        }
        // Posted to the root view's queue, so it runs after this method returns and the adapter
        // change has been dispatched.
        rootView?.post(CorrectRunnableDispatcher(this, 1))
    }

    override fun onLastUpdateTimeKey(key: String) {
        val adapter = feedAdapter ?: return
        // Only the first item whose contentId equals key is removed; with no match nothing
        // changes.
        val index = adapter.items.indexOfFirst { it?.listItem?.contentListItem?.contentId == key }
        if (index == -1) return
        adapter.removeItem(index)
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        // The enabled flag is not read: every call reloads the first page and, for logged-in users
        // only, sends the follow content status request.
        loadFirstPage()

        if (LoginManager.getInstance().isLoggedIn) {
            val input = UgcstationFollowContentstatus.Input.buildInput("knowledge", "2")
            NetRequest.request(context, input, FollowRedDotResponseListener(), FollowRedDotErrorListener())
        }
    }

    /** 加载第一页数据 */
    fun loadFirstPage() {
        // Restores the normal header height that onPublishResultEvent reduces to 10dp.
        setHeaderHeight(28)
        if (feedDataSource != null) {
            // First argument false requests the first page (loadMoreData passes true); the second
            // is true only when the tab bean exists and its tabType is 0. With no feedDataSource
            // nothing is loaded.
            feedDataSource!!.loadFeedList(false, homeTabBean != null && homeTabBean!!.tabType == 0, FeedRefreshCallback(this))
        }
    }

    fun setListState(state: Int) {
        // Every state change resets and hides the footer, which is also the condition the scroll
        // listener needs before it starts the next load-more.
        refreshStateListener?.onHide()
        refreshHeader?.onUIReset(null)
        refreshHeader?.visibility = View.GONE

        when (state) {
            1 -> {
                nestedScrollView?.visibility = View.VISIBLE
                emptyContainer?.visibility = View.VISIBLE
                // State 1 shows the empty container only; the status container and its error view
                // stay hidden.
                errorView?.gone()
                statusContainer?.visibility = View.GONE
                recyclerView?.visibility = View.GONE
            }
            2 -> {
                recyclerView?.visibility = View.VISIBLE
                nestedScrollView?.visibility = View.GONE
            }
            3, 4 -> {
                recyclerView?.visibility = View.GONE
                nestedScrollView?.visibility = View.VISIBLE
                emptyContainer?.visibility = View.GONE
                statusContainer?.visibility = View.VISIBLE
                errorView?.visible()

                // 3 selects the empty view and 4 the error view; the builder is applied with code
                // 0 before the view is shown.
                val viewType = if (state == 3) ListStateSwitcher.StateViewType.EMPTY_VIEW
                else ListStateSwitcher.StateViewType.ERROR_VIEW
                statusViewHelper?.createBuilder()?.apply {
                    code = 0
                    this.viewType = viewType
                    apply()
                }
                statusViewHelper?.showView(viewType)
            }
            else -> {
                // Unknown states show the list like 2, but listState keeps the unknown value, so
                // the scroll listener will not page.
                recyclerView?.visibility = View.VISIBLE
                nestedScrollView?.visibility = View.GONE
            }
        }
        this.listState = state
        // Called after listState is stored, so the listener sees the new state.
        refreshStateListener?.onPageSelected(state)
    }

    fun locatePendingContent() {
        // Null or empty id means nothing is pending.
        if (TextUtils.isEmpty(pendingContentId)) return
        val contentId = pendingContentId
        val position = pendingPosition
        if (feedDataSource != null) {
            feedDataSource!!.fetchPostDetail(contentId, ListThumbupCallback(position, this))
        }
        // The pending values are cleared even when feedDataSource is null, so that request is
        // dropped rather than retried on the next resume.
        pendingContentId = null
        pendingPosition = -1
    }

    fun setHeaderHeight(dp: Int) {
        val params = headerContainer?.layoutParams as? FrameLayout.LayoutParams
        params?.height = DisplayUtils.dpToPx(AppContext.context, dp.toFloat())
        headerContainer?.layoutParams = params
    }

    override fun onRefreshComplete() {
        if (recyclerView != null) {
            // Stopping first keeps a running fling from moving the list away again after the jump
            // to position 0.
            recyclerView!!.stopScroll()
            recyclerView!!.scrollToPosition(0)
        }
        if (nestedScrollView != null && nestedScrollView!!.visibility == View.VISIBLE) {
            nestedScrollView!!.scrollTo(0, 0)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Stays null when the host activity is not a HomepageFeedHost; onStart then skips handing
        // over the scroll observer.
        tabCallback = if (activity is HomepageFeedHost)
            (activity as HomepageFeedHost).feedListener else null
    }

    /**
     * Item width is half of the screen width minus 22dp of margins; with a 1080px screen and 22dp
     * equal to 66px it is (1080 - 66) / 2 = 507.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        activity?.let { act ->
            feedAdapter?.itemWidth =
                ((SafeScreenUtil.getRealScreenWidth(act) - DisplayUtils.dpToPx(act, 22f)) / 2f).toInt()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!isDetached && isViewCreated) {
            // A view can have only one parent, so the cached view is detached from its old
            // container before being returned again.
            if (rootView?.parent != null) {
                val parent = rootView?.parent as ViewGroup?
                parent?.removeView(rootView)
            }
            return rootView
        }
        if (rootView == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.lay_d_home_list, null)
        }
        // initView must run first: it reads homeTabBean from the arguments, which initData passes
        // to FeedListHelper and which loadFirstPage checks.
        initView()
        initData()
        isViewCreated = true
        return rootView
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    private fun initView() {
        val act = activity
        // Null when the argument is missing or of another type; the tabType checks then yield
        // false.
        homeTabBean = arguments?.getSerializable("BUNDLE_KEY_TAB_BEAN") as? HomeTabBean

        headerContainer = rootView?.findViewById(R.id.d_hp_list_head_container)
        recyclerView = rootView?.findViewById(R.id.homework_list_view)
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER

        val answerObserver = DialogFactory()
        askFeedHelper = AskFeedItemPresenter(answerObserver, recyclerView!!).also { presenter ->
            presenter.scrollObserver?.let { observer ->
                recyclerView?.addOnScrollListener(observer)
                recyclerView?.addOnChildAttachStateChangeListener(observer)
            }
            presenter.feedList = FeedPositionCallback(this)
        }

        // The feed adapter is only created when the fragment has an activity and the presenter
        // exists.
        if (act != null) {
            val presenter = askFeedHelper
            if (presenter != null) {
                feedAdapter = DFeedListAdapter(act, presenter, homeTabBean)
            }
        }
        feedAdapter?.listener = FeedEventListener(this)

        // 将 feedAdapter 包装到 DHeaderRecyclerViewAdapter
        val wrapper = DHeaderRecyclerViewAdapter()
        wrapper.headerViews = ArrayList()
        wrapper.footerViews = ArrayList()
        val dataObserver = HeaderDataObserver(wrapper)
        // The removal branch runs only if the wrapper already holds an adapter.
        val oldAdapter = wrapper.wrappedAdapter
        if (oldAdapter != null) {
            wrapper.notifyItemRangeRemoved(wrapper.getHeaderCount(), oldAdapter.itemCount)
            oldAdapter.unregisterAdapterDataObserver(dataObserver)
        }
        // feedAdapter's change notifications go to an observer built with the wrapper, and its
        // items are announced after the header count so they follow the headers.
        wrapper.wrappedAdapter = feedAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
        feedAdapter!!.registerAdapterDataObserver(dataObserver)
        wrapper.notifyItemRangeInserted(wrapper.getHeaderCount(), wrapper.wrappedAdapter!!.itemCount)
        headerAdapter = wrapper

        recyclerView?.adapter = wrapper

        // Two vertical columns; with GAP_HANDLING_NONE the layout manager does not close column
        // gaps itself, which is why onScrollStateChanged invalidates span assignments.
        val layoutManager = ExpandStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        recyclerView?.layoutManager = layoutManager
        // With no item animator, in-place updates such as notifyItemChanged(0) redraw without an
        // animation.
        recyclerView?.itemAnimator = null
        recyclerView?.setAnimation(null)
        spaceDecoration = DGridSpaceItemDecoration(
                DisplayUtils.dpToPx(5f),
                DisplayUtils.dpToPx(5f))
            .also { it.spacing = DisplayUtils.dpToPx(5f) }
            .also { rv -> recyclerView?.addItemDecoration(rv) }

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Paging runs only in list state 2; other states log errType 1 with the current
                // state.
                if (listState != 2) {
                    StatisticsLogger.logEvent("DHP_LOAD_MORE_STATUS", "errType", "1", "status", "${listState}")
                    return
                }

                scrollDistance += dy

                // One slot per column, matching the span count of 2.
                val lastPositions = IntArray(2)
                layoutManager.findLastVisibleItemPositions(lastPositions)
                val lastVisible = maxOf(lastPositions[0], lastPositions[1])
                val totalCount = layoutManager.itemCount
                // With 20 items and a last visible position of 18, 18 >= 18 gives true.
                hasReachedEnd = lastVisible >= totalCount - 2

                homeTabBean?.title
                refreshHeader?.visibility
                refreshStateListener?.canExpand()

                if (totalCount > 0 && hasReachedEnd) {
                    // Load-more starts only when the footer is hidden (no load running) and
                    // canExpand is false; the footer stays visible until setListState resets it.
                    if (refreshHeader?.visibility == View.GONE && refreshStateListener?.canExpand() == false) {
                        refreshHeader?.visibility = View.VISIBLE
                        refreshHeader?.onUIRefreshBegin(null)
                        loadMoreData()
                        isLoadingMore = true
                        StatisticsLogger.logEvent("DHP_LOAD_MORE_STATUS", "errType", "0")
                    } else if (!isLoadingMore) {
                        StatisticsLogger.logEvent("DHP_LOAD_MORE_STATUS", "errType", "3",
                            "loadMoreViewVisi", "${refreshHeader?.visibility}",
                            "isRefreshing", "${refreshStateListener?.canExpand()}")
                    }
                } else if (lastVisible >= totalCount - 2) {
                    // This condition equals hasReachedEnd, so it is reached only when totalCount
                    // is 0 or less; with 0 items and a last visible position of -1, -1 >= -2 logs
                    // errType 2.
                    StatisticsLogger.logEvent("DHP_LOAD_MORE_STATUS", "errType", "2",
                        "totalItemCount", "$totalCount", "mIsEnd", "$hasReachedEnd", "lastVisibleItem", "$lastVisible")
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动停止后，视首个完整可见位置重新分配瀑布流左右两列
                    val positions = IntArray(2)
                    layoutManager.findFirstCompletelyVisibleItemPositions(positions)
                    // Span assignments are kept only when the first fully visible item of both
                    // columns lies past header count + 1; with 0 headers, [5, 6] keeps them while
                    // [5, 1] or [0, 7] invalidates.
                    if (positions[0] > (headerAdapter?.getHeaderCount() ?: 0) + 1) {
                        if (positions[1] <= (headerAdapter?.getHeaderCount() ?: 0) + 1) {
                            layoutManager.invalidateSpanAssignments()
                        }
                    } else {
                        layoutManager.invalidateSpanAssignments()
                    }
                    // The event is logged only after a net forward scroll since the last idle.
                    if (scrollDistance > 0) {
                        StatisticsLogger.logEvent(
                            "DVC_067",
                            100,
                            "from",
                            "0",
                            "grade",
                            GradeHelper.getCurrentGrade().toString()
                        )

                        guideExposureCount++
                        if (guideExposureCount == 3) {
                            val guideKey = HPModePreference.KEY_LIST_ITEM_GUIDE
                            // Once the guide flag is stored, later instances skip the guide.
                            if (!PreferenceHelper.getBoolean(guideKey)) {
                                PreferenceHelper.setBoolean(guideKey, true)
                                // The second column's first fully visible position must be inside
                                // both feedItems and the adapter's items before the feedback flag
                                // is set.
                                if (positions[1] < feedItems.size) {
                                    feedAdapter?.let { adapter ->
                                        val position = positions[1]
                                        val items = adapter.items
                                        if (position >= 0 && position < items.size) {
                                            items[position]?.isShowFeedback = true
                                            adapter.notifyItemChanged(position)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reset on every idle, whether or not anything was logged.
                    scrollDistance = 0
                }
            }
        })

        // The header view is used as the list footer and stays hidden until a load-more begins.
        refreshHeader = DHPPtrClassicDefaultHeader(activity)
        refreshHeader?.visibility = View.GONE
        headerAdapter?.let { adapter ->
            val footer = refreshHeader ?: throw RuntimeException("footer is null")
            adapter.footerViews.add(footer)
            adapter.notifyDataSetChanged()
        }

        nestedScrollView = rootView?.findViewById(R.id.error_page)
        statusContainer = rootView?.findViewById(R.id.error_container)
        val statusParams = statusContainer?.layoutParams as FrameLayout.LayoutParams
        // The status panel is as tall as the screen.
        statusParams.height = DisplayUtils.getScreenMetrics().heightPixels
        statusContainer?.layoutParams = statusParams
        emptyContainer = rootView?.findViewById(R.id.empty_container)
        statusViewHelper = ListStateView(act, statusContainer, SearchClickListener(this, 1))
        errorView = rootView?.findViewById(R.id.new_list_empty)
        // Initial state before any data arrives: the empty container is shown and the list hidden.
        setListState(1)
    }

    private fun initData() {
        // 在 setListState 结束之后，初始化一下 FeedListHelper
        val ctx = context
        // Without a context feedDataSource stays null, and every load call is then skipped.
        feedDataSource = if (ctx != null) {
            FeedListHelper(ctx, lifecycle, homeTabBean)
        } else {
            null
        }
        loadFirstPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        askFeedHelper?.getLifecycleDispatcher()?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        askFeedHelper?.getLifecycleDispatcher()?.onResume()
        // Runs after the presenter's resume, so a content id left pending is fetched each time the
        // fragment returns.
        locatePendingContent()

        // While the flag is on and a non-empty result exists, every resume reloads the first page.
        if (AbTestFlags.isFenvivoRecommendEnabled()) {
            val fenvivoResult = FenvivoResultProvider.getFenvivoResult()
            val isFenvivoResultEmpty = fenvivoResult == null || fenvivoResult.isEmpty()
            if (!isFenvivoResultEmpty) {
                loadFirstPage()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Passes the presenter's scroll observer, which may be null, to the host's feed listener.
        tabCallback?.setScrollPresenter(askFeedHelper?.scrollObserver)
    }

    private fun loadMoreData() {
        if (feedDataSource != null) {
            // true requests the next page; the result goes to FeedLoadCallback.
            feedDataSource!!.loadFeedList(true, homeTabBean != null && homeTabBean!!.tabType == 0, FeedLoadCallback(this))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun applyListState(state: Int, fragment: DHPListFragment) {
            fragment.setListState(state)
        }
    }
}

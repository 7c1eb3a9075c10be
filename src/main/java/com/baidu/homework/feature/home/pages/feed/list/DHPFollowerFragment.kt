/*
 * Hosts a feed tab that lists follower items and switches between loading, list, empty and error
 * screens. onCreateView inflates the layout once, runs initView to wire the RecyclerView, the
 * scroll presenter, the adapter and the empty/error holder, then builds the repository and
 * requests the first page with a FollowerListUpdateCallback. showState changes the views and
 * records currentState. The scroll listeners read currentState and page only while it is 2, using
 * isLoadingMore so that only one page request is in flight at a time.
 */
package com.baidu.homework.feature.home.pages.feed.list

import com.meituan.robust.ChangeQuickRedirect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.DialogFactory
import com.baidu.homework.R
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemPresenter
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.feature.home.components.feed.DGridSpaceItemDecoration
import com.baidu.homework.feature.home.components.feed.DHPBaseFragment
import com.baidu.homework.feature.home.components.feed.FeedEmptyHolder
import com.baidu.homework.feature.home.components.feed.FeedItemAdapter
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter
import com.dradenor.imp.ext.visible
import com.dradenor.parent.ext.gone
import app.display2.DisplayUtils
import homepage.feed.FeedListCallback
import homepage.feed.HomepageFeedHost

class DHPFollowerFragment : DHPBaseFragment() {
    /**
     * Kept across onCreateView calls so the inflated layout and its wiring are reused instead of
     * rebuilt.
     */
    private var rootView: View? = null
    /**
     * Set only after the first full creation; after that, onCreateView returns the cached rootView
     * without reloading.
     */
    private var isViewCreated = false
    @JvmField
    var recyclerView: RecyclerView? = null
    private var placeholderView: View? = null
    private var scrollView: NestedScrollView? = null
    private var loadingLayout: LinearLayout? = null
    private var errorFrame: FrameLayout? = null
    @JvmField
    var feedCallback: FeedItemAdapter? = null
    var feedDataSource: HomeFeedRepository? = null
    @JvmField
    var adapter: DFeedFollowerAdapter? = null
    private var stateView: FeedEmptyHolder? = null
    @JvmField
    val items = ArrayList<HomeFeedRepository.FollowerItemBean>()
    private var tipView: View? = null
    private var scrollHelper: AskFeedItemPresenter? = null
    private var hostCallback: FeedListCallback? = null
    /**
     * The last value passed to showState (1 loading, 2 list, 3 empty, 4 error); it stays 0 until
     * initView runs.
     */
    var currentState = 0
    @JvmField
    var lastPosition = -1
    @JvmField
    val followerItemDecoration = FollowerItemDecoration()
    @JvmField
    val gridSpaceDecoration = DGridSpaceItemDecoration(DisplayUtils.dpToPx(5f), DisplayUtils.dpToPx(5f))

    override fun getListState(): FeedItemAdapter? {
        return feedCallback
    }

    /**
     * Every call reloads the first page, and the flag reaches the callback inverted: enabling
     * refresh gives isRefresh = false.
     */
    override fun setRefreshEnabled(isEnable: Boolean) {
        loadData(!isEnable)
    }

    @JvmField
    var isLoadingMore = false
    private var currentTabBean: DHPHomeTabHelper.HomeTabBean? = null
    private var recommendTabBean: DHPHomeTabHelper.HomeTabBean? = null

    override fun setListState(fullState: FeedItemAdapter?) {
        feedCallback = fullState
    }

    /**
     * isRefresh is only forwarded to the callback; the false argument asks for the first page,
     * whereas the scroll listeners pass true for later pages.
     */
    fun loadData(isRefresh: Boolean = false) {
        // 占位视图固定为 28dp 高
        val layoutParams = placeholderView?.layoutParams as? FrameLayout.LayoutParams
        layoutParams?.height = DisplayUtils.dpToPx(AppContext.application, 28f)
        placeholderView?.layoutParams = layoutParams
        feedDataSource?.loadFollowList(false, FollowerListUpdateCallback(this, isRefresh))
    }

    override fun onRefreshComplete() {
        // The fling is stopped first so that its remaining motion doesn't carry the list away from
        // position 0 after the jump.
        recyclerView?.stopScroll()
        recyclerView?.scrollToPosition(0)
        if (scrollView?.visibility == View.VISIBLE) {
            scrollView?.scrollTo(0, 0)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is null when the activity is not a HomepageFeedHost, and then onStart registers
        // nothing.
        hostCallback = (activity as? HomepageFeedHost)?.getFeedListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On a view re-creation the cached root is detached from its old parent, because a View
        // that still has a parent can't be added to a new one.
        if (!isDetached && isViewCreated) {
            if (rootView?.parent != null) {
                val parent = rootView?.parent as ViewGroup?
                parent?.removeView(rootView)
            }
            return rootView
        }
        if (rootView == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.dhp_fragment_feed_tab, null)
        }
        initView()
        // This must follow initView, which reads recommendTabBean from the arguments; a null
        // context leaves the repository null, and then loadData requests nothing.
        feedDataSource = context?.let { HomeFeedRepository(it, lifecycle, recommendTabBean) }
        loadData()
        isViewCreated = true
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered again on each start; scrollHelper already exists because
        // onCreateView runs before onStart.
        hostCallback?.setScrollPresenter(scrollHelper?.scrollObserver)
    }

    private fun initView() {
        currentTabBean = arguments?.getSerializable("BUNDLE_KEY_CURRENT_TAB_BEAN") as? DHPHomeTabHelper.HomeTabBean
        recommendTabBean = arguments?.getSerializable("BUNDLE_KEY_RECOMMEND_TAB_BEAN") as? DHPHomeTabHelper.HomeTabBean
        placeholderView = rootView?.findViewById(R.id.placeholderView)
        recyclerView = rootView?.findViewById(R.id.recyclerView)
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        // This requires the layout to contain R.id.recyclerView, since the non-null assertion
        // throws otherwise.
        scrollHelper = AskFeedItemPresenter(DialogFactory(), recyclerView!!)
        // The same observer is registered as both the scroll listener and the child attach
        // listener.
        scrollHelper?.scrollObserver?.let { recyclerView?.addOnScrollListener(it) }
        scrollHelper?.scrollObserver?.let { recyclerView?.addOnChildAttachStateChangeListener(it) }
        adapter = context?.let { DFeedFollowerAdapter(it, currentTabBean) }
        adapter?.feedListener = FollowerActionListener(this)
        recyclerView?.adapter = adapter
        scrollView = rootView?.findViewById(R.id.error_scrollview)
        errorFrame = rootView?.findViewById(R.id.error_frame)
        // This makes the error frame one screen tall, so the empty or error content fills the
        // viewport inside the scroll view; it requires FrameLayout params.
        errorFrame?.layoutParams = (errorFrame?.layoutParams as FrameLayout.LayoutParams).apply {
            height = DisplayUtils.getScreenMetrics().heightPixels
        }
        loadingLayout = rootView?.findViewById(R.id.loading_layout)
        // On retry, the loading state is shown and the first page is reloaded, the same as
        // onFollowerClick.
        stateView = FeedEmptyHolder(activity, errorFrame) {
            showState(1)
            loadData()
        }
        tipView = rootView?.findViewById(R.id.iv_tip_title)
        showState(1)
    }

    /**
     * feedCallback gets onHide before the views change and onPageSelected with the new state
     * afterwards. States 2 and else only swap the list and the scroll view, leaving the loading,
     * error and tip views as they were, hidden inside the gone scroll view. For example,
     * showState(3) hides the list and shows the tip and the empty view, built with code 0.
     */
    fun showState(state: Int) {
        feedCallback?.onHide()
        when (state) {
            // 加载中
            1 -> {
                scrollView?.visibility = View.VISIBLE
                loadingLayout?.visibility = View.VISIBLE
                tipView?.gone()
                errorFrame?.visibility = View.GONE
                recyclerView?.visibility = View.GONE
            }
            // 列表
            2 -> {
                recyclerView?.visibility = View.VISIBLE
                scrollView?.visibility = View.GONE
            }
            // 空数据
            3 -> {
                recyclerView?.visibility = View.GONE
                scrollView?.visibility = View.VISIBLE
                loadingLayout?.visibility = View.GONE
                errorFrame?.visibility = View.VISIBLE
                tipView?.visible()
                stateView?.createBuilder()?.apply {
                    code = 0
                    viewType = ListStateSwitcher.StateViewType.EMPTY_VIEW
                    apply()
                }
                stateView?.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW)
            }
            // 出错
            4 -> {
                recyclerView?.visibility = View.GONE
                scrollView?.visibility = View.VISIBLE
                loadingLayout?.visibility = View.GONE
                errorFrame?.visibility = View.VISIBLE
                tipView?.visible()
                stateView?.createBuilder()?.apply {
                    code = 0
                    viewType = ListStateSwitcher.StateViewType.ERROR_VIEW
                    apply()
                }
                stateView?.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
            }
            else -> {
                recyclerView?.visibility = View.VISIBLE
                scrollView?.visibility = View.GONE
            }
        }
        currentState = state
        feedCallback?.onPageSelected(state)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The retry of the empty and error views: show loading, then reload the first page. */
        @JvmStatic
        fun onFollowerClick(fragment: DHPFollowerFragment) {
            fragment.showState(1)
            fragment.loadData()
        }
    }
}

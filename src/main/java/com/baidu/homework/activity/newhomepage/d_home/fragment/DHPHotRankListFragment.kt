/*
 * Shows one ranking list tab on the home page, built from the tab bean passed in its arguments.
 * The first onCreateView inflates and caches the root view, wires the list and its scroll
 * presenter, then creates a RankDataHelper whose load result decides which state is shown.
 * setState switches between loading, list, empty and error layouts and reports each change to an
 * optional HotRankCallback. The host screen can reload, scroll to top or set the listener through
 * the base fragment overrides.
 */
package com.baidu.homework.activity.newhomepage.d_home.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemPresenter
import com.baidu.homework.feature.home.components.HomePageFloatView
import com.baidu.homework.feature.home.components.feed.DHPBaseFragment
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.activity.newhomepage.base.callback.HotRankCallback
import com.baidu.homework.activity.newhomepage.d_home.adapter.DRankListAdapter
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper.HomeTabRankBean
import com.baidu.homework.activity.newhomepage.d_home.helper.RankDataHelper
import com.baidu.homework.activity.newhomepage.d_home.helper.callback.DataLoadCallback
import com.baidu.homework.activity.newhomepage.d_home.widget.StatusView
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import app.display2.DisplayUtils
import app.dialog2.DialogFactory

/**
 * 首页热门榜单，每个榜单类型对应一个Fragment
 */
class DHPHotRankListFragment : DHPBaseFragment() {
    companion object {
        private const val BUNDLE_KEY_TAB_RANK_BEAN = "BUNDLE_KEY_TAB_RANK_BEAN"

        /**
         * The bean travels as a Serializable argument; initViews reads it back with a safe cast,
         * so a missing or wrong-typed argument leaves tabBean null and passes null title, tabValue
         * and parentTabType on.
         */
        fun newInstance(tabRankBean: HomeTabRankBean): DHPHotRankListFragment {
            val fragment = DHPHotRankListFragment()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_TAB_RANK_BEAN, tabRankBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Kept across onCreateView calls so the same view tree, adapter and loaded items survive when
     * the fragment's view is recreated.
     */
    private var rootView: View? = null
    private var floatView: HomePageFloatView? = null
    // 首次创建View后设为true
    private var viewCreated = false

    // 内容
    private var recyclerView: RecyclerView? = null

    // 状态
    private var scrollView: NestedScrollView? = null
    private var loadingLayout: LinearLayout? = null

    // 错误提示加载框
    private var stateContainer: FrameLayout? = null
    private var stateListener: HotRankCallback? = null
    private var dataHelper: RankDataHelper? = null

    private var adapter: DRankListAdapter? = null
    private var statusView: StatusView? = null
    private var state = 0

    private var listPresenter: AskFeedItemPresenter? = null
    private var tabBean: HomeTabRankBean? = null
    /**
     * Owned by this fragment and handed to the adapter. It is cleared on every successful load,
     * and its size decides between empty and data, and whether an error replaces the screen.
     */
    private val items: MutableList<HPListItem> = ArrayList()

    /**
     * Setup runs once per cached view: initViews must run before initDataHelper because the helper
     * reads tabBean and its load callback drives views that initViews finds.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // View已经创建过，并且没有detach，直接返回原缓存View
        if (!isDetached && viewCreated) {
            // A View can have only one parent, and the container adds the returned view, so the
            // cached root is first detached from its old parent.
            if (rootView?.parent != null) {
                (rootView?.parent as ViewGroup?)?.removeView(rootView)
            }
            return rootView
        }
        if (rootView == null) rootView = LayoutInflater.from(activity)
            .inflate(R.layout.item_rank_list_fragment, null)
        initViews()
        initDataHelper()
        viewCreated = true
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only an IndexActivity host supplies a float view; in any other activity it stays null
        // and onStart binds nothing.
        if (activity is IndexActivity) {
            floatView = (activity as IndexActivity).floatView
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart follows onCreateView, so listPresenter exists by now and the binding is renewed
        // on every start.
        floatView?.bindPresenter(listPresenter?.scrollPresenter)
    }

    private fun initViews() {
        tabBean = arguments?.getSerializable(BUNDLE_KEY_TAB_RANK_BEAN) as? HomeTabRankBean
        // 内容
        recyclerView = rootView?.findViewById(R.id.rvRankList)
        // 取消到头部出现回弹
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        listPresenter = AskFeedItemPresenter(DialogFactory(), recyclerView)
        // The presenter follows scrolling and child attach and detach events of this list.
        listPresenter?.scrollPresenter?.let { presenter ->
            recyclerView?.addOnScrollListener(presenter)
            recyclerView?.addOnChildAttachStateChangeListener(presenter)
        }

        activity?.let {
            adapter = DRankListAdapter(it, tabBean?.title)
        }
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            // Adds a 5dp bottom gap under every item.
            it.addItemDecoration(SpaceItemDecoration(spacing = DisplayUtils.dpToPx(it.context, 5f)))
        }

        recyclerView?.adapter = adapter

        val layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager

        scrollView = rootView?.findViewById(R.id.hor_scrollview)
        stateContainer = rootView?.findViewById(R.id.fl_state_container)
        // Requires fl_state_container in the layout with FrameLayout params, or this cast throws.
        // Its height is set to the content height so the empty and error views fill the visible
        // area.
        var layoutParams = stateContainer?.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = DisplayUtils.getContentHeight()
        stateContainer?.layoutParams = layoutParams
        loadingLayout = rootView?.findViewById(R.id.loading_container)
        // 提示和加载框
        statusView = StatusView(
            activity, stateContainer
        ) { view: View -> onRetryClicked(view) }
        // Starts in loading state before initDataHelper triggers the first load.
        setState(1)
    }

    private fun initDataHelper() {
        // With no context the helper stays null and loadData does nothing.
        dataHelper = context?.let {
            RankDataHelper(
                it,
                this.lifecycle,
                tabBean?.tabValue,
                tabBean?.parentTabType
            )
        }
        loadData()
    }

    private fun loadData() {
        dataHelper?.load(object : DataLoadCallback {
            // isRefresh is not used: every result replaces the whole list. A null or empty list
            // leaves items empty and gives state 3; three items give state 2.
            override fun onDataLoaded(isRefresh: Boolean, list: List<HPListItem>?) {
                items.clear()
                if (!list.isNullOrEmpty()) {
                    items.addAll(list)
                }
                adapter?.setItems(items)
                if (items.size == 0) {
                    setState(3)
                } else {
                    setState(2)
                }
            }

            // The error screen appears only when nothing was loaded before; with earlier items the
            // list stays visible and the listener only gets onStateReset.
            override fun onError(error: NetError?) {
                if (items.size == 0) {
                    setState(4)
                } else {
                    stateListener?.onStateReset()
                }
            }
        })
    }

    /**
     * 切换状态显示，最后执行stateListener的回调
     * 1：加载中，2：展示数据，3：空数据，4：出错
     */
    private fun setState(state: Int) {
        // The listener is reset first, then views are switched, then the new state is stored and
        // onStateChanged is called last.
        stateListener?.onStateReset()
        when (state) {
            1 -> {
                scrollView?.visibility = View.VISIBLE
                loadingLayout?.visibility = View.VISIBLE
                stateContainer?.visibility = View.GONE
                recyclerView?.visibility = View.GONE
            }
            4 -> {
                recyclerView?.visibility = View.GONE
                scrollView?.visibility = View.VISIBLE
                loadingLayout?.visibility = View.GONE
                stateContainer?.visibility = View.VISIBLE
                // The error child under the status view's first node is shown before the switcher
                // shows the error view type.
                statusView?.rootNode?.child(0)?.child(ListStateSwitcher.StateViewType.ERROR_VIEW)?.show()
                statusView?.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
            }
            3 -> {
                recyclerView?.visibility = View.GONE
                scrollView?.visibility = View.VISIBLE
                loadingLayout?.visibility = View.GONE
                stateContainer?.visibility = View.VISIBLE
                // Same sequence as the error case, using the empty view type.
                statusView?.rootNode?.child(0)?.child(ListStateSwitcher.StateViewType.EMPTY_VIEW)?.show()
                statusView?.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW)
            }
            2 -> {
                recyclerView?.visibility = View.VISIBLE
                scrollView?.visibility = View.GONE
            }
            else -> {
                recyclerView?.visibility = View.VISIBLE
                scrollView?.visibility = View.GONE
            }
        }
        this.state = state
        stateListener?.onStateChanged(state)
    }

    override fun scrollToTop() {
        resetScrollPosition()
    }

    private fun resetScrollPosition() {
        // Scrolls the list only when it is on screen and has children. stopScroll ends any fling
        // first so scrollToPosition is not overridden by it.
        if (recyclerView?.isShown == true && (recyclerView?.childCount ?: 0) > 0) {
            recyclerView?.stopScroll()
            recyclerView?.scrollToPosition(0)
        }
        // The loading, empty and error screens sit in the scroll view, so it is reset as well
        // while visible.
        if (scrollView?.visibility == View.VISIBLE) {
            scrollView?.scrollTo(0, 0)
        }
    }

    override fun reload() {
        // Loads again without switching to loading state, so the current content stays until the
        // callback arrives.
        loadData()
    }

    override fun setStateListener(stateListener: HotRankCallback?) {
        this.stateListener = stateListener
    }

    override fun getStateListener() = this.stateListener

    /**
     * Puts the same bottom offset under every item, the last one included, and no other offsets.
     */
    class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(0,0,0,spacing)
        }

    }

    override fun onResume() {
        super.onResume()
        // Forwards resume to the list presenter's lifecycle dispatcher.
        listPresenter?.lifecycleDispatcher?.onResume()
    }

    private fun onRetryClicked(v: View) {
        // The clicked view is ignored; the error screen stays until the new load reports back.
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwards destroy to the list presenter's lifecycle dispatcher.
        listPresenter?.lifecycleDispatcher?.onDestroy()
    }
}

/*
 * Hosts the home feed screen: a collapsing app bar with a header, a tab strip and a ViewPager of
 * feed pages, plus pull-to-refresh and event-bus subscriptions. onCreateView finds the views and
 * creates the pager adapter. It starts the tab request and sizes the header from the status bar.
 * It then builds the HomeFeedController and registers the offset listener, and only then sets
 * viewCreated, which gates isReady and onHiddenChanged. The offset listener keeps verticalOffset,
 * headerCollapsed, appBarExpanded and the tab-strip background in step with scrolling, and execute
 * reads those fields. onHiddenChanged calls the start/stop callbacks by hand, and the hidden flag
 * decides whether those callbacks do their work. Bus events are forwarded to child feed fragments
 * cached by the pager adapter.
 */
package com.baidu.homework.feature.home.pages.feed

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import abtest.AbTestFacade
import app.appbar.AppBarStateListener
import app.event.VoidCallback
import app.display2.DisplayUtils
import eventbus.EventBus
import homepage.feed.FeedActionListener
import homepage.feed.HomepageFeedHost
import homepage.feed.StateCheck
import home.header.HeaderBar
import home.header.HomeFeedController
import home.header.LayoutMarginAnimatorUpdateListener
import home.header.SlideAnimListener
import app.home.ui.AppBarDragCallback
import app.home.ui.DispatchRunnable
import app.home.ui.FeedLayoutHandler
import app.home.ui.FragmentLayoutListener
import app.home.ui.HideOnTouchListener
import app.home.ui.RefreshHandler
import stats.LoginManager
import stats.PreferenceRegistry
import refresh.util.RefreshConfig
import app.stat2.StatisticsLogger
import com.baidu.homework.R
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.activity.index.IndexActionHandler
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.activity.message.MessageUnreadManager
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper
import com.baidu.homework.activity.newhomepage.d_home.publish.PublishResultEvent
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationFeedTab
import com.baidu.homework.common.utils.DebugLogger
import com.baidu.homework.common.utils.NumberParseUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.StatusBarHelper
import com.baidu.homework.eventbus.Subscribe
import com.baidu.homework.eventbus.ThreadMode
import com.baidu.homework.feature.home.api.DHomeZYBAccountUnbindEvent
import com.baidu.homework.feature.home.components.feed.DHPPtrClassicFrameLayout
import com.baidu.homework.feature.home.components.feed.FeedItemAdapter
import com.baidu.homework.feature.home.components.feed.HomeSubjectPagerAdapter
import com.baidu.homework.feature.home.data.feed.HomeTabProvider
import com.baidu.homework.feature.home.data.feed.HomeTabsErrorCallback
import com.baidu.homework.feature.home.data.feed.TabListCallback
import com.baidu.homework.feature.home.pages.feed.list.AppActiveInfoHelper
import com.baidu.homework.feature.home.pages.feed.list.DHomeTabRedDotEvent
import com.baidu.homework.feature.home.pages.knowledge.HomepageTabsHandler
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CustomBehavior
import com.google.android.material.tabs.TabLayout
import com.homework.abtest.model.ABItemBean
import com.syronix.homework.video.clip.event.FeedDetailDeleteEvent
import com.dradenor.gson.GsonUtils
import com.dradenor.parent.base.CommonPreference
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.parent.stat.log
import com.meituan.robust.ChangeQuickRedirect
import kotlin.math.abs

/**
 * Its overrides execute, isReady, onStatusChanged and onIndexChanged serve the implemented
 * interfaces. createPagerAdapter, animateTabsByOffset, loadHomeTabs, initTabs and getFoldOffset
 * are open, so subclasses can replace them.
 */
open class DHomepageFragment : BaseFragment(), VoidCallback, FeedActionListener, StateCheck {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * Inflated once and kept for the fragment's life; a later onCreateView after setup detaches it
     * from its old parent and returns the same view.
     */
    var rootView: View? = null

    /** Presenter */
    @JvmField
    var homePresenter: HomeFeedController? = null

    /**
     * Mirrors the last onHiddenChanged value; onStart, onStop and the feed resume in onResume skip
     * their work while it is true.
     */
    var hidden = false

    /**
     * Set only at the end of a full onCreateView pass; until then isReady returns false and
     * onHiddenChanged only records the hidden flag.
     */
    var viewCreated = false

    /**
     * Last offset reported by onOffset: 0 when fully expanded, down to minus the total scroll
     * range when collapsed; execute animates from it.
     */
    var verticalOffset = 0

    @JvmField
    var feedHeaderController: IndexActionHandler? = null

    var headerContainer: RelativeLayout? = null
    @JvmField
    var headerView: View? = null
    var refreshLayout: DHPPtrClassicFrameLayout? = null
    var appBarLayout: AppBarLayout? = null
    var coordinatorLayout: CoordinatorLayout? = null
    /** Pull to refresh starts only while the app bar is fully expanded (RefreshHandler). */
    @JvmField
    var appBarExpanded = false
    /**
     * Read from the app bar's CoordinatorLayout params in onCreateView; if that cast throws, the
     * exception is caught and this stays null, so setFoldOffset and execute's collapse animation
     * do nothing.
     */
    var appBarBehavior: CustomBehavior? = null
    var tabContainer: RelativeLayout? = null
    var tabLayout: TabLayout? = null
    @JvmField
    var viewPager: ViewPager? = null

    @JvmField
    var pagerAdapter: HomeSubjectPagerAdapter? = null

    /** 是否已经折叠 */
    var headerCollapsed = false

    /**
     * True while the tab container shows the solid collapsed color; onOffset uses it to change the
     * background only on transitions, not on every offset callback.
     */
    var backgroundSwitched = false

    /**
     * Created on first use and handed to both the success and the error callback of every tab
     * request, so both paths share one provider.
     */
    val feedDataSource: HomeTabProvider by lazy {
        HomeTabProvider()
    }

    @JvmField
    var secondaryView: View? = null

    /** tabType - tab下红点视图 */
    val tabRedDotViews = mutableMapOf<Int, ImageView?>()

    /**
     * Lazy, so it captures secondaryView's params the first time setHeaderHeight reads it; if
     * secondaryView is null or its params are not FrameLayout params at that moment, the null
     * result is kept for the fragment's life.
     */
    val headParams: FrameLayout.LayoutParams? by lazy {
        secondaryView?.layoutParams as? FrameLayout.LayoutParams
    }

    /**
     * One instance serves every pager page through createPagerAdapter; its callbacks reach back
     * into this fragment's app bar, refresh layout and adapter.
     */
    val feedComponent: FeedItemAdapter by lazy {
        HomeRefreshListener(this)
    }

    /**
     * Added to the app bar in onCreateView after homePresenter is built; every callback tolerates
     * a null presenter through safe calls.
     */
    val offsetChangedListener: AppBarStateListener =
        object : AppBarStateListener() {
            override fun onOffset(appBarLayout: AppBarLayout, i: Int) {
                // True only when the app bar has moved by its whole scroll range; with a range of
                // 300 px this needs top to be -300.
                val b = abs(appBarLayout.top) == appBarLayout.totalScrollRange
                verticalOffset = i
                // The returned value is unused; in this class the call returns null and has no
                // effect unless overridden.
                getFoldOffset()
                // 折叠后设置背景色
                if (!backgroundSwitched && b) {
                    // If the color resource cannot be resolved, runCatching falls back to black.
                    tabContainer?.setBackgroundColor(
                        runCatching {
                            ContextCompat.getColor(AppContext.context, R.color.newhome_tab_bg)
                        }.getOrDefault(Color.BLACK)
                    )

                    backgroundSwitched = true
                }
                // 展开后恢复背景
                else if (backgroundSwitched && !b) {
                    tabContainer?.setBackgroundResource(R.drawable.dhp_feed_select_appbar_bg)
                    backgroundSwitched = false
                }

                // Collapsible height still left: range 300 with offset -220 gives 80.
                val scrollHeight = appBarLayout.totalScrollRange - abs(i)
                // Fold threshold is bigIconView's exposureCount plus 10 dp, or 0 when there is no
                // such view, in which case the header counts as collapsed only once fully
                // scrolled.
                val foldHeight = homePresenter?.tabHelper?.bigIconView?.let {
                    it.exposureCount + DisplayUtils.dpToPx(it.activity, 10f)
                } ?: 0
                // With exposureCount 50 and 10 dp equal to 30 px, foldHeight is 80, so the 80 px
                // left above reports state 1. The state is sent on every offset, not only when it
                // changes.
                if (scrollHeight <= foldHeight) {
                    feedHeaderController?.onStateChanged(1)
                    headerCollapsed = true
                } else {
                    feedHeaderController?.onStateChanged(0)
                    headerCollapsed = false
                }
                animateTabsByOffset(appBarLayout, i)

                // Any offset below zero clears the stored active info, which
                // HomeRefreshListener.onPageSelected reads to decide on the day-limit tip.
                if (i < 0) {
                    AppActiveInfoHelper.clearAppActiveInfo()
                }
            }

            // Only EXPANDED sets appBarExpanded; COLLAPSED and every other state clear it.
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateListener.AppBarState) {
                when (state) {
                    AppBarStateListener.AppBarState.COLLAPSED -> {
                        appBarExpanded = false
                    }
                    AppBarStateListener.AppBarState.EXPANDED -> {
                        appBarExpanded = true
                    }
                    else -> {
                        appBarExpanded = false
                    }
                }
            }
        }

    /**
     * Called once from initTabs; an override still receives feedComponent through this fragment's
     * fields.
     */
    open fun createPagerAdapter(): HomeSubjectPagerAdapter {
        return HomeSubjectPagerAdapter(childFragmentManager, this.feedComponent)
    }

    /**
     * Switches the title and footer between faded-in and faded-out as the scroll crosses
     * hintHeight. The threshold is bigIconView's pageIndex minus exposureCount when positive, else
     * pageHelper.hintHeight. With pageIndex 120 and exposureCount 40 it is 80, so offsets 0 to -80
     * take the first branch and -81 onward the second. Nothing happens without a pageHelper or
     * when the threshold is 0 or less.
     */
    open fun animateTabsByOffset(appBarLayout: AppBarLayout, i: Int) {
        homePresenter?.let { feedHeaderPresenter ->
            val hintHeightAdjust = feedHeaderPresenter.tabHelper?.bigIconView?.let {
                (it.pageIndex - it.exposureCount)
            } ?: 0
            val pageHelper = feedHeaderPresenter.pageHelper ?: return
            val hintHeight = if (hintHeightAdjust <= 0) pageHelper.hintHeight else hintHeightAdjust
            if (hintHeight > 0) {
                if (abs(i.toDouble()) <= hintHeight) {

                    // The animating flag flips on each crossing of hintHeight. Each branch
                    // therefore starts its animators only once, and it cancels the opposite set
                    // first so that two animations never drive the same view.
                    pageHelper.slideController
                        ?.takeIf { !it.animating }
                        ?.run {
                            animating = true
                            fadeOutAnimator?.cancel()
                            fadeInAnimator?.cancel()
                            fadeInAnimator = createFadeIn(titleView)
                            fadeInAnimator?.start()

                            slideOutAnimator?.cancel()
                            slideInAnimator?.cancel()
                            slideInAnimator = createFadeIn(footerView)
                            slideInAnimator?.start()

                            expandAnimator?.cancel()
                            collapseAnimator?.cancel()
                            val params = actionView?.layoutParams
                            // The 0 to 10000 range is progress passed to the listener along with
                            // actionView's current layout params; it runs for 320 ms with no
                            // delay.
                            collapseAnimator = ValueAnimator.ofInt(0, 10000).also {
                                it.addUpdateListener(LayoutMarginAnimatorUpdateListener(this, params))
                                it.duration = 320
                            }
                            collapseAnimator?.start()
                        }
                } else {
                    pageHelper.slideController
                        ?.takeIf { it.animating }
                        ?.run {
                            animating = false
                            fadeOutAnimator?.cancel()
                            fadeInAnimator?.cancel()
                            fadeOutAnimator = createFadeOut(titleView)
                            fadeOutAnimator?.start()
                            slideOutAnimator?.cancel()
                            slideInAnimator?.cancel()
                            slideOutAnimator = createFadeOut(footerView)
                            slideOutAnimator?.start()

                            expandAnimator?.cancel()
                            collapseAnimator?.cancel()
                            val params = actionView?.layoutParams
                            // Same range and 320 ms duration as the collapse animator, but it
                            // starts 200 ms after start() is called.
                            expandAnimator = ValueAnimator.ofInt(0, 10000).also {
                                it.addUpdateListener(SlideAnimListener(this, params))
                                it.setDuration(320)
                                it.startDelay = 200
                            }
                            expandAnimator?.start()
                        }
                }
            }
        }
    }


    open fun loadHomeTabs() {
        // Red-dot views are cleared first, so a red-dot event arriving before new views are stored
        // finds no view; for tabType 4 it still updates redDotShowing.
        tabRedDotViews.clear()
        val tabsHandler = HomepageTabsHandler(this, 2)
        val gradeId = LoginManager.getInstance().gradeId
        var localTab = 0
        // A missing A/B item leaves localTab at 0; otherwise the value is parsed with 0 as the
        // default.
        val abItem: ABItemBean? = AbTestFacade.getItem("zyb_localtab")
        abItem?.value?.let {
            localTab = NumberParseUtils.parseIntOrDefault(it, 0)
        }
        // A new request is sent on every call, from initTabs and from each
        // onVisibilityChanged(false). Success goes to TabListCallback and failure to
        // HomeTabsErrorCallback, and both share one tabsHandler and feedDataSource.
        NetRequest.request(
            context,
            UgcstationFeedTab.Input.buildInput(gradeId, localTab),
            TabListCallback(tabsHandler, feedDataSource),
            HomeTabsErrorCallback(tabsHandler, feedDataSource),
        )
    }

    /**
     * Needs rootView already inflated. The adapter is assigned to the pager before the tab request
     * starts.
     */
    open fun initTabs() {
        tabLayout = rootView?.findViewById(R.id.tabview_search)
        tabContainer = rootView?.findViewById(R.id.layout_search_tab)
        viewPager = rootView?.findViewById(R.id.viewpager_search)

        viewPager?.offscreenPageLimit = 0
        pagerAdapter = createPagerAdapter()
        viewPager?.adapter = pagerAdapter
        // This listener only logs; moving the pager when a tab is picked happens in
        // TabSelectedListener.
        viewPager?.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                "DVC_061".log()
            }
        })
        loadHomeTabs()
    }

    /**
     * False until onCreateView has completed its first full pass.
     */
    override fun isReady(): Boolean = viewCreated

    /**
     * Posting defers the header task to a later turn of the main thread rather than running it
     * inline; nothing is posted while appBarLayout is null.
     */
    fun postHeaderEvent(source: String) {
        appBarLayout?.post(androidx.constraintlayout.motion.widget.HomeHeaderOffsetTask(2, this, source))
    }

    /**
     * Null here, so onCreateView skips setFoldOffset unless a subclass returns a value.
     */
    open fun getFoldOffset(): Int? = null

    /**
     * Has no effect on the behavior while appBarBehavior is null, but the header task is still
     * posted.
     */
    fun setFoldOffset(foldOffset: Int) {
        appBarBehavior?.maxFoldOffset = foldOffset
        postHeaderEvent("setMaxFoldOffset")
    }

    /** 根据顶部高度调整头部、标题栏和刷新布局的位置 */
    fun setHeaderHeight(height: Int) {
        // Stacks the layout top-down: header height = height, container top margin = height,
        // refresh top margin = height + container height, secondary header height = that margin +
        // 40 dp. With a 24 px status bar and a 48 px container, the refresh margin is 72. Any
        // exception is printed, and the steps after it are skipped.
        try {
            val headerParams = headerView?.layoutParams as? FrameLayout.LayoutParams
            headerParams?.height = height
            headerView?.layoutParams = headerParams

            val containerParams = headerContainer?.layoutParams as? RelativeLayout.LayoutParams
            containerParams?.setMargins(0, height, 0, 0)
            headerContainer?.layoutParams = containerParams
            // Takes the container's layout height, so the refresh layout sits below both the
            // status-bar gap and the container.
            val mToolbarBottomMargin = containerParams?.height ?: 0

            val refreshParams = refreshLayout?.layoutParams as? FrameLayout.LayoutParams
            refreshParams?.setMargins(0, height + mToolbarBottomMargin, 0, 0)
            refreshLayout?.layoutParams = refreshParams

            headParams?.height =
                (refreshParams?.topMargin ?: 0) + DisplayUtils.dpToPx(AppContext.context, 40f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The host's feed listener is reset on every change, but tabs are reloaded only when the page
     * becomes invisible.
     */
    fun onVisibilityChanged(visible: Boolean) {
        val act = activity
        if (act is HomepageFeedHost) act.feedListener?.reset()
        if (!visible) {
            loadHomeTabs()
        }
    }

    /**
     * Only a show updates the hint word; a hide keeps the previous one.
     */
    override fun onStatusChanged(hintWord: String?, show: Boolean) {
        homePresenter?.pageHelper?.let { pageHelper ->
            if (show) {
                pageHelper.hintWord = hintWord
            }
        }
    }

    override fun onIndexChanged(index: Int) {
        homePresenter?.pageHelper?.setGrade(index)
        homePresenter?.selectTab(index)
    }

    /**
     * Passes false for the page at index to the adapter and then releases the presenter's feed;
     * the index itself is not selected here.
     */
    fun selectTabAndRefresh(index: Int) {
        pagerAdapter?.setFragmentUserVisible(index, false)
        homePresenter?.releaseFeed()
    }

    /**
     * When collapsed, expands the app bar if shown, posts DispatchRunnable, releases the current
     * page and logs status 2. Otherwise, if shown, animates over 200 ms from verticalOffset by the
     * remaining height, ending at minus the full range: range 300, offset -100 gives remaining 200
     * and end -300. It then logs status 1. If the app bar is hidden and the header not collapsed,
     * nothing happens.
     */
    override fun execute() {
        if (headerCollapsed) {
            if (appBarLayout?.isShown == true) appBarLayout?.setExpanded(true)
            appBarLayout?.post(DispatchRunnable(this, 0))
            selectTabAndRefresh(viewPager?.currentItem ?: 0)
            StatisticsLogger.logEvent(
                "INDEX_TAB_ASK_CLICK",
                "gradeId", "${GradeHelper.getCurrentGrade()}", "status", "2"
            )
        } else if (appBarLayout?.isShown == true) {
            coordinatorLayout?.let { mCoordinatorLayout ->
                appBarLayout?.let { mAppBarLayout ->
                    val targetScrollHeight =
                        mAppBarLayout.totalScrollRange - Math.abs(verticalOffset)
                    appBarBehavior?.animateOffsetWithDuration(
                        mCoordinatorLayout,
                        mAppBarLayout,
                        verticalOffset,
                        verticalOffset - targetScrollHeight,
                        200
                    )
                }
            }
            StatisticsLogger.logEvent(
                "INDEX_TAB_ASK_CLICK",
                "gradeId", "${GradeHelper.getCurrentGrade()}", "status", "1"
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountBindStatusChange(event: DHomeZYBAccountUnbindEvent) {
        // Account unbind and login-state events both only make the presenter's footer visible.
        homePresenter?.setFooterVisible(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChange(event: PreferenceRegistry.RegistryOption) {
        homePresenter?.setFooterVisible(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeFeedDetailDeleteActionEvent(event: FeedDetailDeleteEvent) {
        // Events without a content id are ignored; the id goes only to the fragment cached for the
        // current page, if its cached reference still resolves.
        if (event.contentId.isNullOrEmpty()) {
            return
        }
        pagerAdapter?.let {
            val currentItem = viewPager?.currentItem ?: 0
            val contentId = event.contentId!!
            it.fragmentCache.get(currentItem)?.get()?.onLastUpdateTimeKey(contentId)
        }
    }

    /**
     * The hidden flag is cleared before the manual onStart and set only after the manual onStop,
     * because both read it. Nothing runs before the view exists.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        DebugLogger.log("HomepageFragment", "hidden:$hidden")
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        if (!viewCreated) return
        // The message count is reloaded when the page is shown; onStart reloads it again.
        if (!hidden) homePresenter?.pageHelper?.loadMessageCount()
        if (hidden) {
            this.hidden = false
            onPause()
            onStop()
            this.hidden = true
        } else {
            onStart()
            onResume()
        }
    }

    /**
     * Results go to every child fragment still in the adapter's cache before the request codes are
     * checked here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (pagerAdapter != null) {
            val sparseArray = pagerAdapter!!.fragmentCache
            for (i in 0 until sparseArray.size()) {
                sparseArray.keyAt(i)
                val fragment = sparseArray.valueAt(i).get()
                fragment?.onActivityResult(requestCode, resultCode, data)
            }
        }
        homePresenter?.pageHelper?.let {
            // Code 10001 opens the notify page only when logged in; code 1001 with result 204
            // shows the footer.
            if (requestCode == 10001 && LoginManager.getInstance().isLoggedIn) {
                it.openNotifyWeb()
            }
        }
        if (requestCode == 1001 && resultCode == 204) {
            homePresenter?.setFooterVisible(true)
        }
    }

    /**
     * The task for bigIconView is queued on its title view rather than run at once; nothing is
     * queued without a presenter, bigIconView or title view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        homePresenter?.tabHelper?.bigIconView?.let { bigIconView ->
            bigIconView.titleView?.post(androidx.core.content.PostedTaskRunnable(bigIconView, 4))
        }
    }

    /**
     * A view is shown or hidden only if one is stored for the event's tab type; tabType 4 also
     * records the state in redDotShowing for onHomeTabSelected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTabRedDot(event: DHomeTabRedDotEvent) {
        val redDot = tabRedDotViews[event.tabType]
        if (event.isShow) {
            if (event.tabType == 4) {
                redDotShowing = true
            }
            "FA4_032".log("gradeid", androidx.constraintlayout.core.parser.StatTextHelper.b())
            redDot?.visible()
        } else {
            if (event.tabType == 4) {
                redDotShowing = false
            }
            redDot?.gone()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishResultEvent(event: PublishResultEvent) {
        // Moves the pager to the follower tab (0 without an adapter) and then forwards the event
        // to that tab's cached fragment, if one exists.
        viewPager?.let {
            it.currentItem = pagerAdapter?.findFollowerTabIndex() ?: 0
        }
        pagerAdapter?.let {
            val fragment = it.fragmentCache.get(it.findFollowerTabIndex())?.get()
            fragment?.onPublishResultEvent(event)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // When dark status-bar mode cannot be applied, a fixed status-bar color is set instead.
        if (!StatusBarHelper.setStatusBarDarkMode(activity)) {
            StatusBarHelper.setStatusBarColor2(activity, Color.parseColor("#88888888"))
        }
        // Feed items resume only while the page is not hidden.
        if (!hidden) homePresenter?.feedHolder?.listItemHolder?.lifecycleDispatcher?.onResume()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // 错误规避
        if (rootView == null || isDetached || !viewCreated) {
            if (rootView == null) {
                rootView = LayoutInflater.from(activity).inflate(R.layout.dhp_fragment_homepage, null)
            }
        } else {
            if (rootView?.parent != null) {
                (rootView?.parent as ViewGroup).removeView(rootView)
            }
            return rootView
        }
        "HOME_PAGE".log("newhome", "1")
        val act = activity
        if (act is HomepageFeedHost) act.attachHomepage(this)
        headerContainer = rootView?.findViewById(R.id.header_container)
        headerView = rootView?.findViewById(R.id.top_view)
        secondaryView = rootView?.findViewById(R.id.secondary_header_view)
        refreshLayout = rootView?.findViewById(R.id.pull_refresh_head)
        // Defaults to 1000 ms when there is no refresh layout; a value of 0 or less becomes 0 in
        // RefreshConfig.delayMillis.
        val durationToCloseHeader = refreshLayout?.durationToCloseHeader ?: 1000L
        RefreshConfig.delayMillis = if (durationToCloseHeader <= 0L) 0L else durationToCloseHeader
        appBarLayout = rootView?.findViewById(R.id.appbar)
        coordinatorLayout = rootView?.findViewById(R.id.main_content)
        // If the params are not CoordinatorLayout params or the behavior has another type, the
        // exception is printed, and appBarBehavior and the drag callback may stay unset.
        try {
            val mCoordinatorLayoutParams =
                appBarLayout?.layoutParams as CoordinatorLayout.LayoutParams
            appBarBehavior = mCoordinatorLayoutParams.behavior as CustomBehavior?
            (mCoordinatorLayoutParams.behavior as AppBarLayout.Behavior?)?.setDragCallback(
                AppBarDragCallback()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initTabs()
        getFoldOffset()?.let { setFoldOffset(it) }
        postHeaderEvent("initView")
        // From API 24, multi-window mode defers header sizing to a global-layout listener;
        // otherwise the status-bar height is applied at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity?.let {
                if (it.isInMultiWindowMode) {
                    rootView?.viewTreeObserver?.addOnGlobalLayoutListener(
                        FragmentLayoutListener(
                            this
                        )
                    )
                } else {
                    setHeaderHeight(
                        StatusBarHelper.getStatusBarHeight(
                            context
                        )
                    )
                }
            }
        } else {
            setHeaderHeight(StatusBarHelper.getStatusBarHeight(context))
        }
        // Built after the views are found and before the offset listener is added; stays null
        // without an activity.
        homePresenter = activity?.let { HomeFeedController(it, rootView, this) }
        appBarLayout?.addOnOffsetChangedListener(offsetChangedListener)
        refreshLayout?.disableWhenHorizontalMove(true)
        refreshLayout?.setPtrHandler(RefreshHandler(this))
        refreshLayout?.setPtrClassicState(FeedLayoutHandler(this))
        // Reached only on a setup pass, since reused views return earlier, so a completed setup is
        // not registered twice; onDestroy unregisters.
        EventBus.getDefault().register(this)
        viewCreated = true
        return rootView
    }

    /**
     * Tears down in order: feed items, the optional header, then its popup, dropping the popup
     * helper reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        homePresenter?.feedHolder?.listItemHolder?.lifecycleDispatcher?.onDestroy()
        homePresenter?.tabHelper?.optionalHeader?.release()
        homePresenter?.tabHelper?.optionalHeader?.apply {
            popupHelper?.dismissPopup()
            popupHelper = null
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Skipped while hidden. Syncs the grade, subscribes to unread counts for each message type,
     * reloads the count, and starts the marquee only with more than one hint. It then logs,
     * selects the grade's tab and ends any refresh in progress.
     */
    override fun onStart() {
        super.onStart()
        if (!hidden) {
            homePresenter?.pageHelper?.apply {
                setGrade(GradeHelper.getCurrentGrade())
                HeaderBar.messageTypes.forEach {
                    MessageUnreadManager.addObserver(it, this.scrollListener)
                }
                loadMessageCount()
                if (marqueeView != null && hints.size > 1) {
                    marqueeView?.startFlipping()
                }
                StatisticsLogger.logEvent("E85_010", "shade", hintWord ?: "")
            }
            homePresenter?.selectTab(GradeHelper.getCurrentGrade())
            refreshLayout?.refreshComplete()
        }
    }

    /**
     * Skipped while hidden; undoes onStart's observers and marquee, refreshes the small-icon tip
     * and drops all pending messages on its handler.
     */
    override fun onStop() {
        super.onStop()
        if (!hidden) {
            homePresenter?.pageHelper?.apply {
                HeaderBar.messageTypes.forEach {
                    MessageUnreadManager.removeObserver(it, scrollListener)
                }
                marqueeView?.stopFlipping()
            }
            homePresenter?.tabHelper?.run {
                smallIconPresenter.refreshTip()
                smallIconPresenter.handler.removeCallbacksAndMessages(null)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        DebugLogger.log("HomepageFragment", "isVisibleToUser:$isVisibleToUser")
        // Only becoming visible reloads the message count; losing visibility does nothing beyond
        // logging.
        if (isVisibleToUser) homePresenter?.pageHelper?.loadMessageCount()
    }

    /**
     * Sets selection, 16 sp size and the color, with black if the color cannot be resolved; the
     * final typeface is the style passed in, since the second setTypeface call replaces bold.
     */
    fun styleTabView(tabView: View?, colorId: Int, typeface: Int, selected: Boolean) {
        tabView?.findViewById<TextView>(R.id.txtview_tab_title)?.apply {
            isSelected = selected
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            setTextColor(
                runCatching {
                    ContextCompat.getColor(AppContext.context, colorId)
                }.getOrDefault(Color.BLACK)
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTypeface(Typeface.defaultFromStyle(typeface))
        }
    }

    /**
     * Passed to every page; onShow expands the app bar and notifies the pages, and canExpand is
     * true only while a refresh is running.
     */
    class HomeRefreshListener(val homepageFragment: DHomepageFragment) : FeedItemAdapter() {
        override fun onShow() {
            homepageFragment.appBarLayout?.setExpanded(true)
            homepageFragment.pagerAdapter?.notifyFragments()
        }

        override fun canExpand(): Boolean {
            return homepageFragment.refreshLayout?.isRefreshing ?: false
        }

        override fun onHide() {
            homepageFragment.refreshLayout?.refreshComplete()
        }

        /**
         * Only position 2 is handled. A limit of 0 or less disables the tip; otherwise it shows
         * when the stored day count exceeds the limit. With limit 3 and day 5 it shows, and with
         * no stored info day counts as 0. After the stub is inflated it leaves the hierarchy, so
         * later lookups find nothing. Active info is cleared only when the tip inflates.
         */
        override fun onPageSelected(position: Int) {
            if (position == 2) {
                var showTip = false

                val limitDay = PreferenceHelper.getInt(CommonPreference.KEY_APP_HOME_GUIDE_LIMIT_DAY)
                var activeInfo: AppActiveInfoHelper.AppActiveInfo? = null
                if (limitDay > 0) {
                    activeInfo = GsonUtils.fromJsonSafe(
                        PreferenceHelper.getString(HomeworkPreference.KEY_APP_ACTIVE_INFO),
                        AppActiveInfoHelper.AppActiveInfo::class.java
                    )
                    showTip = activeInfo?.day ?: 0 > limitDay
                }

                if (showTip) {
                    try {
                        val viewStub = homepageFragment.rootView?.findViewById<ViewStub>(R.id.desc_bg_home_active_day_limit_stub)
                        val tipView = viewStub?.inflate()
                        tipView?.setOnTouchListener(HideOnTouchListener(tipView))
                        AppActiveInfoHelper.clearAppActiveInfo()
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        }


    }

    /** tab切换监听器 */
    class TabSelectedListener(
            private val tabList: List<DHPHomeTabHelper.HomeTabBean>, val homepageFragment: DHomepageFragment
    ) : TabLayout.OnTabSelectedListener {

        /**
         * A null tab counts as position 0. The handler logs the title, styles the tab as selected,
         * moves the pager and then applies red-dot handling.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val valueArr = arrayOf("tabname", tabList[tab?.position ?: 0].title)
            "DVC_060".log(*valueArr)
            homepageFragment.styleTabView(
                tab?.customView, R.color.newhome_tab_text_normal, Typeface.BOLD, true
            )
            homepageFragment.viewPager?.currentItem = tab?.position ?: 0

            homepageFragment.onHomeTabSelected(tabList, tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            homepageFragment.styleTabView(
                tab?.customView, R.color.newhome_tab_text_unselected, Typeface.NORMAL, false
            )
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    /**
     * Set and cleared by refreshTabRedDot for tabType 4 and cleared in onHomeTabSelected.
     */
    var redDotShowing = false

    fun onHomeTabSelected(
            homeTabList: List<DHPHomeTabHelper.HomeTabBean>,
            tab: TabLayout.Tab?
    ) {
        // Selecting a tabType 4 tab hides its red dot. Only if a dot was showing does it reset the
        // flag and pass true for that page to the adapter.
        if (homeTabList[tab?.position ?: 0].tabType == 4) {
            tabRedDotViews[4]?.gone()
            if (redDotShowing) {
                redDotShowing = false
                pagerAdapter?.setFragmentUserVisible(tab?.position ?: 0, true)
            }
        }
    }

}

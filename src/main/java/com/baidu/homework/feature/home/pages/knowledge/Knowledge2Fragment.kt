/*
 * A home page fragment with a collapsing app bar header, two fixed icon grids and a vertical feed
 * list, all fed from a KnowledgeViewModel. onCreateView inflates or reuses one root view, wires
 * the adapters and listeners, starts collecting the view model's UI states, and then asks the view
 * model to load by sending NavigationEvent objects. The lifecycle callbacks forward pause, resume
 * and destroy to the listeners held in the hub. onStart registers the header panel's
 * unread-message observers and onStop removes them. onStart also sends a launch event when the
 * grade has changed or bubbleShown is still false, and then always dispatches the current grade as
 * a result code.
 */
package com.baidu.homework.feature.home.pages.knowledge

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appbar.AppBarStateListener
import app.appbar.UpgradeTipHelper
import com.baidu.homework.activity.newhomepage.utils.HomeUserDotUtils
import com.baidu.homework.activity.homepage2.adapter.BaseListAdapter
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.activity.message.MessageUnreadManager
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.newsearchv3.whole.SearchListenerAdapter
import com.baidu.homework.base.ViewPreloader
import com.baidu.homework.common.net.EventDispatcher
import com.baidu.homework.common.net.model.v1.common.User
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.StatusBarHelper
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.feature.home.data.knowledge.OperatorItem
import com.baidu.homework.feature.home.pages.knowledge.adapter.KnowledgeListAdapter
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeCameraHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeJgwHolder
import com.baidu.homework.feature.home.pages.knowledge.view.KnFloatingActionButton
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeViewModel
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.NavigationEvent
import com.baidu.homework.layoutmanager.NoScrollerGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.imp.splash.ADXClickHelper
import com.dradenor.base.ui.ext.flowOnLifecycle
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import com.dradenor.parent.ext.gone
import app.event.VoidCallback
import homepage.feed.FeedActionListener
import homepage.feed.StateCheck
import app.knowledge.grade.GradeHeaderView
import app.knowledge.grade.KnowledgeCardPanel
import grade.MessageCountCallback
import homework.holder.HolderFactory
import lifecycle.LifeCycleManager
import stats.LoginManager
import app.stat2.StatisticsLogger

/**
 * Acts as its own click listener for the floating button. Through StateCheck it reports readiness
 * from viewCreated, and through FeedActionListener it receives grade index changes.
 */
class Knowledge2Fragment : BaseFragment(), VoidCallback, FeedActionListener, StateCheck, View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // While false, onStart reloads the data even when the grade has not changed.
        @JvmField
        var bubbleShown: Boolean = false

        /**
         * No method in this class sets the flag back to false, so after this call onStart reloads
         * only on a grade change.
         */
        @JvmStatic
        fun markBubbleShown() {

            bubbleShown = true
        }
    }

    /**
     * Kept across onCreateView calls so the same view tree can be reattached instead of being
     * inflated again.
     */
    @JvmField
    var rootView: View? = null

    /**
     * Set to true at the end of the first onCreateView and never cleared here. It gates view reuse
     * and is the value isReady returns.
     */
    private var viewCreated = false

    private var topBarLayout: RelativeLayout? = null

    private var listRecyclerView: RecyclerView? = null

    /**
     * Built in onCreateView. Every callback null-checks it because lifecycle and offset callbacks
     * can run when it has not been built.
     */
    private var headerPresenter: KnowledgeCardPanel? = null

    private var appBarLayout: AppBarLayout? = null

    @JvmField
    var floatingButton: KnFloatingActionButton? = null

    /**
     * Campaign data for the floating button. onClick does nothing while it is null.
     */
    @JvmField
    var operatorItem: OperatorItem? = null

    /**
     * Set once the campaign button is closed; later campaign data is then dropped.
     */
    @JvmField
    var floatingButtonClosed = false

    var listAdapter: KnowledgeListAdapter? = null

    private var isPending: Boolean = false

    @JvmField
    var lastState: Int = 0

    private var iconRecyclerView: RecyclerView? = null

    var gridRecyclerView: RecyclerView? = null

    var bubbleView: View? = null

    /**
     * Grade last sent with an ActivityLaunch event. It starts at -1, so the first onStart sends a
     * launch unless the current grade is itself -1.
     */
    private var lastPaperId: Int = -1

    private val viewModel: KnowledgeViewModel by viewModels()

    /**
     * Created lazily on first use. The list adapter receives this hub, and every listener in
     * hub.listeners is driven by onPause, onResume and onDestroy.
     */
    private val hub: LifeCycleManager by lazy { LifeCycleManager() }

    private val offsetListener: AppBarStateListener = object : AppBarStateListener() {

        // Compares the offset by magnitude. Example: with collapseOffset 200, an offset of -150
        // hides the collapsed bar and -250 shows it with a fade.
        override fun onOffset(appBarLayout: AppBarLayout, offset: Int) {
            val fragment = this@Knowledge2Fragment
            val presenter: KnowledgeCardPanel? = fragment.headerPresenter
            if (presenter != null) {
                // Show the collapsed bar once the header has scrolled past its threshold.
                if (Math.abs(offset) <= presenter.collapseOffset) {
                    // Checking visibility first means the bar changes only on a transition, so the
                    // fade is not restarted on every offset callback.
                    if (presenter.collapsedBar.visibility == View.VISIBLE) {
                        presenter.collapsedBar.visibility = View.GONE
                        presenter.collapsedBarDivider.visibility = View.GONE
                    }
                } else if (presenter.collapsedBar.visibility == View.GONE) {
                    presenter.collapsedBar.visibility = View.VISIBLE
                    // Old animations are cleared before the shared fadeInAnimation is attached to
                    // both the bar and its divider, so the two fade in together from one start
                    // call.
                    presenter.collapsedBarDivider.clearAnimation()
                    presenter.collapsedBar.clearAnimation()
                    presenter.collapsedBar.setAnimation(presenter.fadeInAnimation)
                    presenter.collapsedBarDivider.visibility = View.VISIBLE
                    presenter.collapsedBarDivider.setAnimation(presenter.fadeInAnimation)
                    presenter.fadeInAnimation.start()
                }
            }
            // Any movement of the header away from offset 0 hides the bubble and stores the
            // preference flag, the same as onPause does.
            if (offset != 0) {
                fragment.bubbleView?.gone()
                PreferenceHelper.setBoolean(
                    HomeworkPreference.HOME_JGW_ESSAY_CORRECT_RECORD_ERROR_BUBBLE_SHOW,
                    true
                )
            }
        }

        override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateListener.AppBarState) {
        }
    }

    /**
     * Two-column grid for the search icon list. It is created when the fragment is constructed,
     * before any view exists.
     */
    private val iconLayoutManager: NoScrollerGridLayoutManager = NoScrollerGridLayoutManager(context, 2)

    /**
     * The holder factory ignores the item type and always builds a KnowledgeCameraHolder. Item
     * events go to a SearchListenerAdapter wrapping this fragment.
     */
    val iconAdapter: BaseListAdapter<KsnapiHomeIndexV2.SearchIconsItem> =
        BaseListAdapter(
            KnowledgeCameraHolder.diffUtil,
            object : HolderFactory {
                override fun getHolderByItemType(context: Context, parent: ViewGroup, type: Int): BaseViewHolder<*> {
                    return KnowledgeCameraHolder(context, parent)
                }
            },
            SearchListenerAdapter(this)
        )

    /**
     * Five-column grid for the camera icon list.
     */
    private val gridLayoutManager: NoScrollerGridLayoutManager = NoScrollerGridLayoutManager(context, 5)

    /**
     * Every item type gets a KnowledgeJgwHolder. Events go through an EventDispatcher built with
     * this fragment and 1.
     */
    val cameraAdapter: BaseListAdapter<KsnapiHomeIndexV2.CameraIconsItem> =
        BaseListAdapter(
            KnowledgeJgwHolder.diffUtil,
            object : HolderFactory {
                override fun getHolderByItemType(context: Context, parent: ViewGroup, type: Int): BaseViewHolder<*> {
                    return KnowledgeJgwHolder(context, parent)
                }
            },
            EventDispatcher(this, 1)
        )

    /**
     * Shows the upgrade tip only when updated is true and both the header panel and its tip view
     * exist. The status string is passed through unchanged.
     */
    override fun onStatusChanged(status: String?, updated: Boolean) {
        val presenter: KnowledgeCardPanel? = this.headerPresenter
        if (presenter != null && updated) {
            val tipView = presenter.tipTextView
            if (tipView != null) {
                UpgradeTipHelper.show(presenter.hostActivity, tipView, status)
            }
        }
    }

    override fun isReady(): Boolean {

        return this.viewCreated
    }

    /**
     * Wraps the grade index in a ResultCode event. onIndexChanged and the end of onStart both
     * route through here.
     */
    private fun dispatchIndexChange(index: Int) {
        viewModel.handleEvent(NavigationEvent.ResultCode(index))
    }

    /**
     * Moves the top bar down by topMargin with zero left, right and bottom margins. Any exception
     * is printed and swallowed, so the layout keeps its old margins.
     */
    fun setTopMargin(topMargin: Int) {
        try {
            var layoutParams: ViewGroup.LayoutParams? = null
            val topBarLayout: RelativeLayout? =
                this.topBarLayout
            if (topBarLayout != null) {
                layoutParams = topBarLayout.getLayoutParams()
            }

            var rootLayout: ViewGroup.MarginLayoutParams? = null
            // Only RelativeLayout params get the margin. Any other params type leaves rootLayout
            // null.
            if (layoutParams is RelativeLayout.LayoutParams) {
                rootLayout = layoutParams
            }
            rootLayout?.setMargins(0, topMargin, 0, 0)
            val topBarLayout2: RelativeLayout? =
                this.topBarLayout
            topBarLayout2?.setLayoutParams(rootLayout)
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    override fun execute() {
    }

    /**
     * Updates the header's grade display first, then forwards the same index to the view model.
     */
    override fun onIndexChanged(index: Int) {

        this.headerPresenter?.showGrade(index)
        this.dispatchIndexChange(index)
    }

    override fun onClick(v: View?) {
        val id: Int? = v?.getId()
        // Only clicks on the floating button view found by this id are handled, and only while
        // operatorItem is set.
        if (id != null && id == 2131298056) {
            val adItem: OperatorItem? = this.operatorItem
            if (adItem != null) {
                val jumpUrl = adItem.jumpUrl
                // The host context is cast to Activity for the click helper. The jump URL and the
                // campaign id from bid are taken from operatorItem.
                val activity = context as Activity
                ADXClickHelper.ClickContext(activity, 8, jumpUrl).isPreClickHandled()
                StatisticsLogger.logEvent("ERK_009", "campaignid", adItem.bid.toString())
            }
        }
    }

    /**
     * On the first call this builds and wires every view. Later calls return the cached root
     * unchanged, so nothing below runs again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuse the view built earlier, detaching it from its old parent first.
        if (this.rootView != null && !isDetached() && this.viewCreated) {
            if (this.rootView?.getParent() != null) {
                (this.rootView?.getParent() as ViewGroup).removeView(this.rootView)
            }
            return this.rootView
        }
        if (getActivity() != null) {
            // A preloaded view is used when ViewPreloader has one. Inflation runs only when none
            // is returned.
            this.rootView = ViewPreloader.getPreloadedView(getActivity(), 2131493562)
        }
        if (this.rootView == null) {
            this.rootView =
                LayoutInflater.from(this.getActivity())
                    .inflate(2131493562, null)
        }
        val view: View? = this.rootView
        if (view != null) {
            val iconList: RecyclerView? = view.findViewById(2131296934)
            this.iconRecyclerView = iconList
            iconList?.setLayoutManager(this.iconLayoutManager)
            // Setting the item animator to null turns off change animations when the diff-based
            // adapters update the grid.
            this.iconRecyclerView?.setItemAnimator(null)
            this.iconRecyclerView?.setAdapter(this.iconAdapter)
        }
        val gridRoot: View? = this.rootView
        if (gridRoot != null) {
            val gridList: RecyclerView? = gridRoot.findViewById(2131298611)
            this.gridRecyclerView = gridList
            gridList?.setLayoutManager(this.gridLayoutManager)
            this.gridRecyclerView?.setItemAnimator(null)
            this.gridRecyclerView?.setAdapter(this.cameraAdapter)
            // The bubble is looked up from the same root as the grid. onPause and the offset
            // listener hide it.
            this.bubbleView = gridRoot.findViewById(2131298613)
        }
        val r: View? = this.rootView
        if (r != null) {
            this.topBarLayout = r.findViewById(2131298662)
            this.listRecyclerView = r.findViewById(2131298055)
            this.floatingButton = r.findViewById(2131298056)
            this.headerPresenter =
                KnowledgeCardPanel(
                    this.getActivity(),
                    r,
                    Knowledge2FragmentHolder(this)
                )
            this.floatingButton?.setOnCloseClickListener(CampaignCloseListener(this))
            this.floatingButton?.setOnClickListener(this)
            // From API 24, multi-window mode decides how the top margin is set. Below that, the
            // status bar height is applied directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val activity: Activity? = this.getActivity()
                if (activity != null) {
                    this.setTopOffsetFrom(activity.isInMultiWindowMode())
                }
            } else {
                this.setTopMargin(StatusBarHelper.getStatusBarHeight(r.getContext()))
            }
            val appBar: AppBarLayout? = r.findViewById(2131299678)
            this.appBarLayout = appBar
            // Installs a drag callback on the app bar behavior. The cast fails when the app bar is
            // missing or not inside a CoordinatorLayout, and the catch then skips the callback.
            try {
                var layoutParams: ViewGroup.LayoutParams? = null
                if (appBar != null) {
                    layoutParams = appBar.getLayoutParams()
                }
                val behavior: AppBarLayout.Behavior? =
                    (layoutParams as CoordinatorLayout.LayoutParams).getBehavior() as AppBarLayout.Behavior?
                behavior?.setDragCallback(KnowledgeAppBarDragCallback())
            } catch (e: Exception) {

                e.printStackTrace()
            }
            this.appBarLayout?.addOnOffsetChangedListener(this.offsetListener)

            // Vertical orientation (1), not reversed.
            val layoutManager = LinearLayoutManager(this.getContext(), 1, false)
            this.listRecyclerView?.setLayoutManager(layoutManager)
            this.listRecyclerView?.setItemAnimator(null)
            var adapter: KnowledgeListAdapter? = null
            val activity = this.getActivity()
            if (activity != null) {
                // The adapter is built only when an activity exists, so listAdapter can stay null.
                // It shares the hub and the app bar with this fragment.
                adapter = KnowledgeListAdapter(activity, this.listRecyclerView, this.hub, this.appBarLayout)
            }
            this.listAdapter = adapter
            this.listRecyclerView?.setAdapter(adapter)
        }
        // UI states are collected through KnowledgeUiStateCollector, scoped to the fragment's
        // lifecycleScope and lifecycle.
        viewModel.uiStates.flowOnLifecycle(
            this.lifecycleScope,
            this.lifecycle,
            collector = KnowledgeUiStateCollector(this)
        )
        // Marked ready after collection starts and before the FragmentHost event, so state emitted
        // in response already has a collector.
        this.viewCreated = true
        viewModel.handleEvent(NavigationEvent.FragmentHost(this.getActivity()))
        return this.rootView
    }

    // In multi-window mode the top margin is applied once the layout is measured.
    private fun setTopOffsetFrom(inMultiWindowMode: Boolean) {
        if (inMultiWindowMode) {
            val root: View? =
                this.rootView
            if (root != null) {
                val viewTreeObserver: ViewTreeObserver? =
                    root.getViewTreeObserver()
                // Registered on the root's tree observer so the margin is worked out after layout.
                viewTreeObserver?.addOnGlobalLayoutListener(KeyboardOffsetListener(this))
            }
        } else if (this.getContext() != null) {
            this.setTopMargin(StatusBarHelper.getStatusBarHeight(this.getContext()))
        }
    }

    /**
     * Pending scroll messages and holder references are dropped first. Each hub listener then gets
     * onDestroy, and the list is cleared so no listener is called twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        val adapter: KnowledgeListAdapter? =
            this.listAdapter
        if (adapter != null) {
            adapter.scrollHandler.removeCallbacksAndMessages(null)
            adapter.holderRefs.clear()
        }
        val observers = this.hub.listeners
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            iterator.next().onDestroy()
        }
        observers.clear()
    }

    /**
     * Mirrors onStart by removing the observer for each message type and stopping the flipper.
     */
    override fun onStop() {
        super.onStop()
        val presenter: KnowledgeCardPanel? = this.headerPresenter
        if (presenter != null) {
            for (type in GradeHeaderView.MESSAGE_TYPES) {
                MessageUnreadManager.removeObserver(type, presenter.messageListener)
            }
            presenter.viewFlipper?.stopFlipping()
        }
    }

    /**
     * Leaving the page hides the bubble and stores the same preference flag the offset listener
     * sets.
     */
    override fun onPause() {
        super.onPause()
        val iterator = this.hub.listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onPause()
        }
        this.bubbleView?.gone()
        PreferenceHelper.setBoolean(
            HomeworkPreference.HOME_JGW_ESSAY_CORRECT_RECORD_ERROR_BUBBLE_SHOW,
            true
        )
    }

    override fun onResume() {
        super.onResume()
        val iterator = this.hub.listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onResume()
        }
    }

    /**
     * Refreshes the header each time the page becomes visible, then decides whether to reload
     * data.
     */
    override fun onStart() {
        super.onStart()
        val param: KnowledgeCardPanel? =
            this.headerPresenter
        if (param != null) {
            param.showGrade(GradeHelper.getCurrentGrade())
            val isLogin = LoginManager.getInstance().isLogin()
            if (isLogin) {
                // For a logged-in user the badge needs both the red-dot rule and a bound phone. A
                // logged-out user sees the badge by the red-dot rule alone and gets a fixed avatar
                // image.
                val showBadge = HomeUserDotUtils.shouldShowUserRedDot() && HomeUserDotUtils.isUserPhoneBind()
                param.badgeView.visibility = if (showBadge) View.VISIBLE else View.GONE
                if (showBadge) {
                    StatisticsLogger.logEvent("JC_N24_1_1")
                }
                val user: User? = LoginManager.getInstance().getUser()
                if (user != null) {
                    param.avatarView.bind(StringUtils.getImageUrl(user.avatar))
                }
            } else {
                param.badgeView.visibility = if (HomeUserDotUtils.shouldShowUserRedDot()) View.VISIBLE else View.GONE
                param.avatarView.setImageResource(2131231356)
            }
            for (type in GradeHeaderView.MESSAGE_TYPES) {
                // Observers are added for each message type, then a fetch runs so the counts are
                // current without waiting for a change.
                MessageUnreadManager.addObserver(type, param.messageListener)
            }
            MessageUnreadManager.fetchUnread(MessageCountCallback(param))
            val flipper = param.viewFlipper
            // Flipping starts only with two or more items. showNext moves off the current item at
            // once instead of waiting a full interval.
            if (flipper != null && param.flipperItems.size > 1) {
                flipper.showNext()
                flipper.startFlipping()
            }
        }
        // Example: with lastPaperId -1 and grade 3, a launch is sent and lastPaperId becomes 3. A
        // later onStart at grade 3 sends another launch only while bubbleShown is false.
        // ResultCode(3) is dispatched in every case.
        if (this.lastPaperId != GradeHelper.getCurrentGrade()) {
            this.lastPaperId = GradeHelper.getCurrentGrade()
            viewModel.handleEvent(NavigationEvent.ActivityLaunch(this.getActivity(), this.lastPaperId))
        } else if (!bubbleShown) {
            viewModel.handleEvent(NavigationEvent.ActivityLaunch(this.getActivity(), this.lastPaperId))
        }
        this.dispatchIndexChange(GradeHelper.getCurrentGrade())
    }
}

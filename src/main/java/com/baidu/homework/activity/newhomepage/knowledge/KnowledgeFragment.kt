/*
 * Builds the knowledge home tab by inflating its layout once, reusing it on later view creation,
 * and wiring the header buttons, a two- or three-card header, an optional banner, a floating
 * button and a list. onCreateView inflates the layout, calls bindViews and then observeUiState,
 * marks the view ready and dispatches a load action to the view model. Each UI state that arrives
 * goes through bindCards, which picks the card group by card count and stores each card's link as
 * its view tag for onClick to read. Lifecycle callbacks forward to the slot helper, scene helper
 * and list adapter, and onStart requests campaigns for the current grade. The companion flags are
 * shared by every instance: refreshNeeded is set by slot callbacks or a grade change between
 * starts, and onDestroy resets both flags.
 */
package com.baidu.homework.activity.newhomepage.knowledge

import app.display2.DisplayUtils
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.ask_feed.router.AskFeedRouter
import com.baidu.homework.activity.config.ExperimentConfig
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.activity.more.StateImageView
import com.baidu.homework.activity.newhomepage.entry.HomeEntryRouter
import com.baidu.homework.activity.newhomepage.listener.HomepageScrollListener
import com.baidu.homework.activity.newhomepage.listener.HomepageListener
import com.baidu.homework.activity.newhomepage.knowledge.adapter.KnowledgeListAdapter
import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeCard
import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeDataStore
import com.baidu.homework.activity.newhomepage.knowledge.data.CampaignInfo
import com.baidu.homework.activity.newhomepage.knowledge.view.KnFloatingActionButton
import com.baidu.homework.activity.newhomepage.knowledge.view.KnowledgeSceneHelper
import com.baidu.homework.activity.newhomepage.knowledge.view.jgw.HomeJGWBannerView
import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.KnowledgeViewModel
import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.KnowledgeAction
import com.baidu.homework.activity.newhomepage.knowledge.slot.KnowledgeSlotHelper
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.BaseViewInflater
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.net.RecyclingImageView
import com.google.android.material.appbar.AppBarLayout
import com.syronix.imp.splash.ADXClickHelper
import com.dradenor.base.ui.ext.flowOnLifecycle

/**
 * Serves as its own click listener for all five header cards, the voice and history buttons and
 * the floating button, and receives tab and homepage events from its host.
 */
class KnowledgeFragment : BaseFragment(), View.OnClickListener, IndexActivity.TabPageListener,
    HomepageListener {

    /**
     * Kept across view destruction so that onCreateView can hand back the same tree instead of
     * inflating it again.
     */
    private var rootView: View? = null
    /**
     * Becomes true only after binding and state observation are done, and the reuse path in
     * onCreateView depends on it.
     */
    private var viewReady = false

    private var titleLayout: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null
    private var scrollView: NestedScrollView? = null

    private var slotHelper: KnowledgeSlotHelper? = null
    private var voiceButton: StateImageView? = null
    private var historyButton: StateImageView? = null

    private var twoCardGroup: Group? = null
    private var threeCardGroup: Group? = null
    private var bannerView: HomeJGWBannerView? = null
    private var appBar: AppBarLayout? = null
    private var floatingButton: KnFloatingActionButton? = null
    private var floatingData: CampaignInfo? = null
    private var listAdapter: KnowledgeListAdapter? = null
    private var floatingDismissed = false

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Because it starts at -1, the first onStart marks a refresh unless the current grade is also
     * -1.
     */
    private var lastGrade = -1

    private val viewModel: KnowledgeViewModel by viewModels()
    /**
     * Filled in left-to-right order, so index i here matches cards[i] in bindCards and the
     * position passed to openCard in onClick.
     */
    private val twoCardViews = mutableListOf<RecyclingImageView>()
    private val threeCardViews = mutableListOf<RecyclingImageView>()
    private val sceneHelper: KnowledgeSceneHelper by lazy { KnowledgeSceneHelper() }

    fun isViewReady() = viewReady

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {


        // Reuse path: a View can have only one parent, so the old tree is detached from its
        // previous container before being returned, and binding and observation are not repeated.
        rootView?.let {
            if (!isDetached && viewReady) {
                if (rootView?.parent != null) {
                    (rootView?.parent as ViewGroup).removeView(rootView)
                }
                return rootView
            }
        }

        // The app's inflater runs only when an activity is attached; if that is missing or yields
        // null, the plain LayoutInflater is used with no parent.
        if (activity != null) {
            rootView = BaseViewInflater.inflate(activity, R.layout.a_homepage_knowledge_fragment)
        }
        if (rootView == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.a_homepage_knowledge_fragment, null)
        }
        bindViews()
        observeUiState()
        viewReady = true
        // Dispatched only after observeUiState has started collecting, so the load is requested
        // once bindCards is ready to receive states.
        viewModel.dispatch(KnowledgeAction.LoadAction(activity))
        return rootView
    }

    private fun bindViews() {
        val root = rootView ?: return
        titleLayout = root.findViewById(R.id.knowledge_homepage_title)
        recyclerView = root.findViewById(R.id.homepageList)
        floatingButton = root.findViewById(R.id.homepage_floating_btn)
        // Each slot callback marks the shared refresh flag and asks the view model to show content
        // for that slot.
        slotHelper = KnowledgeSlotHelper(activity, root) { slot ->
            refreshNeeded = true
            viewModel.dispatch(KnowledgeAction.ShowAction(activity, slot))
        }
        voiceButton = root.findViewById<StateImageView>(R.id.header_voice)
        voiceButton?.setOnClickListener(this)
        historyButton = root.findViewById<StateImageView>(R.id.header_history)
        historyButton?.setOnClickListener(this)
        bindCardViews(root)
        floatingButton?.setOnCloseClickListener(object : KnFloatingActionButton.OnCloseClickListener {
            override fun onCloseClick(view: View) {
                dismissFloatingButton()
            }
        })
        floatingButton?.setOnClickListener(this)

        // The multi-window check exists only on API 24 and up, so older devices always offset by
        // the full status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity?.let { updateStatusBarOffset(it.isInMultiWindowMode) }
        } else {
            applyTopMargin(DisplayUtils.getStatusBarHeight(root.context))
        }
        appBar = root.findViewById(R.id.mAppBar)
        try {
            // The cast throws if the app bar is missing or its params are not CoordinatorLayout
            // params; the catch only logs, and dragging then stays at its default.
            val behavior = (appBar?.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
            behavior?.setDragCallback(AppBarDragCallback())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        appBar?.addOnOffsetChangedListener(appBarListener)
        setupRecycler()
    }

    private fun bindCardViews(root: View) {
        twoCardGroup = root.findViewById(R.id.header_two_cl)
        threeCardGroup = root.findViewById(R.id.header_three_cl)
        // The initial layout comes from the card count stored by the last bindCards and the banner
        // switch: three cards only when the count is 3 and the switch is 1, otherwise two. Later
        // states override this choice in bindCards.
        if (KnowledgeDataStore.getCardCount() == 3 && ExperimentConfig.getBannerSwitch() == 1) {
            threeCardGroup?.visibility = View.VISIBLE
            twoCardGroup?.visibility = View.GONE
        } else {
            twoCardGroup?.visibility = View.VISIBLE
            threeCardGroup?.visibility = View.GONE
        }
        bannerView = root.findViewById(R.id.home_header_jgw_view)
        setupBanner()

        twoCardViews.add(root.findViewById(R.id.header_two_card_left))
        twoCardViews.add(root.findViewById(R.id.header_two_card_right))
        threeCardViews.add(root.findViewById(R.id.header_three_card_left))
        threeCardViews.add(root.findViewById(R.id.header_three_card_center))
        threeCardViews.add(root.findViewById(R.id.header_three_card_right))

        twoCardViews.forEach { it.setOnClickListener(this) }
        threeCardViews.forEach { it.setOnClickListener(this) }
    }

    private fun setupBanner() {
        // Any switch value other than 1 hides the banner; onCreate and work run only when an
        // activity is attached.
        if (ExperimentConfig.getBannerSwitch() != 1) {
            bannerView?.visibility = View.GONE
            return
        }
        bannerView?.visibility = View.VISIBLE
        activity?.let {
            bannerView?.onCreate(it)
            bannerView?.work(KnowledgeDataStore.getBannerData())
        }
    }

    private fun setupRecycler() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        // Without an attached activity no adapter is built, and the list gets a null adapter.
        listAdapter = activity?.let { KnowledgeListAdapter(it, recyclerView, sceneHelper, appBar) }
        recyclerView?.adapter = listAdapter
    }

    private fun observeUiState() {
        viewModel.uiStates
            .flowOnLifecycle(lifecycleScope, lifecycle) { state ->
                bindCards(state.cards)
            }
    }

    /**
     * The count is stored first so that the next bindCardViews starts with the matching group. For
     * example, three cards show the three-card group and fill left, center and right with
     * cards[0], cards[1] and cards[2]. Any other size, including 0, 1 or 4, shows the two-card
     * group with the store's first two default cards and ignores the incoming list, so the
     * defaults must hold at least two entries.
     */
    private fun bindCards(cards: List<KnowledgeCard>) {
        KnowledgeDataStore.updateCardCount(cards.size)
        when (cards.size) {
            2 -> {
                twoCardGroup?.visibility = View.VISIBLE
                threeCardGroup?.visibility = View.GONE
                bindCard(twoCardViews.getOrNull(0), cards[0])
                bindCard(twoCardViews.getOrNull(1), cards[1])
            }
            3 -> {
                twoCardGroup?.visibility = View.GONE
                threeCardGroup?.visibility = View.VISIBLE
                bindCard(threeCardViews.getOrNull(0), cards[0])
                bindCard(threeCardViews.getOrNull(1), cards[1])
                bindCard(threeCardViews.getOrNull(2), cards[2])
            }
            else -> {
                twoCardGroup?.visibility = View.VISIBLE
                threeCardGroup?.visibility = View.GONE
                bindCard(twoCardViews.getOrNull(0), KnowledgeDataStore.getDefaultCards()[0])
                bindCard(twoCardViews.getOrNull(1), KnowledgeDataStore.getDefaultCards()[1])
            }
        }
    }

    /**
     * A null or empty URL sets the local default image directly; otherwise bind loads the URL with
     * the default image in both fallback arguments. The tag holds the link that onClick reads, and
     * a type 3 card logs an event on every bind.
     */
    private fun bindCard(view: RecyclingImageView?, data: KnowledgeCard) {
        if (data.imageUrl.isNullOrEmpty()) {
            view?.setImageResource(data.defaultImage)
        } else {
            view?.bind(data.imageUrl, data.defaultImage, data.defaultImage)
        }
        view?.tag = data.link
        if (data.type == 3)
            StatisticsLogger.logEvent("DVC_013", "gradeId", "${GradeHelper.getCurrentGrade()}")
    }

    /**
     * In multi-window mode the window's screen position is known only after layout, so a one-shot
     * global layout listener removes itself and reads the root's top. For example, with a 72 px
     * status bar, a window top of 900 gives margin 0 and a top of 0 gives 72. Outside multi-window
     * the full status bar height is used.
     */
    private fun updateStatusBarOffset(isMultiWindow: Boolean) {
        if (isMultiWindow) {
            rootView?.viewTreeObserver?.apply {
                addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        val location = IntArray(2)
                        rootView?.getLocationOnScreen(location)
                        val top = location[1]
                        if (context != null) {
                            if (top > DisplayUtils.getStatusBarHeight(context)) {
                                applyTopMargin(0)
                            } else {
                                applyTopMargin(DisplayUtils.getStatusBarHeight(context))
                            }
                        }
                    }
                })
            }
        } else {
            if (context != null) {
                applyTopMargin(DisplayUtils.getStatusBarHeight(context))
            }
        }
    }

    /**
     * The title gets topPixel as its top margin, and the scroll view sits below the title at
     * topPixel plus the title's height, for example 72 + 150 = 222. Either params value may be
     * absent, and then its step is skipped.
     */
    private fun applyTopMargin(topPixel: Int) {
        try {
            val params = titleLayout?.layoutParams as? RelativeLayout.LayoutParams
            params?.setMargins(0, topPixel, 0, 0)
            titleLayout?.layoutParams = params
            val scrollLp = scrollView?.layoutParams as? FrameLayout.LayoutParams
            scrollLp?.setMargins(0, topPixel + (params?.height ?: 0), 0, 0)
            scrollView?.layoutParams = scrollLp
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each card reads its link from its view tag. An empty or missing link opens the card at that
     * position through AskFeedRouter, and any other link runs a click task. Every card click then
     * logs an event, and the three-card left and center cards log the same events as the two-card
     * left and right.
     */
    override fun onClick(v: View?) {
        val url: String?
        when (v?.id) {
            R.id.header_two_card_left -> {
                url = twoCardViews.getOrNull(0)?.tag as? String
                if (url.isNullOrEmpty()) {
                    AskFeedRouter.openCard(context, 0)
                } else {
                    ADXClickHelper.ClickTask(activity, 8, url).execute()
                }
                StatisticsLogger.logEvent("DVC_001", "gradeId", "${GradeHelper.getCurrentGrade()}")
            }
            R.id.header_two_card_right -> {
                url = twoCardViews.getOrNull(1)?.tag as? String
                if (url.isNullOrEmpty()) {
                    AskFeedRouter.openCard(context, 1)
                } else {
                    ADXClickHelper.ClickTask(activity, 8, url).execute()
                }
                StatisticsLogger.logEvent("DVC_002", "gradeId", "${GradeHelper.getCurrentGrade()}")
            }
            R.id.header_three_card_left -> {
                url = threeCardViews.getOrNull(0)?.tag as? String
                if (url.isNullOrEmpty()) {
                    AskFeedRouter.openCard(context, 0)
                } else {
                    ADXClickHelper.ClickTask(activity, 8, url).execute()
                }
                StatisticsLogger.logEvent("DVC_001", "gradeId", "${GradeHelper.getCurrentGrade()}")
            }
            R.id.header_three_card_center -> {
                url = threeCardViews.getOrNull(1)?.tag as? String
                if (url.isNullOrEmpty()) {
                    AskFeedRouter.openCard(context, 1)
                } else {
                    ADXClickHelper.ClickTask(activity, 8, url).execute()
                }
                StatisticsLogger.logEvent("DVC_002", "gradeId", "${GradeHelper.getCurrentGrade()}")
            }
            R.id.header_three_card_right -> {
                url = threeCardViews.getOrNull(2)?.tag as? String
                if (url.isNullOrEmpty()) {
                    AskFeedRouter.openCard(context, 2)
                } else {
                    ADXClickHelper.ClickTask(activity, 8, url).execute()
                }
                StatisticsLogger.logEvent("DVC_014", "gradeId", "${GradeHelper.getCurrentGrade()}")
            }
            R.id.header_voice -> {
                StatisticsLogger.logEvent("DVC_003", "gradeId", "${GradeHelper.getCurrentGrade()}")
                HomeEntryRouter.openVoiceEntry(context)
            }
            R.id.header_history -> {
                StatisticsLogger.logEvent("DVC_004", "gradeId", "${GradeHelper.getCurrentGrade()}")
                AskFeedRouter.openHistory(v)
            }
            R.id.homepage_floating_btn -> {
                // Nothing happens when no campaign data is held.
                floatingData?.let {
                    val url = it.url
                    ADXClickHelper.ClickTask(context as Activity, 8, url).execute()
                    StatisticsLogger.logEvent("ERK_009", "campaignid", it.campaignId.toString())
                }
            }
        }
    }

    /**
     * If no campaign data is held, the logged id is the string "null". Clearing floatingData
     * afterwards makes later floating button clicks do nothing.
     */
    private fun dismissFloatingButton() {
        StatisticsLogger.logEvent("FA4_001", "campaignid", floatingData?.campaignId.toString())
        floatingDismissed = true
        floatingData = null
        floatingButton?.visibility = View.GONE
    }

    fun requestCampaigns(grade: Int) {
        viewModel.dispatch(KnowledgeAction.ShowAction(activity, grade))
    }

    /**
     * The grade is compared before it is recorded, so refreshNeeded is set only on a change, but
     * campaigns are requested on every start, whether or not the grade changed.
     */
    override fun onStart() {
        super.onStart()
        slotHelper?.onStart()
        if (lastGrade != GradeHelper.getCurrentGrade()) {
            refreshNeeded = true
            lastGrade = GradeHelper.getCurrentGrade()
        }
        requestCampaigns(GradeHelper.getCurrentGrade())
    }

    override fun onResume() {
        super.onResume()
        sceneHelper.onResume()
    }

    override fun onPause() {
        super.onPause()
        slotHelper?.onPause()
        sceneHelper.onPause()
    }

    /**
     * The companion flags outlive this instance, so they are reset here to keep a later instance
     * from inheriting them.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissed = false
        refreshNeeded = false
        slotHelper?.onDestroy()
        listAdapter?.release()
        sceneHelper.onDestroy()
    }

    /**
     * The position from the host is passed on as the grade for the campaign request.
     */
    override fun onGradeChanged(position: Int) {
        slotHelper?.onGradeChanged(position)
        requestCampaigns(position)
    }

    override fun onPageReselected() {}

    override fun onHeaderTipChanged(isShow: Boolean, time: String?) {
        slotHelper?.onHeaderTipChanged(isShow, time)
    }

    fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    /**
     * Clears viewCache each time the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    /**
     * State changes are ignored; only the offset is forwarded so the slot helper can follow the
     * app bar's collapse.
     */
    private var appBarListener: HomepageScrollListener = object : HomepageScrollListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: HomepageScrollListener.State) {
        }

        override fun onScrollOffsetChanged(appBarLayout: AppBarLayout, slideOffset: Int) {
            slotHelper?.onAppBarOffsetChanged(slideOffset)
        }
    }

    // Keeps the app bar from being dragged by touch.
    private class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
    }

    /**
     * These flags are held by the companion, so every instance of this fragment reads and writes
     * the same values.
     */
    companion object {
        var refreshNeeded = false
        var dismissed = false
    }
}

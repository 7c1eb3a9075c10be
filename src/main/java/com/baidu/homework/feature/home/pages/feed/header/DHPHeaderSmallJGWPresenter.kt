/*
 * Runs a two-page icon strip in a header. A ViewPager gets its adapter from the home data's small
 * icon plan, or from nine built-in placeholder icons when either page's list is null or empty, and
 * two dot views follow the selected page. All setup happens in the constructor: it looks up the
 * views, sets the bottom bar's margin and background from an A/B flag, installs the adapter
 * through initPager or bindPlan, and posts two runnables to the second dot. Selecting a page
 * recolours the dots and closes tipPopup. A plan that bindPlan accepts also gets a listener that
 * logs icon exposure and page changes.
 */
package com.baidu.homework.feature.home.pages.feed.header

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import abtest2.AbTestFlags
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.display2.DisplayUtils
import app.feed.ads.HomeDataHolder
import app.stat2.StatisticsLogger
import com.baidu.homework.R
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.activity.search.core.SearchDispatchRunnable
import com.baidu.homework.activity.user.widget.PopupWindowHelper
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.model.v1.Home_indexv3
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.feature.home.pages.feed.header.adapter.DFunctionAreasPagerAdapter
import com.syronix.homework.video.clip.ui.activity.ShortVideoActionRunnable
import com.meituan.robust.ChangeQuickRedirect

/**
 * The view may be null; then every lookup and view call below is skipped through safe calls and
 * only the posted runnables are skipped too.
 */
class DHPHeaderSmallJGWPresenter(view: View?, val activity: FragmentActivity) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val viewPager: ViewPager?
    private val firstDot: View?
    /** The second page's dot, under which the new-icons tip shows. */
    @JvmField
    val secondDot: View?
    private val bottomBar: View?

    private var currentPage = 0
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Starts true so that the first selection seen by bindPlan's listener, the manual call with
     * page 0, logs no page-change event; that call flips it to false for good.
     */
    private var ignoreNextSelect = true
    /**
     * The new-icons tip: SearchDispatchRunnable kind 1 shows it under secondDot, refreshTip
     * closes it.
     */
    @JvmField
    var tipPopup: PopupWindowHelper? = null
    /** The icon area that the weekly shake moves. */
    val jgwView: View? = view

    init {
        viewPager = view?.findViewById(R.id.vp_area)
        firstDot = view?.findViewById(R.id.indicator_first)
        secondDot = view?.findViewById(R.id.indicator_second)
        bottomBar = view?.findViewById(R.id.l_bottom_bar)
        //初始化底部颜色
        val layoutParams = bottomBar?.layoutParams
        // The safe cast gives null when the bar's parameters are not RelativeLayout parameters;
        // the margin assignments below then do nothing.
        val bottomParams = layoutParams as? RelativeLayout.LayoutParams
        // The negative bottom margin, -20dp under the flag and -36dp otherwise, pulls the bar
        // below its normal edge, and each branch pairs its margin with its own background
        // drawable.
        if (AbTestFlags.isTypeFour()) {
            bottomParams?.bottomMargin = DisplayUtils.dpToPx(AppContext.context, -20f)
            bottomBar?.setBackgroundResource(R.drawable.dhp_jgw_bottom_color1)
        } else {
            bottomParams?.bottomMargin = DisplayUtils.dpToPx(AppContext.context, -36f)
            bottomBar?.setBackgroundResource(R.drawable.dhp_jgw_bottom_color0)
        }
        bottomBar?.layoutParams = bottomParams
        val smallIconPlan = HomeDataHolder.homeData?.smallIconPlan
        val screen1 =
            smallIconPlan?.screen1?.iconList
        val screen2 =
            smallIconPlan?.screen2?.iconList
        // Both pages need a non-empty list; if either one is missing, the whole strip uses the
        // placeholders. Otherwise bindPlan receives a plan whose two lists are already known to be
        // non-empty.
        if (screen1.isNullOrEmpty() || screen2.isNullOrEmpty()) {
            // 没有数据时展示假数据
            viewPager?.adapter = DFunctionAreasPagerAdapter(activity, Home_indexv3.SmallIconPlan().apply {
                this.screen1 = Home_indexv3.SmallIconPlan.Screen1().apply {
                    this.iconList = mutableListOf()
                    //显示假icon
                    this.iconList?.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
                        posId = 0
                        iconName = "语文作文"
                        iconImg =
                            "https://cdn.example/icon/shouyev2/small_yuwenzuowen.png"
                        jumpUrl =
                            "zyb://homework-composition/page/chinese-home?ZybScreenFull=1&hideNativeTitleBar=1"
                    })
                    this.iconList?.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
                        posId = 1
                        iconName = "作文批改"
                        iconImg =
                            "https://cdn.example/icon/shouyev2/small_zuowenpigai.png"
                        jumpUrl = "app://homework/cameraSearch/essayCorrect"
                    })
                    this.iconList?.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
                        posId = 2
                        iconName = "错题本"
                        iconImg =
                            "https://cdn.example/icon/shouyev2/small_cuotiben.png"
                        jumpUrl =
                            "zyb://learn-vue/page/wrong-question-book-index.html?hideNativeTitleBar=1&ZybScreenFull=1"
                    })
                    this.iconList?.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
                        posId = 3
                        iconName = "计算器"
                        iconImg =
                            "https://cdn.example/icon/shouyev2/small_jisuanqi.png"
                        jumpUrl = "app://homework/calculator/home"
                    })
                    this.iconList?.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
                        posId = 4
                        iconName = "单词查询"
                        iconImg =
                            "https://cdn.example/icon/shouyev2/small_dancichaxun.png"
                        jumpUrl =
                            "zyb://xd-practice/page/word-search-home-v2?ZybHideTitle=1&ZybScreenFull=1&webviewFrameNotAdapterIphoneX=1&hideNativeTitleBar=1"
                    })
                }
                this.screen2 = Home_indexv3.SmallIconPlan.Screen2().apply {
                    this.iconList = mutableListOf()
                    //显示假icon
                    this.iconList?.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
                        posId = 5
                        iconName = "拍试卷"
                        iconImg =
                            "https://cdn.example/icon/shouyev2/small_paishijuan.png"
                        jumpUrl = "app://homework/cameraSearch/error?type=1"
                    })
                    this.iconList?.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
                        posId = 6
                        iconName = "成语PK"
                        iconImg =
                            "https://cdn.example/icon/shouyev2/small_chengyupk.png"
                        jumpUrl =
                            "zyb://tools-vue/page/idiom-home?hideNativeTitleBar=1&ZybScreenFull=1"
                    })
                    this.iconList?.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
                        posId = 7
                        iconName = "试卷资料"
                        iconImg =
                            "https://cdn.example/icon/shouyev2/small_shijuanziliao.png"
                        jumpUrl =
                            "zyb://learn-vue/page/exam-search.html?hideNativeTitleBar=1&searchType=viewAll&isNew=1&source_test=4"
                    })
                    this.iconList?.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
                        posId = 8
                        iconName = "全部"
                        iconImg =
                            "https://cdn.example/icon/shouyev2/small_quanbu.png"
                        jumpUrl = "zyb://xd-practice/page/common-use-tools?isNewUseTools=1"
                    })
                }
            })
            // Only the indicator listener is installed here, so the placeholder strip logs no
            // statistics events.
            initPager()
        } else {
            bindPlan(smallIconPlan)
        }

        // Posting queues both runnables on the UI thread after the constructor returns, so they
        // see a fully built presenter, including secondDot and tipPopup.
        secondDot?.post(ShortVideoActionRunnable(2, activity, this))

        if (!PreferenceHelper.getBoolean(HomeworkPreference.KEY_JGW_NEW_TIPS)) {
            // The new-icons tip is queued only while the KEY_JGW_NEW_TIPS preference reads false.
            secondDot?.post(SearchDispatchRunnable(activity, this, 1))
        }
    }

    /**
     * The "after" drawable marks the selected page. Any position other than 0 or 1 leaves both
     * dots as they are.
     */
    fun updateIndicators(position: Int) {
        when (position) {
            0 -> {
                firstDot?.setBackgroundResource(R.drawable.dhp_indicator_shape_after)
                secondDot?.setBackgroundResource(R.drawable.dhp_indicator_shape_before)
            }
            1 -> {
                firstDot?.setBackgroundResource(R.drawable.dhp_indicator_shape_before)
                secondDot?.setBackgroundResource(R.drawable.dhp_indicator_shape_after)
            }
        }
    }

    /**
     * Every call registers another listener, so each page selection runs updateIndicators and
     * refreshTip once for every call made so far.
     */
    fun initPager() {
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateIndicators(position)
                refreshTip()
            }
        })
        // The dots are set at once and again when the pager's queued post runs, so page 0 shows as
        // selected both now and after that pass.
        viewPager?.post { updateIndicators(0) }
        updateIndicators(0)
    }

    /**
     * Does nothing while no tip has been assigned to tipPopup.
     */
    fun refreshTip() {
        tipPopup?.dismissPopup()
    }

    /**
     * Returns without changes if the plan is null or either page's list is null or empty.
     * Otherwise it sets a new adapter built from the plan, installs the indicator listener, and
     * adds a statistics listener on top of any listeners already registered.
     */
    fun bindPlan(smallIconPlan: Home_indexv3.SmallIconPlan?) {
        val smallIconPlan = smallIconPlan ?: return
        val screen1 = smallIconPlan.screen1?.iconList

        if (screen1.isNullOrEmpty()) return

        val screen2 = smallIconPlan.screen2?.iconList

        if (screen2.isNullOrEmpty()) return

        viewPager?.adapter = DFunctionAreasPagerAdapter(activity, smallIconPlan)
        initPager()

        if (smallIconPlan.screen1?.iconList.isNullOrEmpty() || smallIconPlan.screen2?.iconList.isNullOrEmpty()) {
            return
        }
        // Example: the manual call with 0 sees ignoreNextSelect true, so it flips it and skips
        // DVC_056, then logs DVC_054 once for each of page one's icons. A later swipe to page 1
        // finds currentPage 0, which differs from 1, so it logs DVC_056, sets currentPage to 1 and
        // logs every icon on page two.
        val listener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                if (ignoreNextSelect) {
                    ignoreNextSelect = !ignoreNextSelect
                } else {
                    // Re-selecting the page already recorded logs no DVC_056, but the DVC_054
                    // exposure events below still fire.
                    if (currentPage != i) {
                        StatisticsLogger.logEvent("DVC_056")
                        currentPage = i
                    }
                }
                // Only pages 0 and 1 have icon lists to log; other positions log nothing here.
                when(i) {
                    0 -> {
                        smallIconPlan.screen1?.iconList?.forEach { item ->
                            StatisticsLogger.logEvent("DVC_054", "iconname", item.iconName)
                        }
                    }
                    1 -> {
                        smallIconPlan.screen2?.iconList?.forEach { item ->
                            StatisticsLogger.logEvent("DVC_054", "iconname", item.iconName)
                        }
                    }
                }
            }
        }
        viewPager?.addOnPageChangeListener(listener)
        // Called by hand so that the first page's icons are logged even before the pager reports a
        // selection itself.
        listener.onPageSelected(0)
    }
}

/*
 * Shows a set of ranked lists as tabs above a pager inside a scroll view, plus a second copy of
 * the tabs that sticks to the top while the content is scrolled back up. The list arrives through
 * the arguments written by newInstance. On the first view build, initViews reads the list, fills
 * the adapter and attaches both tab layouts to the same pager. The callback should be set before
 * that first build, because the adapter is created with it then. scrollToTop, onPageLeave and
 * onActivityResult pass their work on to the adapter's pages.
 */
package com.baidu.homework.activity.newhomepage.d_home.fragment

import app.display2.DisplayUtils
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.baidu.homework.R
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.newhomepage.base.callback.HotRankCallback
import com.baidu.homework.activity.newhomepage.d_home.sticky.HomeHelper
import com.baidu.homework.activity.newhomepage.d_home.adapter.HomeHotRankPagerAdapter
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper
import com.baidu.homework.activity.newhomepage.d_home.widget.WrapContentHeightViewPager
import com.baidu.homework.base.ContextHolder
import com.baidu.homework.common.stat.StatLogger
import com.google.android.material.tabs.TabLayout

/**
 * 热门排行 Fragment，数据通过 arguments 传入
 */
class DHPHotRankFragment : DHPBaseFragment(), IndexActivity.TabPage {

    /**
     * Together with rootView, this lets onCreateView return the view already built instead of
     * inflating a new one.
     */
    private var viewCreated = false
    private var rootView: View? = null
    private var mainTabLayout: TabLayout? = null
    private var stickyTabLayout: TabLayout? = null
    private var stickyView: View? = null
    private var viewPager: WrapContentHeightViewPager? = null
    private var scrollView: NestedScrollView? = null

    private var pagerAdapter: HomeHotRankPagerAdapter? = null
    private var tabRankList: ArrayList<DHPHomeTabHelper.HomeTabRankBean>? = null
    private var callback: HotRankCallback? = null

    /**
     * 控制吸顶 Tab 的显示与隐藏
     */
    private val helper: HomeHelper by lazy(LazyThreadSafetyMode.NONE) { HomeHelper() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView != null && !isDetached && viewCreated) {
            // 复用已创建的根视图，先从旧父布局中移除
            if (rootView!!.parent != null) {
                val p = rootView!!.parent as ViewGroup
                p.removeView(rootView)
            }
        } else {
            if (rootView == null) {
                rootView = LayoutInflater.from(activity).inflate(R.layout.dhp_fragment_home_hot_rank, null)
            }
            // Runs only on the first build, so tabs and listeners are not set up a second time on
            // reuse.
            initViews()
            viewCreated = true
        }
        return rootView
    }

    private fun initViews() {
        // A missing key or a value of another type gives null; the adapter then gets no data and
        // no tabs are styled.
        tabRankList = arguments?.getSerializable("BUNDLE_KEY_TAB_RANK_LIST")
                as? ArrayList<DHPHomeTabHelper.HomeTabRankBean>

        viewPager = rootView?.findViewById(R.id.home_main_rank_view_pager)
        viewPager?.offscreenPageLimit = 0
        // The adapter gets the callback held at this moment; a later setCallback changes only this
        // fragment's field.
        pagerAdapter = HomeHotRankPagerAdapter(childFragmentManager, callback)
        viewPager?.adapter = pagerAdapter
        viewPager?.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
            }
        })

        scrollView = rootView?.findViewById(R.id.scroll_view)
        // When mainTabLayout is null, 34dp stands in as the threshold. Example with a tab bottom
        // of 120: 300 to 250 shows the sticky tabs, 250 to 300 (or an unchanged value) hides them,
        // 50 to 0 resets them, and 100 to 80 changes nothing.
        scrollView?.setOnScrollChangeListener { _: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val tabLayoutBottom = mainTabLayout?.bottom ?: DisplayUtils.dpToPx(ContextHolder.getContext(), 34f)
            val scrollUp = scrollY < oldScrollY
            Log.d("DHPHotRankFragment", "setOnScrollChangeListener scrollX: $scrollX scrollY: $scrollY " +
                    "oldScrollX: $oldScrollX oldScrollY: $oldScrollY tabLayoutBottom: $tabLayoutBottom")
            if (scrollY >= tabLayoutBottom && scrollUp) {
                helper.showSticky(stickyView)
            } else if (!scrollUp) {
                helper.hideSticky(stickyView)
            } else if (scrollY == 0) {
                helper.resetSticky(stickyView)
            }
        }

        mainTabLayout = rootView?.findViewById(R.id.home_main_rank_tab_layout)
        stickyTabLayout = rootView?.findViewById(R.id.home_sticky_rank_tab_layout)
        stickyView = rootView?.findViewById(R.id.sticky_rank_tab_layout)

        // The main layout must go first because only it passes the list to the adapter, and
        // setupWithViewPager builds tabs from the adapter's pages; the sticky call then reuses
        // that data.
        setupTabs(mainTabLayout, false)
        setupTabs(stickyTabLayout, true)
    }

    /**
     * false marks the main layout, which sets the adapter data, logs each tab and uses the
     * gradient background; true marks the sticky copy, which uses the frosted background and does
     * no logging.
     */
    private fun setupTabs(tabLayout: TabLayout?, isRestored: Boolean) {
        // Selection is shown only by styleTab on the custom view, so the default indicator and
        // ripple are removed.
        tabLayout?.setSelectedTabIndicator(null)
        tabLayout?.setTabRippleColor(null)

        if (!isRestored) {
            tabRankList?.let { pagerAdapter?.setData(it) }
        }
        tabLayout?.setupWithViewPager(viewPager)

        tabRankList?.forEachIndexed { index, rankList ->
            val tab = tabLayout?.getTabAt(index)
            tab?.setCustomView(R.layout.homepage_rank_module_tab_item)
            val tabView = tab?.customView
            val tabText = tabView?.findViewById<TextView>(R.id.title_tv)
            tabText?.text = rankList.title
            if (!isRestored) {
                StatLogger.logEvent("F5D_040", 100, "tab_name", rankList.title)
                tabText?.setBackgroundResource(R.drawable.dhp_tab_item_rank_gradient_selected_bg)
            } else {
                tabText?.setBackgroundResource(R.drawable.dhp_tab_item_frosted_mask_bg)
            }
        }

        // Clearing first keeps repeated setup from stacking several listeners on one layout.
        tabLayout?.clearOnTabSelectedListeners()
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                styleTab(tab?.customView, true,
                    R.color.sknwt_helper_color_text1_01,
                    R.drawable.dhp_tab_item_selected_bg,
                    13f, Typeface.BOLD)
                // Both layouts drive the same pager, so picking a tab in either one moves the
                // shared page.
                viewPager?.currentItem = tab?.position ?: 0
                if (!isRestored) {
                    val reportTitle = tabRankList?.get(tab?.position ?: 0)?.title ?: ""
                    StatLogger.logEvent("F5D_039", 100, "tab_name", reportTitle)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                styleTab(tab?.customView, false,
                    R.color.dhp_color_white,
                    if (isRestored) R.drawable.dhp_tab_item_frosted_mask_bg
                    else R.drawable.dhp_tab_item_rank_gradient_selected_bg,
                    13f, Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // indexOfFirst gives -1 when no entry is flagged, and this becomes 0. For flags [false,
        // true, false] the result is 1. A null list gives null, so tab 0 is styled and the pager
        // is not moved.
        val initSelected = tabRankList?.indexOfFirst { it.initSelected }?.coerceAtLeast(0)
        val selectView = tabLayout?.getTabAt(initSelected ?: 0)?.customView
        styleTab(selectView, true,
            R.color.sknwt_helper_color_text1_01,
            R.drawable.dhp_tab_item_selected_bg,
            13f, Typeface.BOLD)
        initSelected?.let { viewPager?.currentItem = it }
    }

    /**
     * Passes the result on to the pager's child fragments through the adapter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pagerAdapter?.dispatchActivityResult(requestCode, resultCode, data)
    }

    /**
     * Puts the scroll, the sticky tabs and the child pages back to their starting state.
     */
    override fun scrollToTop() {
        scrollView?.scrollTo(0, 0)
        helper.resetSticky(stickyView)
        pagerAdapter?.refreshFragments()
    }

    override fun onPageLeave() {
        pagerAdapter?.pauseFragments()
    }

    override fun setCallback(callback: HotRankCallback?) {
        this.callback = callback
    }

    override fun getCallback(): HotRankCallback? = callback

    private fun styleTab(
        customView: View?,
        selected: Boolean,
        @ColorRes textColorRes: Int,
        @DrawableRes bgRes: Int,
        textSize: Float,
        tfStyle: Int
    ) {
        // Returns without change when there is no custom view or it has no title view.
        val tabTitle = customView?.findViewById<TextView>(R.id.title_tv) ?: return
        tabTitle.isSelected = selected
        // Falls back to black if the color resource cannot be resolved.
        tabTitle.setTextColor(runCatching { ContextCompat.getColor(ContextHolder.getContext(), textColorRes) }.getOrDefault(Color.BLACK))
        tabTitle.setBackgroundResource(bgRes)
        tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        tabTitle.typeface = Typeface.defaultFromStyle(tfStyle)
    }

    companion object {

        /**
         * Stores the list under the same key that initViews reads; a null list is read back as
         * null.
         */
        fun newInstance(tabRankList: ArrayList<DHPHomeTabHelper.HomeTabRankBean>?): DHPHotRankFragment {
            return DHPHotRankFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("BUNDLE_KEY_TAB_RANK_LIST", tabRankList)
                }
            }
        }
    }

}

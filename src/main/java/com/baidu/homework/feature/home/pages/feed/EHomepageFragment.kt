/*
 * Home page fragment that, behind the home-books flag, swaps in its own pager adapter, shows a tab
 * strip and makes the tab strip and the collapsing toolbar scroll away with the app bar.
 * loadHomeTabs builds fixed tab beans and binds them to the adapter and the TabLayout. It gives
 * every tab a custom view and a click listener, and it adds one selection listener, all sharing a
 * single IntRef that holds the current index. Every selection, including the initial one, goes
 * through applyTabSelection. That method records the index, computes a fold offset with
 * getFoldOffset, stores it in verticalOffset2 and passes it to setFoldOffset. The global layout
 * listener added to the pager in initTabs is removed again in onDestroyView.
 */
package com.baidu.homework.feature.home.pages.feed

import com.meituan.robust.ChangeQuickRedirect
import com.baidu.homework.R
import abtest2.AbTestFlags
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper
import com.baidu.homework.base.AppContext
import com.baidu.homework.feature.home.components.feed.HomeSubjectPagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.parent.stat.log
import app.display2.DisplayUtils
import app.home.ui.HeaderHeightListener
import app.home.ui.ViewClickListener
import kotlin.jvm.internal.Ref

open class EHomepageFragment : DHomepageFragment() {

    /**
     * getFoldOffset returns a nonzero fold only while this is 0, so applyTabSelection must update
     * it before asking for the offset.
     */
    var selectedTabIndex = 0
    /**
     * The same instance is added in initTabs and removed in onDestroyView, so removal matches the
     * registered listener.
     */
    val layoutListener = HeaderHeightListener(this)
    /**
     * Last offset computed by applyTabSelection; it stays null until a tab has been applied.
     */
    @JvmField
    var verticalOffset2: Int? = null


    override fun createPagerAdapter(): HomeSubjectPagerAdapter =
        EHomeSubPagerAdapter(childFragmentManager, feedComponent)

    @CallSuper
    override fun initTabs() {
        super.initTabs()
        // The container is hidden first and shown again only when the flag is on, so with the flag
        // off it stays gone whatever super.initTabs did.
        tabContainer?.gone()
        if (AbTestFlags.isHomeBooksEnabled()) {
            tabContainer?.visible()
            tabContainer?.run {
                val tabLp = layoutParams as AppBarLayout.LayoutParams
                // The cast assumes the container's parent is an AppBarLayout, otherwise it throws
                // ClassCastException; the plain SCROLL flag makes the 44dp strip scroll off with
                // the app bar.
                tabLp.height =
                    DisplayUtils.dpToPx(AppContext.context, 44f)
                tabLp.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                layoutParams = tabLp
            }

            tabLayout?.run {
                val tabLayoutLp = layoutParams as RelativeLayout.LayoutParams
                tabLayoutLp.topMargin = 0
                layoutParams = tabLayoutLp
            }

            // The collapsing toolbar gets the same plain scroll flag, so both collapse together
            // with the list.
            rootView?.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)?.apply {
                val p = layoutParams as AppBarLayout.LayoutParams
                p.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                layoutParams = p
            }
            viewPager?.viewTreeObserver?.addOnGlobalLayoutListener(  layoutListener)
        }
    }

    override fun loadHomeTabs() {
        // With the flag on there are two tabs and the first starts selected. With it off there is
        // a single untitled tab.
        val beans = if (AbTestFlags.isHomeBooksEnabled()) {
            listOf(
                DHPHomeTabHelper.HomeTabBean(-9998, "教辅", "教辅", -9998, true),
                DHPHomeTabHelper.HomeTabBean(-9999, "科普知识", "科普知识", -9999, false)
            )
        } else {
            listOf(DHPHomeTabHelper.HomeTabBean(-9999, "", "", -9999, true))
        }
        pagerAdapter?.setTabBeans(beans)
        tabLayout?.setupWithViewPager(viewPager)
        tabLayout?.setSelectedTabIndicatorHeight(
            DisplayUtils.dpToPx(AppContext.context, 13f)
        )
        // This is the first bean marked initSelected, falling back to 0 when none is marked.
        val selectedIndex = beans.indexOfFirst { it.initSelected }.takeIf { it >= 0 } ?: 0
        // 点击监听与选中监听共享的当前选中下标
        val selectedIndexRef = Ref.IntRef()
        // Every tab's ViewClickListener and the TabSelectedListener hold this same IntRef object,
        // so an index written by one is seen by all.
        selectedIndexRef.element = selectedIndex
        beans.forEachIndexed { index, bean ->
            val tab = tabLayout?.getTabAt(index)
            tab?.setCustomView(R.layout.e_item_home_tab)
            val titleTv = tab?.customView?.findViewById<TextView>(R.id.title)
            val redDotV = tab?.customView?.findViewById<ImageView>(R.id.tab_red_dot)
            tabRedDotViews.put(bean.tabType, redDotV)
            titleTv?.text = bean.title
            tab?.customView?.setOnClickListener(ViewClickListener(selectedIndexRef, index, tab))
        }
        // Old listeners are cleared first, so calling loadHomeTabs again does not stack selection
        // listeners that would each run on one selection.
        tabLayout?.clearOnTabSelectedListeners()
        tabLayout?.addOnTabSelectedListener(
            TabSelectedListener(
                beans, selectedIndexRef, this
            )
        )
        // The initial tab is styled and applied explicitly, giving it bold text and a fold offset
        // without relying on a selection callback; if no bean is initSelected this block is
        // skipped.
        val initBean = beans.firstOrNull { it.initSelected }
        initBean?.let {
            val selectPosition = beans.indexOf(it)
            val tab = tabLayout?.getTabAt(selectPosition)
            styleTabView(tab?.customView, R.color.hw_text_0e0e0e, Typeface.BOLD, true)
            viewPager?.currentItem = selectPosition
            applyTabSelection(selectPosition)
        }
    }

    fun applyTabSelection(position: Int) {
        // 显式保存折叠值
        selectedTabIndex = position
        val base = getFoldOffset()

        verticalOffset2 = base
        logOffsetDecision()
        setFoldOffset(base)
    }

    // 读取当前布局状态，结果不使用
    private fun logOffsetDecision() {
        AbTestFlags.isHomeBooksEnabled()
        coordinatorLayout?.height
        appBarLayout?.height
        findScrollRange()
    }

    /**
     * For example, coordH 2000, appH 600, scrollRange 500 and list content height 1700 give tpl
     * 300. Adding 40dp (120px at density 3) makes 600-300+120 = 420, which is below 500, so the
     * result is -420.
     */
    override fun getFoldOffset(): Int {
        // 计算折叠偏移，不需要折叠时返回 0
        if (selectedTabIndex != 0 || !AbTestFlags.isHomeBooksEnabled()) return 0
        val coordH = coordinatorLayout?.height ?: 0
        val appH = appBarLayout?.height ?: 0
        val scrollRange = appBarLayout?.totalScrollRange ?: 0
        if (coordH <= 0 || appH <= 0 || scrollRange <= 0) return 0
        // tabH is really the content height of the e_timeline_list RecyclerView; it is null when
        // the list is missing or measures 0, and the fold is then skipped.
        val tabH = findScrollRange() ?: return 0
        val tpl = coordH - tabH
        if (tpl <= 0) return 0
        val commonBenchTotal = appH - tpl+DisplayUtils.dpToPx(
            AppContext.context, 40f )
        // The offset is at least 1. An offset that reaches the app bar's whole scroll range means
        // no fold (0) rather than a clamped value.
        val offset = commonBenchTotal.coerceAtLeast(1)
        if (offset >= scrollRange) return 0
        return -offset
    }

    // 列表内容高度，取不到时返回 null
    fun findScrollRange() = viewPager?.findViewById<RecyclerView>(R.id.e_timeline_list)
        ?.computeVerticalScrollRange()
        ?.takeIf { it > 0 }

    override fun animateTabsByOffset(appBarLayout: AppBarLayout, verticalOffset: Int) {
    }

    /**
     * The listener is removed while viewPager is still reachable, before the base class tears the
     * view down.
     */
    override fun onDestroyView() {
        viewPager?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    /**
     * Keeps tab styling, the pager page, the shared index and the fold offset in step with the
     * TabLayout's selection.
     */
    class TabSelectedListener(
        private val tabBeans: List<DHPHomeTabHelper.HomeTabBean>,
        private val selectIndex: Ref.IntRef,
        private val fragment: EHomepageFragment
    ) : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab is treated as position 0, and the shared index changes only for a
            // position inside the bean list.
            val index = tab?.position ?: 0
            if (index in tabBeans.indices) {
                selectIndex.element = index
            }
            log("DVC_060", "tabname", tabBeans.get(index).title)
            val selectedView = tab?.customView
            fragment.styleTabView(selectedView, R.color.hw_text_0e0e0e, Typeface.BOLD, true)
            // The pager page is moved before the fold offset is applied, and only then is the base
            // class told about the selection.
            fragment.viewPager?.currentItem = index
            // 显式保存折叠值
            fragment.applyTabSelection(index)
            fragment.onHomeTabSelected(tabBeans, tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val unselectedView = tab?.customView
            // Unselected tabs return to grey, normal-weight text.
            fragment.styleTabView(unselectedView, R.color.hw_text_9c9c9c, Typeface.NORMAL, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // no-op
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

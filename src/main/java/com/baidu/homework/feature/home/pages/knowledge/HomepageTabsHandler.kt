/*
 * Wraps several callbacks as one Kotlin function object; type, fixed at construction, picks the
 * branch, and target holds its receiver. Each patched branch casts target and the argument, then
 * lets PatchProxy handle the call through the owner's changeQuickRedirect, and runs its own body
 * only when that is not supported. Type 0 shows the floating entry for submitted feedback. Type 2
 * builds the home tab strip from a tab list.
 */
package com.baidu.homework.feature.home.pages.knowledge

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper.HomeTabBean
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView
import com.baidu.homework.feature.home.pages.feed.DHomepageFragment
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.Feedback
import com.meituan.robust.PatchProxy
import com.dradenor.parent.stat.log
import floating.FloatingEntryHelper
import app.stat2.StatisticsLogger

/**
 * Dispatch by type. 0 takes a Knowledge2Fragment and Feedback. 2 takes a DHomepageFragment and a
 * list of HomeTabBean. Any other value but 1 takes an AISearchBottomInputView and a nullable
 * Boolean.
 */
class HomepageTabsHandler(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : (Any?) -> Any? {

    /**
     * Types 0 and 2 return Unit whether patched or not. Other types return whatever onStateChanged
     * gives, and type 1 throws.
     */
    override fun invoke(o: Any?): Any? {
        when (type) {
            0 -> {
                val fragment = target as Knowledge2Fragment
                val feedback = o as Feedback
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(fragment, feedback), null,
                    Knowledge2Fragment.changeQuickRedirect, true, 23707,
                    arrayOf<Class<*>>(Knowledge2Fragment::class.java, Feedback::class.java), Unit::class.java
                )
                val outcome: Unit
                if (result.isSupported) {
                    outcome = result.result as Unit
                } else {
                    // While floatingButtonClosed is set, loaded feedback is dropped and the entry
                    // stays hidden.
                    if (feedback is Feedback.Submitted && !fragment.floatingButtonClosed) {
                        val operatorItem = feedback.feedback
                        // This is stored before logging, because the event reads campaignId back
                        // from fragment.operatorItem. A null bid is logged as the text
                        // "null".
                        fragment.operatorItem = operatorItem
                        val helper = FloatingEntryHelper.getInstance()
                        helper.entryData = operatorItem
                        helper.attach(fragment.floatingButton)
                        // The visibility change is skipped for a null floatingButton, yet attach
                        // above is still called with that null.
                        fragment.floatingButton?.visibility = View.VISIBLE
                        StatisticsLogger.logEvent("ERK_008", "campaignid", fragment.operatorItem?.bid.toString())
                    }
                    outcome = Unit
                }
                return outcome
            }
            // Type 1 was the slide listener of RewardInteractionController, which keeps it inline
            // (startSlideInteraction); nothing builds type 1 here.
            1 -> throw UnsupportedOperationException("type 1 is kept inline in RewardInteractionController")
            2 -> {
                val fragment = target as DHomepageFragment
                @Suppress("UNCHECKED_CAST")
                val tabs = o as List<HomeTabBean>
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(fragment, tabs), null,
                    DHomepageFragment.changeQuickRedirect, true, 22954,
                    arrayOf<Class<*>>(DHomepageFragment::class.java, List::class.java), Unit::class.java
                )
                // Without a patch the adapter gets its tab data before setupWithViewPager, since
                // TabLayout builds its tabs from the pager's adapter. That ordering is what lets
                // getTabAt below find a tab for each index.
                if (!result.isSupported) {
                    log("DVC_059")
                    fragment.pagerAdapter?.setTabBeans(tabs)
                    fragment.tabLayout?.setupWithViewPager(fragment.viewPager)
                    // Tabs are filled by position: index i gets the shared item layout, the title
                    // of tabs[i] and its red dot view. A missing tab leaves that entry unset.
                    tabs.forEachIndexed { index, homeTabBean ->
                        val tabAt = fragment.tabLayout?.getTabAt(index)
                        tabAt?.setCustomView(R.layout.view_homepage_tab_item)
                        val titleView = tabAt?.customView?.findViewById<TextView>(R.id.txtview_tab_title)
                        val redDotView = tabAt?.customView?.findViewById<ImageView>(R.id.redDotView)
                        // The map is keyed by tabType. If two tabs share a tabType, only the later
                        // one's red dot view is kept, and a view that is not found is stored as
                        // null.
                        fragment.tabRedDotViews.put(homeTabBean.tabType, redDotView)
                        titleView?.text = homeTabBean.title
                    }
                    // Clearing first keeps repeated calls from stacking one TabSelectedListener
                    // per call.
                    fragment.tabLayout?.clearOnTabSelectedListeners()
                    fragment.tabLayout?.addOnTabSelectedListener(DHomepageFragment.TabSelectedListener(tabs, fragment))
                    // indexOfFirst gives -1 when no tab has initSelected, and max lifts that to 0.
                    // For example, flags [false, true, false] select 1, while all false, or an
                    // empty list, select 0.
                    val selectedIndex = Math.max(tabs.indexOfFirst { it.initSelected }, 0)
                    val selectedView = fragment.tabLayout?.getTabAt(selectedIndex)?.customView
                    // The selected tab's custom view is styled before the pager moves to it. If no
                    // tab exists at that index, a null view is passed.
                    fragment.styleTabView(selectedView, R.color.color_ff010101, 1, true)
                    fragment.viewPager?.currentItem = selectedIndex
                    return Unit
                }
                return result.result as Unit
            }
            else -> return AISearchBottomInputView.onStateChanged(target as AISearchBottomInputView, o as Boolean?)
        }
    }
}

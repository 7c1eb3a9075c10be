/*
 * Holds an ad card that pages through AdItem entries in an auto-scrolling pager with an indicator.
 * The adapter and the pager come from the inflated layout. One PageChangeListener tied to this
 * holder reports an exposure when a page is selected, reading the holder's adItems and pagerView.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract
import com.baidu.homework.activity.exercises.ui.autoscrollviewpager.AutoScrollViewPager
import com.baidu.homework.feature.home.R
import com.baidu.homework.feature.home.pages.feed.list.adapter.ADOnePlusNPageAdapter
import com.baidu.homework.feature.home.pages.feed.list.view.PagerView
import com.syronix.imp.splash.nativ.AdItem

class ADCardComplexPageHolder constructor(group: ViewGroup?, context: FragmentActivity, askFeedItemContract: AskFeedItemContract):
    ADNewGroupBaseHolder(context, askFeedItemContract, group) {
    var adItems: ArrayList<AdItem> = ArrayList()
    /**
     * The adapter is given whatever list adItems refers to at construction; because adItems is a
     * var, assigning a new list later does not change what the adapter received.
     */
    val adapter: ADOnePlusNPageAdapter = ADOnePlusNPageAdapter(context, adItems, askFeedItemContract)
    val pagerView: PagerView = itemView.findViewById<PagerView>(R.id.common_card_page_view)
    /**
     * This can be null, so the init block's listener registration is skipped in that case.
     */
    val pager: AutoScrollViewPager? = pagerView.getPager()
    private val pageChangeListenerLazy: Lazy<PageChangeListener> = lazy { PageChangeListener(this) }
    internal val pageChangeListener: PageChangeListener
        get() = pageChangeListenerLazy.value

    init {
        pagerView.setShowIndicatorView(true)
        pagerView.setLifecycleRegistry(context.lifecycle)
        // Reading pageChangeListener here creates the lazy PageChangeListener, so each holder gets
        // one listener bound to itself.
        pager?.setOnPageChangeListener(pageChangeListener)
    }

}

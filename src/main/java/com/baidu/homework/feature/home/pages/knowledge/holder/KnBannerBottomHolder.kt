/*
 * Runs a looping banner pager inside a RecyclerView row. bindData loads the banner items once,
 * logs an ERK_006 event for the current page and restarts auto-scroll. Restarting removes any
 * pending start task, halts the pager, then posts startRunnable after 100 ms. Nothing is started
 * when there is at most one banner. Restarts and stops come from the row's attach and detach, the
 * pager settling, and the list's scroll state, so the banner does not move while the list is being
 * scrolled.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.index.SwitchRunnable
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.common.ui.widget.BannerPagerView
import com.baidu.homework.components.banner.HomeBannerAdapter
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import app.stat2.StatisticsLogger

class KnBannerBottomHolder(i: Int, activity: Activity?, parent: ViewGroup?) :
    KnBaseViewHolder(i, activity!!, parent!!), View.OnAttachStateChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    private var bannerAdapter: HomeBannerAdapter? = null

    //首页二级页Banner
    @JvmField
    var bannerPager: BannerPagerView? = null
    /**
     * Stays empty until the first ValueListItem is bound; the adapter also starts from this empty
     * list.
     */
    private var bannerItems: List<ParentActivityActentrance.BListItem.ValueItem> = emptyList()
    private var scrollListener: ScrollListener? = null
    /**
     * Null when the parent is not a RecyclerView; every scroll-listener step below then does
     * nothing.
     */
    private val recyclerView = parent as? RecyclerView
    private val startRunnable = SwitchRunnable(this, 4)

    init {
        bannerAdapter = HomeBannerAdapter(itemView.context, bannerItems)
        bannerPager = bind(2131296534)
        bannerPager?.getPager()?.setPageTransformer(false, FadePageTransformer())
        bannerPager?.setPagerAdapter(bannerAdapter)
        bannerPager?.getPager()?.addOnPageChangeListener(PageChangeListener(this))
        scrollListener = ScrollListener(this)
        // The pager gets a RecyclerView scroll listener: auto-scroll stops while scrolling and
        // restarts once scrolling is idle. It is taken off the list while the item is detached.
        recyclerView?.addOnScrollListener(scrollListener!!)
        itemView.addOnAttachStateChangeListener(this)
    }

    override fun bindData(i: Int, listData: KnowledgeItem) {
        if(listData is KnowledgeItem.ValueListItem){
            // Items are taken only while the list is empty, so rebinding this holder with another
            // ValueListItem keeps the first banners.
            if (bannerItems.isEmpty()) {
                bannerItems = listData.items
                bannerAdapter?.setItems(bannerItems)
            }
            // currentItem is used as is here, while onPageSelected maps it through
            // getRealPosition. The range check skips logging when it falls outside the list, e.g.
            // index 0 with no banners.
            var currentIndex = 0
            bannerPager?.let {
                currentIndex = it.getPager()?.currentItem ?: 0
            }
            if(currentIndex in bannerItems.indices){
                StatisticsLogger.logEvent("ERK_006", "campaignid", bannerItems[currentIndex].bid.toString())
            }
            restartAutoScroll()
        }
    }

    private fun restartAutoScroll() {
        // With zero or one banner there is nothing to rotate, so any current state is left as it
        // is, including no stop.
        if (bannerItems.size <= 1) {
            return
        }
        // Stopping first removes a start task that may still be pending, so repeated restarts from
        // bind, attach and idle events leave at most one post queued.
        stopAutoScroll()
        startAutoScroll()
    }

    private fun stopAutoScroll() {
        bannerPager?.getPager()?.removeCallbacks(startRunnable)
        bannerPager?.getPager()?.stopAutoScroll()
    }

    private fun startAutoScroll() {
        if (bannerItems.size <= 1) {
            return
        }
        // The start is deferred 100 ms on the pager's queue; stopAutoScroll cancels it through
        // this same runnable reference.
        bannerPager?.getPager()?.postDelayed(startRunnable, 100L)
    }

    override fun onViewAttachedToWindow(v: View) {
        // Remove-then-add keeps a single registration, because init already added the listener
        // before the first attach.
        scrollListener?.let {
            recyclerView?.removeOnScrollListener(it)
            recyclerView?.addOnScrollListener(it)
        }
        restartAutoScroll()
    }

    override fun onViewDetachedFromWindow(v: View) {
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        stopAutoScroll()
    }

    private class PageChangeListener internal constructor(private val holder: KnBannerBottomHolder) :
        ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // The looping pager reports virtual positions, so the real index is used. jsid is
            // 1-based: page 0 is logged as "1".
            val real = holder.bannerPager?.getPager()?.getRealPosition(position) ?: position
            // Guards against a mapped position outside the current list, e.g. a page event before
            // any banners are loaded.
            if (real >= 0 && real < holder.bannerItems.size) {
                StatisticsLogger.logEvent(
                    "ERK_006",
                    "campaignid",
                    holder.bannerItems[real].bid.toString(),
                    "jsid",
                    (real + 1).toString()
                )
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // The restart runs when a swipe or settle ends, so the next 100 ms start is scheduled
            // from that moment.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                holder.restartAutoScroll()
            }
        }
    }

    private class ScrollListener internal constructor(private val holder: KnBannerBottomHolder) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Dragging or settling stops auto-scroll; idle restarts it, which again does nothing
            // with one banner or none.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                holder.restartAutoScroll()
            } else {
                holder.stopAutoScroll()
            }
        }
    }
}

/*
 * Shows the bottom banner carousel of the knowledge list inside a RecyclerView row and drives its
 * auto-scroll. The banner list is taken from the first non-empty BannerListData bound and handed
 * to HomeBannerAdapter. Each bind, each page selection and each click is logged through
 * StatsManager. Auto-scroll starts through a delayed runnable and restarts whenever the pager or
 * the enclosing RecyclerView goes idle. It pauses while the RecyclerView scrolls and stops on
 * detach, which also removes the scroll listener. Lists with fewer than two items never get a
 * scheduled auto-scroll.
 */
package com.baidu.homework.activity.newhomepage.knowledge.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.baidu.homework.activity.exercises.ui.autoscrollviewpager.AutoScrollViewPager
import com.baidu.homework.components.banner.HomeBannerAdapter
import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListItem
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.ui.widget.BannerPagerView
import com.baidu.homework.common.ui.widget.IndicatorView
import com.syronix.imp.splash.ADXClickHelper
import com.syronix.knowledge.R

/**
 * 首页知识列表底部轮播 ViewHolder，支持自动滚动
 */
class KnBannerBottomHolder(
    context: Activity,
    parent: ViewGroup,
    private val recyclerView: RecyclerView?,
) : KnBaseViewHolder(context, parent, R.layout.a_homepage_knowledge_list_bottom_banner_item), View.OnAttachStateChangeListener {

    /**
     * Stays empty until a bind brings a non-empty list. After that, bindData never replaces it, so
     * the holder keeps its first banner list even when rebound with a different one.
     */
    private var bannerItems: List<ParentActivityActentrance.BListItem.ValueItem> = emptyList()
    // 各类视图属性
    private var bannerView: BannerPagerView? = null  // 轮播
    private var viewPager: AutoScrollViewPager? = null
    private var indicatorView: IndicatorView? = null  // 指示器
    private var adapter: HomeBannerAdapter? = null

    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * A single Runnable instance is kept so that removeCallbacks in stopAutoScroll cancels exactly
     * the start that scheduleAutoScroll posted.
     */
    private val startRunnable = Runnable { startAutoScroll(this) }

    init {
        bannerView = itemView.findViewById(R.id.home_list_bottom_banner)
        viewPager = itemView.findViewById(R.id.banner_view_pager)
        indicatorView = itemView.findViewById(R.id.banner_indicator)
        itemView.addOnAttachStateChangeListener(this)
        // The adapter is built with the still-empty list; bindData fills it later through
        // setItems.
        adapter = HomeBannerAdapter(context, bannerItems)
        bannerView?.apply {
            setPagerAdapter(this@KnBannerBottomHolder.adapter)
            setShowIndicatorView(false)  // 关闭内部 indicatorView
            pager.setOnPageClickListener({ pager, i -> onBannerClick(this@KnBannerBottomHolder, context, pager, i) })
            pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

                // Logs an exposure for each newly selected page. The range check skips positions
                // outside the current list, for example while it is still empty.
                override fun onPageSelected(position: Int) {
                    // 当前选中的页面索引
                    if (position in 0 until bannerItems.size) {
                        StatsManager.logParamsEvent("ERK_006", "campaignid", bannerItems[position].bid.toString())
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        restartAutoScroll()
                    }
                }

            })
        }

        // The field is always null here, so each holder registers its own listener; it is taken
        // off the list while the item is detached. Nothing is registered when recyclerView is null.
        if (scrollListener == null) {
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Any non-idle state, whether dragging or settling, pauses the carousel, so it
                    // never advances while the list itself is moving.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滚动停止，重新开始自动轮播
                        restartAutoScroll()
                    } else {
                        // 滚动中，暂停自动轮播
                        stopAutoScroll()
                    }
                }
            }.also {
                recyclerView?.addOnScrollListener(it)
            }
        }
    }

    override fun bindData(position: Int, listData: KnowledgeListItem) {
        when (listData) {
            is KnowledgeListItem.BannerListData -> {
                // 更新banner数据
                val valueItems = listData.valueItems
                if (bannerItems.isEmpty()) {
                    bannerItems = valueItems
                    adapter?.setItems(bannerItems)
                }

                // Falls back to page 0 when the pager is missing; the range check below then skips
                // logging if the list is empty.
                val currentItem = bannerView?.pager?.currentItem ?: 0
                // 曝光埋点
                if (currentItem >= 0 && currentItem < bannerItems.size) {
                    StatsManager.logParamsEvent("ERK_006", "campaignid", bannerItems[currentItem].bid.toString())
                }
                restartAutoScroll()
            }
            else -> {
                //防止bindData传入其它dataItem
            }
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // Removing before adding keeps the listener registered only once, even if attach fires
        // again without a detach in between.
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

    fun restartAutoScroll() {
        // Stopping first cancels any pending start, so repeated restarts leave at most one delayed
        // start queued. With one or zero items nothing happens, not even a stop.
        if (bannerItems.size > 1) {
            stopAutoScroll()
            scheduleAutoScroll()
        }
    }

    private fun stopAutoScroll() {
        bannerView?.pager?.removeCallbacks(startRunnable)
        bannerView?.pager?.stopAutoScroll()
    }

    private fun scheduleAutoScroll() {
        if (bannerItems.size <= 1) {
            return
        }

        // The start runs 100 ms later; a stopAutoScroll call before then removes it.
        bannerView?.pager?.postDelayed(startRunnable, 100)
    }

    companion object {
        private fun startAutoScroll(holder: KnBannerBottomHolder) {
            holder.bannerView?.pager?.startAutoScroll(5000)  // 轮播图播放间隔5s
        }

        // banner 点击事件响应
        private fun onBannerClick(holder: KnBannerBottomHolder, activity: Activity, pager: AutoScrollViewPager, i: Int) {
            // 向holder请求数据
            if (i !in 0 until holder.bannerItems.size) return
            val item = holder.bannerItems[i]
            val jumpUrl = item.url
            // 小程序类型使用 wxaJumpParams 中的 path 跳转
            val realUrl = if (item.jumpType == 2)
                item.wxaJumpParams.path
            else
                jumpUrl
            // The builder gets the Activity, the fixed number 8 and the resolved target.
            // isPreClickHandled is then called with its result unused, and the click event is
            // logged after it.
            val helper = ADXClickHelper.ClickBuilder(activity, 8, realUrl)
            helper.isPreClickHandled()
            // 点击埋点
            StatsManager.logParamsEvent("ERK_007", "campaignid", item.bid.toString())
        }
    }
}

/*
 * Shows a carousel of home-page entry items that scrolls itself every 5000 ms when it holds more
 * than one item. onCreate must run first: it finds the child views and builds the adapter over
 * dataList, and setBannerInfo later refills that list and hands it to the adapter again. Attach
 * and detach callbacks, plus each return of the pager to the idle scroll state, restart or stop
 * auto-scroll through onBannerStart and onBannerStop. Clicks and page selections log events keyed
 * by campaign id and a 1-based position.
 */
package com.baidu.homework.feature.home.pages.knowledge.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.baidu.homework.R
import com.baidu.homework.activity.exercises.ui.autoscrollviewpager.AutoScrollViewPager
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.common.ui.widget.BannerPagerView
import com.baidu.homework.common.ui.widget.IndicatorView
import com.baidu.homework.components.banner.HomeBannerAdapter
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.syronix.imp.splash.ADXClickHelper
import com.dradenor.parent.utils.SafeScreenUtil
import app.stat2.StatisticsLogger

/**
 * 首页中部的轮播图
 */
class HomeMiddleBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), View.OnAttachStateChangeListener {

    /**
     * Refilled in place by setBannerInfo rather than replaced; the click and page-selection
     * handlers index into it by position.
     */
    internal var dataList = mutableListOf<ParentActivityActentrance.BListItem.ValueItem>()

    private var homeBannerAdapter: HomeBannerAdapter? = null
    private var mActivity: Activity? = null
    private var bannerPagerView: BannerPagerView? = null
    private var viewpager: AutoScrollViewPager? = null
    private var indicatorView: IndicatorView? = null
    /**
     * Kept as one instance so that onBannerStop can cancel a pending post of it with
     * removeCallbacks before it runs.
     */
    private val startRunnable = Runnable {
        bannerPagerView?.pager?.startAutoScroll(5000)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_middle_home_banner, this, true)
    }

    override fun onViewAttachedToWindow(v: View) {
        onBannerStart()
    }

    override fun onViewDetachedFromWindow(v: View) {
        onBannerStop()
    }

    fun onCreate(activity: Activity) {
        mActivity = activity
        initView()
    }

    /**
     * Does nothing for zero or one item. Otherwise it stops any running scroll and pending post
     * first, so repeated calls from attach and from each idle scroll state do not stack up timers.
     */
    fun onBannerStart() {
        if (dataList.size <= 1) {
            return
        }
        onBannerStop()
        autoInit()
    }

    fun onBannerStop() {
        bannerPagerView?.let {
            it.pager?.removeCallbacks(startRunnable)
            it.pager?.stopAutoScroll()
        }
    }

    /**
     * 自动初始化
     */
    private fun autoInit() {
        if (dataList.size <= 1) {
            return
        }
        bannerPagerView?.let {
            // Waits 100 ms before the runnable starts auto-scroll with its 5000 ms interval.
            it.pager?.postDelayed(startRunnable, 100.toLong())
        }
    }

    /**
     * Expects the layout inflated in init, and is reached only through onCreate; before that call
     * the views and adapter stay null.
     */
    private fun initView() {
        bannerPagerView = findViewById(R.id.bannerPagerView)
        viewpager = findViewById(R.id.vp_ad)
        indicatorView = findViewById(R.id.indicatorView)
        homeBannerAdapter = HomeBannerAdapter(context, dataList)
        bannerPagerView?.let {
            it.setPagerAdapter(homeBannerAdapter)
            it.setShowIndicatorView(true)
            it.setIndicatorScale(4)
            it.setIndicatorScale(4)
            it.setIndicatorMargin(0, 0, 0, SafeScreenUtil.dp2px(8f))
            it.setIndicatorType(2)
            it.indicatorWrapContent()
            it.setIndicatorColor(ContextCompat.getColor(it.context, R.color.itemherobannerunselected),
                ContextCompat.getColor(it.context, R.color.itemherobannerselected))
            // The bounds check ignores a click whose position is outside the current list, for
            // example after setBannerInfo has shrunk it.
            it.pager.setOnPageClickListener { _, position ->
                if (position >= 0 && position < dataList.size) {
                    val valueItem = dataList[position]
                    // When jumpType is 2, the click target is the wxa path; for any other type it
                    // is the plain url.
                    val url = if (valueItem.jumpType == 2) {
                        valueItem.wxaJumpParams.path
                    } else {
                        valueItem.url
                    }
                    ADXClickHelper.ClickContext(it.context as Activity, 8, url)
                        .isPreClickHandled()
                    // jsid is 1-based, so the first page (position 0) logs "1".
                    StatisticsLogger.logEvent("ERK_005",
                        "campaignid", valueItem.bid.toString(), "jsid", (position + 1).toString())
                }
            }
            it.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    // Restarts auto-scroll once a drag settles. Because onBannerStart stops and
                    // reposts first, the 5000 ms interval counts again from the idle moment.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        onBannerStart()
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // The campaign id and jsid come from the real data index; jsid is it plus
                    // one.
                    val real = it.pager.getRealPosition(position)
                    if (real < dataList.size) {
                        StatisticsLogger.logEvent("ERK_004", "campaignid",
                            dataList[real].bid.toString(), "jsid", (real + 1).toString())
                    }
                }
            })
        }
    }

    /**
     * Hides the view for an empty item list and shows it otherwise. A single item never
     * auto-scrolls, so its exposure event (jsid "1") is logged here instead.
     */
    fun setBannerInfo(middleBannerItem: KnowledgeItem.ValueListBlockItem) {
        middleBannerItem.items.also {
            if (it.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
            if (middleBannerItem.items.size == 1) {
                StatisticsLogger.logEvent("ERK_004",
                    "campaignid", middleBannerItem.items[0].bid.toString(), "jsid", "1")
            }
        }
        dataList.clear()
        dataList.addAll(middleBannerItem.items)
        // If onCreate has not run, the adapter is still null and the items are only stored in
        // dataList.
        homeBannerAdapter?.setItems(dataList)
    }

}

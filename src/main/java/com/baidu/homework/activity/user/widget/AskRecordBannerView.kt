/*
 * Shows a paging banner of ParentActivityActentrance value items inside an inflated layout. It
 * logs an exposure event when a page is selected and a click event when a page is tapped. The host
 * calls onCreate first to bind the child views and create the adapter over dataList, then calls
 * setBannerInfo to replace the items and show or hide the view. The adapter, the click handler and
 * the page listener all read that same dataList, so their positions line up. Auto-scroll runs only
 * for two or more items and is restarted on attach and whenever paging comes back to idle.
 */
package com.baidu.homework.activity.user.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.baidu.homework.R
import com.baidu.homework.activity.exercises.ui.autoscrollviewpager.AutoScrollViewPager
import com.baidu.homework.activity.midario.RunnableDispatcher
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.common.ui.widget.BannerPagerView
import com.baidu.homework.common.ui.widget.IndicatorView
import com.baidu.homework.components.banner.HomeBannerAdapter
import com.syronix.imp.splash.ADXClickHelper
import app.stat2.StatisticsLogger

class AskRecordBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), View.OnAttachStateChangeListener {
    private var mActivity: Activity? = null

    private var bannerPagerView: BannerPagerView? = null
    private var viewpager: AutoScrollViewPager? = null
    private var indicatorView: IndicatorView? = null

    /**
     * This list is owned by the view and changed in place, so the adapter built in initView keeps
     * seeing it; setBannerInfo clears and refills it instead of replacing it.
     */
    private val dataList: MutableList<ParentActivityActentrance.BListItem.ValueItem> = mutableListOf()

    private var homeBannerAdapter: HomeBannerAdapter? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.view_live_banner, this, true)
    }

    /**
     * Call this before the banner can page or handle clicks, because initView finds the children
     * and builds the adapter; items set earlier stay in dataList and are passed to that adapter.
     */
    fun onCreate(activity: Activity) {
        mActivity = activity
        initView()
    }

    private fun initView() {
        bannerPagerView = findViewById<BannerPagerView>(R.id.banner_pager_view)
        viewpager = findViewById<AutoScrollViewPager>(R.id.viewpager)
        indicatorView = findViewById<IndicatorView>(R.id.indicator_view)

        homeBannerAdapter = HomeBannerAdapter(context, dataList)
        bannerPagerView?.apply {
            setPagerAdapter(homeBannerAdapter)
            setShowIndicatorView(false)
            pager.setOnPageClickListener(object : AutoScrollViewPager.OnPageClickListener {
                override fun onPageClick(view: AutoScrollViewPager?, position: Int) {
                    // Ignores positions outside the current list, for example a click that arrives
                    // after setBannerInfo has shrunk it.
                    if (position in dataList.indices) {
                        val item = dataList[position]
                        val defaultUrl = item.url
                        //判断是否走小程序跳转
                        val path = if (item?.jumpType == 2) {
                            item.wxaJumpParams.path
                        } else {
                            defaultUrl
                        }
                        ADXClickHelper.ClickContext((context as Activity), 8, path).isPreClickHandled
                        // jsid is the 1-based slot, so position 0 is logged as "1".
                        StatisticsLogger.logEvent("F64_002", "campaignid", item.bid.toString(), "jsid", (position+1).toString())
                    }
                }
            })
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    when(state) {
                        // Auto-scroll is re-armed each time the pager settles, so a manual drag
                        // does not leave it stopped.
                        ViewPager.SCROLL_STATE_IDLE -> {
                            onBannerStart()
                        }
                        ViewPager.SCROLL_STATE_DRAGGING -> {}
                        ViewPager.SCROLL_STATE_SETTLING -> {}
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    if (position in dataList.indices) {
                        StatisticsLogger.logEvent("F64_001", "campaignid", dataList[position].bid.toString(), "jsid", (position+1).toString())
                    }
                }
            })
        }
    }

    fun setBannerInfo(list: List<ParentActivityActentrance.BListItem.ValueItem>) {
        if (list.isEmpty()) {
            visibility = View.GONE
        } else {
            // A single item is logged here with jsid "1" because one page gives onPageSelected no
            // page change to report.
            if (list.size == 1) {
                StatisticsLogger.logEvent("F64_001", "campaignid", list[0].bid.toString(), "jsid", "1")
            }
            visibility = View.VISIBLE
        }
        dataList.clear()
        dataList.addAll(list)
        homeBannerAdapter?.setItems(dataList)
    }

    private fun autoInit() {
        // There is nothing to rotate with zero or one item; otherwise the start is posted on the
        // pager 100 ms later.
        if (dataList.size <= 1) return
        bannerPagerView?.pager?.postDelayed(RunnableDispatcher(this, 1), 100)
    }

    override fun onViewAttachedToWindow(v: View) {
        onBannerStart()
    }

    override fun onViewDetachedFromWindow(v: View) {
        onBannerStop()
    }

    fun onBannerStart() {
        if (dataList.size <= 1) return
        // Stopping first means a start that arrives while already scrolling begins from a stopped
        // state instead of adding a second start.
        onBannerStop()
        autoInit()
    }

    fun onBannerStop() {
        bannerPagerView?.pager?.stopAutoScroll()
    }

    companion object {
        @JvmStatic
        fun startAutoScroll(view: AskRecordBannerView) {
            view.bannerPagerView?.pager?.startAutoScroll(5000)
        }
    }
}

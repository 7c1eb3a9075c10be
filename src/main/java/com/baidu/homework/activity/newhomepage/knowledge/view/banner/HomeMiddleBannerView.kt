/*
 * Shows a paging banner of campaign entries that can scroll on its own, opens the entry that is
 * tapped, and logs exposure and click events. onCreate must run first: it finds the child views
 * and builds the adapter and listeners over dataList, which setBannerInfo later refills and pushes
 * to the adapter. onBannerStart schedules auto-scroll only when there are at least two entries. It
 * is called from attach notifications and whenever paging comes to rest. onBannerStop cancels any
 * pending start and stops scrolling, and is called on detach.
 */
package com.baidu.homework.activity.newhomepage.knowledge.view.banner

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.baidu.homework.activity.exercises.ui.autoscrollviewpager.AutoScrollViewPager
import com.baidu.homework.components.banner.HomeBannerAdapter
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.common.ui.widget.BannerPagerView
import com.baidu.homework.common.ui.widget.IndicatorView
import com.syronix.imp.splash.ADXClickHelper
import com.dradenor.parent.utils.SafeScreenUtil

import com.baidu.homework.activity.newhomepage.knowledge.data.KnListData

import xa.StatLogger

class HomeMiddleBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnAttachStateChangeListener {

    private var bannerPagerView: BannerPagerView? = null
    private var viewpager: AutoScrollViewPager? = null
    private var indicatorView: IndicatorView? = null
    private var mActivity: Activity? = null
    private var homeBannerAdapter: HomeBannerAdapter? = null
    /**
     * It is posted rather than run at once, so onBannerStop can remove a start that has not fired
     * yet.
     */
    private val startRunnable = Runnable {
        bannerPagerView?.pager?.startAutoScroll(5000)
    }

    /**
     * The same list instance is passed to HomeBannerAdapter in initView, and setBannerInfo changes
     * it in place.
     */
    val dataList = mutableListOf<ParentActivityActentrance.BListItem.ValueItem>()

    init {
        LayoutInflater.from(context).inflate(R.layout.kn_layout_home_middle_banner_view, this, true)
    }


    /**
     * Fewer than two entries leave nothing to page through, so auto-scroll is not started. Any
     * pending start and any running scroll are stopped first, so repeated calls, such as one each
     * time paging comes to rest, do not pile up delayed starts.
     */
    fun onBannerStart() {
        if (dataList.size <= 1) {
            return
        }
        onBannerStop()
        autoInit()
    }

    private fun autoInit() {
        if (dataList.size <= 1) {
            return
        }
        bannerPagerView?.pager?.postDelayed(startRunnable, 100)
    }

    fun onBannerStop() {
        bannerPagerView?.pager?.removeCallbacks(startRunnable)
        bannerPagerView?.pager?.stopAutoScroll()
    }

    /**
     * Call this before setBannerInfo. Until then the adapter is null, and new data only updates
     * dataList.
     */
    fun onCreate(mActivity: Activity) {
        this.mActivity = mActivity
        initView()
    }

    private fun initView() {
        bannerPagerView = findViewById(R.id.middle_banner_pager)
        viewpager = findViewById(R.id.viewpager_guardian_course)
        indicatorView = findViewById(R.id.middle_banner_indicator)

        homeBannerAdapter = HomeBannerAdapter(context, dataList)

        bannerPagerView?.apply {
            setPagerAdapter(homeBannerAdapter)
            setShowIndicatorView(true)
            setIndicatorScale(4)
            setIndicatorScale(4)
            setIndicatorMargin(0, 0, 0, SafeScreenUtil.dp2px(8f))
            setIndicatorType(2)
            indicatorWrapContent()
            setIndicatorColor(ContextCompat.getColor(context, R.color.cl_F8CAAE), ContextCompat.getColor(context, R.color.cl_EC3B22))
            // The index is checked against dataList before use. For jumpType 2 the target comes
            // from wxaJumpParams.path instead of url. The logged jsid is one-based, so index 0
            // logs "1".
            pager.setOnPageClickListener { viewPager, i ->
                if (i in 0 until dataList.size) {
                    var url = dataList[i].url
                    if (dataList[i].jumpType == 2) {
                        url = dataList[i].wxaJumpParams.path
                    }
                    ADXClickHelper.ClickTask(context as Activity,
                        8, url).execute()
                    // 点击打点
                    StatLogger.logEvent("ERK_005", "campaignid", "${dataList[i].bid}", "jsid", "${(i + 1)}")
                }
            }
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // The pager position can run past the data, so it is mapped back before
                    // indexing. The logged jsid uses the real position plus one.
                    val realPos = pager.getRealPosition(position)
                    if (realPos < dataList.size) {
                        StatLogger.logEvent("ERK_004", "campaignid", "${dataList[realPos].bid}", "jsid", "${(realPos + 1)}")
                    }
                }

                // Each time paging comes to rest, auto-scroll is scheduled again through
                // onBannerStart.
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        onBannerStart()
                    }
                }

            })
        }

    }

    /**
     * Resumes auto-scroll on attach, as long as there are at least two entries.
     */
    override fun onViewAttachedToWindow(v: View?) {
        onBannerStart()
    }

    /**
     * Clears both the delayed start and any running scroll.
     */
    override fun onViewDetachedFromWindow(v: View?) {
        onBannerStop()
    }

    fun setBannerInfo(middleBannerItem: KnListData.KnBannerData) {
        val list = middleBannerItem.bannerList
        // An empty list hides the whole banner, and one or more entries show it.
        visibility = if (list.isEmpty()) GONE else VISIBLE
        // A single entry's exposure is logged here with jsid 1, while longer lists are logged page
        // by page from onPageSelected.
        if (list.size == 1) {
            StatLogger.logEvent("ERK_004", "campaignid", "${list[0].bid}", "jsid", "${1}")
        }
        // The contents are replaced in place, so the instance the adapter was built with stays in
        // use.
        dataList.clear()
        dataList.addAll(list)
        // This does not restart auto-scroll, so onBannerStart must be called on its own for the
        // new data.
        homeBannerAdapter?.updateData(dataList)
    }

}

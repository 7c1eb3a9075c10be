/*
 * Listens to page changes of a banner pager. Each selected page logs a stats event with that
 * banner's bid. When scrolling settles, the banner view is told to start again. The pager position
 * is mapped to a real index before it is used to read the banner data.
 */
package com.baidu.homework.activity.newhomepage.knowledge.view.banner

import androidx.viewpager.widget.ViewPager
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.ui.widget.BannerPagerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

//banner的翻页监听
class BannerPageChangeListener(
    private val bannerPagerView: BannerPagerView,
    private val bannerView: HomeMiddleBannerView
) : ViewPager.OnPageChangeListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}


    override fun onPageSelected(position: Int) {
        if (PatchProxy.proxy(
                arrayOf(position),
                this,
                changeQuickRedirect,
                false,
                4603,
                arrayOf(Int::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // getRealPosition maps the pager position to an index into dataList. The size check below
        // skips logging when that index is past the end of the list, for example index 3 with 3
        // items.
        val realPosition = bannerPagerView.pager.getRealPosition(position)
        if (realPosition < bannerView.dataList.size) {
            StatsManager.logParamsEvent(
                "ERK_004",
                "campaignid",
                bannerView.dataList[realPosition].bid.toString()
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (PatchProxy.proxy(
                arrayOf(state),
                this,
                changeQuickRedirect,
                false,
                4604,
                arrayOf(Int::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // State 0 is ViewPager.SCROLL_STATE_IDLE, which is reached once a drag or settle has
        // ended.
        if (state == 0) {
            bannerView.onBannerStart()
        }
    }


}

/*
 * Controls the result panel: the bottom sheet holding the result pager, its page adapter, the
 * indicator and the app bar, all set by the page and possibly null. refreshCurrentPage pauses the
 * web view of the adapter's current page. setPeekAndAnchor resizes the sheet and then moves it to
 * state 4. Both do nothing when the object they need is missing, after first giving a Robust patch
 * the chance to take over.
 */
package com.homework.handwriting.helper

import android.content.Context
import com.google.android.material.appbar.AppBarLayout
import com.homework.handwriting.adapter.HandwritingResultPagerAdapter
import com.homework.handwriting.model.PageInfoModel
import com.baidu.homework.activity.search.core.SearchResultPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.widget.CacheHybridWebView
import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior
import com.brivolix.framework.view.indicator.NumberIndicator

/**
 * 结果面板助手
 *
 */
class ResultPanelHelper(val context: Context) {

    var bottomSheet: ViewPagerBottomSheetBehavior<*>? = null
    var adapter: HandwritingResultPagerAdapter? = null
    var indicator: NumberIndicator? = null
    var searchPager: SearchResultPager? = null
    var appBar: AppBarLayout? = null
    var pages: List<PageInfoModel>? = ArrayList()

    fun refreshCurrentPage() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30960, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        adapter?.let { ad ->
            if (!PatchProxy.proxy(arrayOf<Any>(), ad, HandwritingResultPagerAdapter.changeQuickRedirect, false, 30905, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                val wv: CacheHybridWebView? = ad.getWebView(ad.currentPage)
                if (wv != null) {
                    ad.pausePage(wv)
                }
            }
        }
    }

    fun setPeekAndAnchor(peek: Int, anchor: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(peek, anchor), this, changeQuickRedirect, false, 30954, arrayOf<Class<*>>(Int::class.java, Int::class.java), Void.TYPE).isSupported) return
        bottomSheet?.setPeekHeight(peek)
        bottomSheet?.setAnchorOffset(anchor)
        bottomSheet?.setState(4)
    }

    interface PanelMarker { }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

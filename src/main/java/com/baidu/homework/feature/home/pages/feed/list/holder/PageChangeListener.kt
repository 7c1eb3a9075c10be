/*
 * Reports an ad exposure for each page the pager selects in an ADCardComplexPageHolder.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import androidx.viewpager.widget.ViewPager

internal class PageChangeListener(private val holder: ADCardComplexPageHolder): ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // When adItems is empty, the chain stops at takeIf and nothing is reported.
        holder.adItems?.takeIf { it.isNotEmpty() }?.get(position)?.onExposured(holder.pagerView)

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}

package com.baidu.homework.activity.user.searchhistory.update

import androidx.viewpager.widget.ViewPager

/**
 * Keeps the tab controller's selected index on the page the pager shows, so edit mode acts on
 * the fragment of that page.
 */
class UserAskCategoryTabRecordPresenterPageChangeListener(private val controller: SearchRecordTabController) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        controller.selectedIndex = position
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}

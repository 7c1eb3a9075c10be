/*
 * Implements ViewPager.OnPageChangeListener with empty scroll-progress and scroll-state callbacks,
 * so only page selection has a body.
 */
package com.homework.activity

import androidx.viewpager.widget.ViewPager

class AISearchMiddleActivityInitView1 : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected (position: Int) {
        throw NullPointerException()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}

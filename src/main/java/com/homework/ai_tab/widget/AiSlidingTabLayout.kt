package com.homework.ai_tab.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.brivolix.framework.view.tab.SlidingTabLayout
import com.homework.ai_tab.bean.AiTabItem

/**
 * The tab strip of AISearchMiddleActivity: one tab per AI tab item that has a page (tabType 1
 * items get none, as in AiSearchViewPagerAdapter), kept in step with the pager.
 */
class AiSlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SlidingTabLayout(context, attrs) {
    private var pager: ViewPager? = null

    /** The selected tab, i.e. the pager's page. */
    var currentTab: Int
        get() = pager?.currentItem ?: 0
        set(value) {
            pager?.currentItem = value
        }

    fun setViewPager(viewPager: ViewPager?, items: List<AiTabItem>) {
        viewPager ?: return
        pager = viewPager
        setViewPager(viewPager, items.filter { it.tabType != 1 }.map { it.title ?: "" }.toTypedArray(), null)
    }
}

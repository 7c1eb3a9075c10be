/*
 * Keeps the TabLayout in step with a paged RecyclerView: when scrolling stops, the page the snap
 * helper settled on selects the tab at the same index.
 */
package com.baidu.homework.index.indexsearch

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

// 滚动结束立即切换Tab
class TabSnapScrollListener(
    private val snapHelper: PagerSnapHelper,
    private val layoutManager: LinearLayoutManager,
    private val activity: IndexSearchActivity
) : RecyclerView.OnScrollListener() {

    /**
     * Only IDLE is handled. With no snapped view, the position is NO_POSITION and the tab is left
     * as is; otherwise adapter position 2 selects tab 2, so tab order must match page order.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        //滚动结束
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val position =
                snapHelper.findSnapView(layoutManager)?.let { layoutManager.getPosition(it) }
                    ?: RecyclerView.NO_POSITION
            if (position != RecyclerView.NO_POSITION) {
                val selectTab = activity.getTabLayout().getTabAt(position)
                activity.getTabLayout().selectTab(selectTab)
            }

        }
    }
}

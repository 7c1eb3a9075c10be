/*
 * Keeps the hot tab strip and the billboard list in step. Selecting a tab restyles its
 * HotTabItemView, scrolls the list to the same position with an 8 dp offset, and reports a stat
 * for the matching billboard item. Unselecting restyles the view back. Reselecting marks it
 * selected again but does not scroll or report.
 */
package com.baidu.homework.index.indexsearch

import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex
import com.baidu.homework.index.indexsearch.widget.HotTabItemView
import com.google.android.material.tabs.TabLayout
import app.display2.DisplayUtils

class HotTabSelectedListener(
    val layoutManager: LinearLayoutManager,
    val billboardItems: ArrayList<Searchv2_browse_bigsearchindex.BillboardListItem>,
    val activity: IndexSearchActivity,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val customView = tab.customView
        if (customView is HotTabItemView) {
            customView.selected()
        }
        val position = tab.position
        layoutManager.scrollToPositionWithOffset(
            position,
            DisplayUtils.dpToPx(AppContext.context, 8f)
        )
        // The tab position doubles as an index into billboardItems, so tabs beyond the list size
        // still scroll but report nothing.
        if (billboardItems.size > tab.position) {
            activity.reportBillboardStat(billboardItems[tab.position])
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val customView = tab.customView
        if (customView is HotTabItemView) {
            customView.unselected()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        val customView = tab.customView
        if (customView is HotTabItemView) {
            customView.selected()
        }
    }
}

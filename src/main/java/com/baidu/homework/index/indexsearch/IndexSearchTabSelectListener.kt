/*
 * Keeps a horizontal list and a TabLayout in step from the tab side: selecting a tab restyles its
 * HotTabItemView, scrolls the list so the matching item sits at the start with an 8dp offset, and
 * tells the activity which billboard item was chosen. Each callback first asks PatchProxy whether
 * a redirect handles the call, and returns early if so.
 */
package com.baidu.homework.index.indexsearch

import app.display2.DisplayUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.model.v1.SubmitBigsearchindex
import com.baidu.homework.index.indexsearch.widget.HotTabItemView
import com.google.android.material.tabs.TabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IndexSearchTabSelectListener constructor(
    private val manager: LinearLayoutManager,
    private val items: List<SubmitBigsearchindex.BillboardListItem>,
    private val activity: IndexSearchActivity
) : TabLayout.OnTabSelectedListener {
    
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (PatchProxy.proxy(arrayOf<Any>(tab), this, changeQuickRedirect, false, 21048, arrayOf<Class<*>>(TabLayout.Tab::class.java), Void.TYPE).isSupported) return
        (tab.customView as? HotTabItemView)?.selected()
        // Tab position doubles as list position, so tabs and list items must be in the same order.
        manager.scrollToPositionWithOffset(tab.position, DisplayUtils.dpToPx(AppContext.getApplication(), 8f))
        // Skips a tab with no matching billboard item; the scroll above still runs.
        if (items.size > tab.position) {
            IndexSearchActivity.onBookTabSelected(activity, items[tab.position])
        }
    }
    
    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (PatchProxy.proxy(arrayOf<Any>(tab), this, changeQuickRedirect, false, 21049, arrayOf<Class<*>>(TabLayout.Tab::class.java), Void.TYPE).isSupported) return
        (tab.customView as? HotTabItemView)?.unselected()
    }
    
    override fun onTabReselected(tab: TabLayout.Tab) {
        if (PatchProxy.proxy(arrayOf<Any>(tab), this, changeQuickRedirect, false, 21050, arrayOf<Class<*>>(TabLayout.Tab::class.java), Void.TYPE).isSupported) return
        (tab.customView as? HotTabItemView)?.selected()
    }
    
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

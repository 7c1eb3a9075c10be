/*
 * Keeps the TabLayout in step from the list side: when scrolling stops, the item the SnapHelper
 * snaps to selects the tab at the same position, the reverse of IndexSearchTabSelectListener.
 */
package com.baidu.homework.index.indexsearch

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TabSyncScrollListener constructor(
    private val helper: SnapHelper,
    private val manager: LinearLayoutManager,
    private val activity: IndexSearchActivity
) : RecyclerView.OnScrollListener() {
    
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(recyclerView, Integer.valueOf(newState)), this, changeQuickRedirect, false, 21051, arrayOf<Class<*>>(RecyclerView::class.java, Integer.TYPE), Void.TYPE).isSupported) return
        super.onScrollStateChanged(recyclerView, newState)
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so tabs change only after a fling or drag settles,
        // not on every frame.
        if (newState == 0) {
            val snapView = helper.findSnapView(manager)
            // No snap view, for example in an empty list, yields -1 and leaves the tab untouched.
            val position = snapView?.let { manager.getPosition(it) } ?: -1
            if (position != -1) {
                activity.getTabLayout().selectTab(activity.getTabLayout().getTabAt(position))
            }
        }
    }
    
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

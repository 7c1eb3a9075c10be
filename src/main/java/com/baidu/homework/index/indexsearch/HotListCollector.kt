/*
 * Collects billboard lists from the view model and shows them as a horizontally paging hot list
 * with a matching row of tabs. collect builds one HotListRenderer and passes it every emitted
 * list. render returns early when the list is empty or the first billboard has no hot words.
 * Otherwise it shows the first billboard, sets the list's layout manager, decoration and adapter,
 * and then rebuilds the tabs. The renderer keeps the decoration and listeners it last added, so
 * each new emission removes them before adding replacements and only one of each stays attached.
 */
package com.baidu.homework.index.indexsearch

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex
import com.baidu.homework.index.indexsearch.hotlist.HotListAdapter
import com.baidu.homework.index.indexsearch.widget.FirstItemDecoration
import com.baidu.homework.index.indexsearch.widget.HotTabItemView
import com.dradenor.parent.activity.practice.flowOnSingleLifecycle
import bookdata.HotTabTitleData

class HotListCollector(private val activity: IndexSearchActivity) {
    class HotListRenderer(private val activity: IndexSearchActivity) {
        /**
         * These hold what the previous render attached, so the next render can detach them before
         * it attaches new ones.
         */
        private var tabListener: HotTabSelectedListener? = null
        private var scrollListener: TabSnapScrollListener? = null
        private var itemDecoration: FirstItemDecoration? = null

        fun render(list: List<Searchv2_browse_bigsearchindex.BillboardListItem>) {
            if (list.isNotEmpty()) {
                initHotList(list)
            }
        }

        private fun initHotList(list: List<Searchv2_browse_bigsearchindex.BillboardListItem>) {
            // The first billboard decides the whole render: if it has no hot words, the views stay
            // as they are, even when later billboards have some.
            if (list[0].hotWordList.isNullOrEmpty()) {
                return
            }
            // list[0] passed the check above, so it also becomes the first page and the first tab
            // after filtering.
            activity.showBillboard(list[0])
            // Only billboards that have hot words get a page and a tab
            val billboards = list.filter { !it.hotWordList.isNullOrEmpty() }
            val manager = LinearLayoutManager(activity)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            activity.getHotListView().layoutManager = manager
            // The previous decoration is removed first so that its offsets do not stack on top of
            // the new one across emissions.
            itemDecoration?.let { activity.getHotListView().removeItemDecoration(it) }
            val decoration = FirstItemDecoration(list.size)
            itemDecoration = decoration
            activity.getHotListView().addItemDecoration(decoration)
            // The adapter and the tabs are built from the same filtered billboards, so tab i lines
            // up with page i.
            val adapter = HotListAdapter(activity, ArrayList(billboards))
            activity.getHotListView().adapter = adapter
            activity.getHotListView().background =
                ResourcesCompat.getDrawable(activity.resources, 2131231273, null)
            initTabLayout(billboards, manager)
        }

        private fun initTabLayout(
            billboards: List<Searchv2_browse_bigsearchindex.BillboardListItem>,
            manager: LinearLayoutManager
        ) {
            activity.getTabLayout().visibility = View.VISIBLE
            // Passing null hides the default selected-tab indicator.
            activity.getTabLayout().setSelectedTabIndicator(null)
            // The old listener is bound to the previous layout manager and list, so it is detached
            // before the tabs are rebuilt for the new data.
            tabListener?.let { activity.getTabLayout().removeOnTabSelectedListener(it) }
            activity.getTabLayout().removeAllTabs()
            billboards.forEachIndexed { index, item ->
                val layout = activity.getTabLayout()
                val tab = activity.getTabLayout().newTab()
                tab.setCustomView(
                    HotTabItemView(
                        activity,
                        HotTabTitleData(item.title, item.titlePicUrl, item.iconUrl, item.textPicUrl, index)
                    )
                )
                layout.addTab(tab)
            }
            val tabSelected = HotTabSelectedListener(manager, ArrayList(billboards), activity)
            tabListener = tabSelected
            activity.getTabLayout().addOnTabSelectedListener(tabSelected)
            // The first tab is selected after the listener is attached, matching the first page
            // and the billboard shown above.
            activity.getTabLayout().selectTab(activity.getTabLayout().getTabAt(0))
            val helper = PagerSnapHelper()
            // A RecyclerView holds only one fling listener, and attachToRecyclerView throws if
            // another one is already set, so the helper is attached only when none is present.
            if (activity.getHotListView().onFlingListener == null) {
                helper.attachToRecyclerView(activity.getHotListView())
            }
            scrollListener?.let { activity.getHotListView().removeOnScrollListener(it) }
            val snapScroll = TabSnapScrollListener(helper, manager, activity)
            scrollListener = snapScroll
            activity.getHotListView().addOnScrollListener(snapScroll)
        }
    }
    /**
     * Suspends while the flow is collected; a single renderer is reused for every emission so it
     * can swap out the listeners it saved.
     */
    suspend fun collect() {
        val renderer = HotListRenderer(activity)
        activity.getViewModel().billboardFlow.flowOnSingleLifecycle(activity.lifecycle, isFirstCollect = false)
            .collect {
                renderer.render(it)
            }
    }
}

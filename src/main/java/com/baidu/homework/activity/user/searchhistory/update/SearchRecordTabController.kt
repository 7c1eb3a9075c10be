/*
 * Connects the search-record screen's tab strip and view pager to one list of nine titled fragment
 * tabs, and switches the screen into and out of a multi-select edit mode. The init block finds the
 * tab line, pager and bottom toolbar in the activity and gives the titles to the tab line. It then
 * builds a pager adapter, replaces the adapter's tab list with this controller's list, and sets
 * adapterCallback as the adapter's callback. Adapter and tab events reach the listener objects,
 * which update selectedIndex, selectedCount and allSelected, move the pager and log the chosen
 * tab's title. The activity must be non-null when the controller is built, and editClickListener
 * must be non-null whenever setEditMode runs.
 */
package com.baidu.homework.activity.user.searchhistory.update

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import app.callback4.PageStateListener
import com.baidu.homework.R
import com.baidu.homework.activity.message.widget.MessageTabLineView
import com.baidu.homework.activity.search.newsearchv3.whole.SearchListenerAdapter
import com.baidu.homework.activity.user.searchhistory.k12.SwipeAbleViewPager
import com.baidu.homework.activity.user.searchhistory.update.adapter.UserAskCategoryRecordAdapter
import com.baidu.homework.activity.user.searchhistory.update.fragment.AllSearchRecordFragment
import com.baidu.homework.activity.user.searchhistory.update.fragment.BaseSearchRecordFragment
import com.baidu.homework.activity.user.searchhistory.update.fragment.CompositionCorrectRecordFragment
import com.baidu.homework.activity.user.searchhistory.update.fragment.HandWritingRecordFragment
import com.baidu.homework.activity.user.searchhistory.update.fragment.HomeworkCorrectionRecordFragment
import com.baidu.homework.activity.user.searchhistory.update.fragment.PhotoCompositionRecordFragment
import com.baidu.homework.activity.user.searchhistory.update.fragment.PhotoManyRecordFragment
import com.baidu.homework.activity.user.searchhistory.update.fragment.PhotoPicRecordFragment
import com.baidu.homework.activity.user.searchhistory.update.fragment.PhotoTranslationRecordFragment
import com.baidu.homework.activity.user.searchhistory.update.fragment.TextSearchRecordFragment
import dialog.SwitchClickListener
import app.stat2.StatisticsLogger
import java.lang.ref.WeakReference
import com.meituan.robust.ChangeQuickRedirect

class SearchRecordTabController(
    val activity: UserNewAskRecordActivity?,
    val addButton: ImageButton?,
    val actionTextView: TextView?,
    val selectAllTextView: TextView?,
    val searchButton: ImageButton?,
    val editClickListener: DeleteSelectionCallback?,
) {
    /**
     * These views are assigned in init with findViewById, so each is null if the layout lacks that
     * id.
     */
    val tabLineView: MessageTabLineView?
    val viewPager: SwipeAbleViewPager?
    val bottomBar: ViewGroup?
    var adapter: UserAskCategoryRecordAdapter? = null

    /**
     * Pager position of the current tab. tabSwitchListener resets it to 0, tabLineListener copies
     * it from the tab line, and setEditMode uses it to choose which fragment to notify.
     */
    var selectedIndex = 0

    /**
     * The setter's JVM name avoids a clash with the setEditMode method, which also writes this
     * property.
     */
    @set:JvmName("editModeValue")
    var editMode = false

    /**
     * Set by adapterCallback when the number of selected items equals the adapter's item count; it
     * decides the select-all label.
     */
    @JvmField
    var allSelected = false

    var selectedCount = 0

    /**
     * Order matters here: each item's index is its pager position and tab-line index, and the
     * logged title is looked up by that index.
     */
    val tabItems: Array<out UserAskCategoryTabItem<out BaseSearchRecordFragment>> = arrayOf(
        UserAskCategoryTabItem("全部", AllSearchRecordFragment::class.java),
        UserAskCategoryTabItem("搜整页", PhotoManyRecordFragment::class.java),
        UserAskCategoryTabItem("搜单题", PhotoPicRecordFragment::class.java),
        UserAskCategoryTabItem("作业批改", HomeworkCorrectionRecordFragment::class.java),
        UserAskCategoryTabItem("翻译", PhotoTranslationRecordFragment::class.java),
        UserAskCategoryTabItem("作文批改", CompositionCorrectRecordFragment::class.java),
        UserAskCategoryTabItem("文字搜索", TextSearchRecordFragment::class.java),
        UserAskCategoryTabItem("搜作文", PhotoCompositionRecordFragment::class.java),
        UserAskCategoryTabItem("练字检查", HandWritingRecordFragment::class.java)
    )

    /**
     * Gets selection updates from the adapter, with the selected count first and the adapter's
     * item count second. For example, with 3 of 3 selected, allSelected becomes true, the delete
     * entry is enabled and shows 3, and the select-all label switches to its cancel text.
     */
    val adapterCallback = object : TabActionListener {
        override fun onTabScrolled(selectedCount: Int, adapterCount: Int) {
            this@SearchRecordTabController.selectedCount = selectedCount
            allSelected = selectedCount == adapterCount
            val boolean = selectedCount > 0
            editClickListener?.activity?.let {
                it.editEntryView?.isEnabled = boolean
                it.editEntryView?.text = "删除（${selectedCount}）"
            }
            updateSelectAllText()
        }

        override fun onTabSelected() {
            setEditMode(false)
        }

        // An empty tab turns off pager swiping and hides the header and select-all views; a
        // non-empty tab shows them again.
        fun onTabItemChanged(isEmpty: Boolean) {
            setSwipeEnabled(!isEmpty)
            if (isEmpty) {
                actionTextView?.visibility = View.GONE
                selectAllTextView?.visibility = View.GONE
            } else {
                actionTextView?.visibility = View.VISIBLE
                selectAllTextView?.visibility = View.VISIBLE
            }
        }
    }

    val tabSwitchListener = object : TabActionListener {
        override fun onTabScrolled(position: Int, offset: Int) {
            editClickListener?.onTabScrolled(position, offset)
        }

        // Returns to the first tab: it clears the adapter's container, jumps the pager to 0
        // without animation, logs a title and highlights tab 0.
        override fun onTabSelected() {
            selectedIndex = 0
            adapter?.container = null
            viewPager?.setCurrentItem(0, false)
            val pageIndex = viewPager?.currentItem ?: 1
            StatisticsLogger.logEvent(
                "F64_007",
                "1st_tab_type",
                tabItems[pageIndex].title
            )
            tabLineView?.updateTabState(0)
        }
    }
    val tabLineListener = object : TabActionListener {
        override fun onTabScrolled(position: Int, offset: Int) {
        }

        // Reads the index the tab line now shows, moves the pager there without animation, logs
        // the title at the pager's resulting position and syncs the tab-line highlight.
        override fun onTabSelected() {
            selectedIndex = tabLineView?.selectedIndex ?: 0
            viewPager?.setCurrentItem(selectedIndex, false)
            StatisticsLogger.logEvent(
                "F64_007",
                "1st_tab_type",
                tabItems[viewPager?.currentItem ?: 0].title
            )
            tabLineView?.updateTabState(selectedIndex)
        }
    }

    init {
        // activity!! throws if the controller is built without an activity; the smart cast then
        // lets the following lines use activity directly.
        this.tabLineView = activity!!.findViewById(R.id.record_tab_line_view)
        this.viewPager = activity.findViewById(R.id.record_view_pager)
        this.bottomBar = activity.findViewById(R.id.bottom_action_toolbar)
        tabLineView?.let {
            it.setViewPager(viewPager)
            it.hideLineView()
            val tabNames = tabItems.map { tabItem -> tabItem.title }.toTypedArray()
            it.setTabBar(tabNames, true)
            it.setDataPresenter(SearchListenerAdapter(this))
            // One statistics event is logged for each tab title when the controller is built.
            tabNames.forEach { tabName ->
                StatisticsLogger.logEvent("F64_007", "1st_tab_type", tabName)
            }
        }
        viewPager?.let {
            adapter = UserAskCategoryRecordAdapter(activity.supportFragmentManager
            ).also { recordAdapter ->
                recordAdapter.recordCallback = adapterCallback
                // replace the adapter's tabs with this controller's tab list
                recordAdapter.fragmentRefs.clear()
                recordAdapter.tabItems.clear()
                recordAdapter.tabItems.addAll(tabItems)
                // The pager adapter has to be told that its list changed once the tab list has
                // been swapped.
                recordAdapter.notifyDataSetChanged()
                recordAdapter.recordActionButton = addButton
                recordAdapter.headerTextView = actionTextView
                recordAdapter.historyManager = this
            }
            // The adapter is attached only after its tab list is filled; the pager then starts on
            // the first tab and reports page changes back to this controller.
            it.adapter = adapter
            it.currentItem = 0
            it.addOnPageChangeListener(UserAskCategoryTabRecordPresenterPageChangeListener(this))
        }
    }

    fun setSwipeEnabled(isEnable: Boolean) {
        viewPager?.swipeable = isEnable
    }

    fun setEditMode(isEditMode: Boolean) {
        if (isEditMode) {
            // Entering edit mode: the current fragment gets onRetry if it is a PageStateListener,
            // swiping stops, and the bottom toolbar appears. Select-all clicks go to a
            // SwitchClickListener that holds the fragment only weakly.
            val fragment = adapter?.getFragmentAt(selectedIndex)
            fragment?.let {
                (it as? PageStateListener)?.onRetry()
                setSwipeEnabled(false)
                bottomBar?.visibility = View.VISIBLE
                selectAllTextView?.setOnClickListener(
                    SwitchClickListener(1, this, WeakReference(it))
                )
            }
            // editClickListener!! throws here if no callback was passed in.
            val activity = editClickListener!!.activity
            val helper = activity.historyHelper
            // remember whether the VIP banner was showing before hiding it
            activity.isEditing = helper?.vipLayout?.visibility == View.VISIBLE
            helper?.setVipLayoutVisible(false)
            activity.firstIconButton?.visibility = View.GONE
            activity.updateBackground(false)
            activity.editEntryView?.text = "删除（0）"
            activity.editEntryView?.visibility = View.VISIBLE
        } else {
            // Leaving edit mode: the fragment gets onClose, swiping returns, the toolbar hides,
            // and then editClickListener's onTabSelected runs.
            val fragment = adapter?.getFragmentAt(selectedIndex)
            fragment?.let {
                (it as? PageStateListener)?.onClose()
                setSwipeEnabled(true)
                bottomBar?.visibility = View.GONE
            }
            editClickListener!!.onTabSelected()
        }
        // Search and add buttons show only outside edit mode, while select-all and the header text
        // show only inside it.
        searchButton?.visibility = if (isEditMode) {
            View.GONE
        } else {
            View.VISIBLE
        }
        addButton?.visibility = if (isEditMode) {
            View.GONE
        } else {
            View.VISIBLE
        }
        selectAllTextView?.visibility = if (isEditMode) {
            View.VISIBLE
        } else {
            View.GONE
        }
        actionTextView?.visibility = if (isEditMode) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The selection count restarts at 0 on both entry and exit. editMode is written after all
        // views are updated, and tab-line swiping is set to the opposite of the mode.
        selectedCount = 0
        this.editMode = isEditMode
        tabLineView?.updateSwipeable(!isEditMode)
    }

    /**
     * adapterCallback recomputes allSelected on every selection change before it calls this.
     */
    fun updateSelectAllText() {
        if (allSelected) {
            selectAllTextView?.text = "取消全选"
        } else {
            selectAllTextView?.text = "全选"
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Shared callback shape for adapter, tab-switch and tab-line events. The two Int arguments
     * mean different things to each implementer; adapterCallback reads them as selected and total
     * counts.
     */
    interface TabActionListener {

        fun onTabScrolled(position: Int, offset: Int)

        fun onTabSelected()
    }
}

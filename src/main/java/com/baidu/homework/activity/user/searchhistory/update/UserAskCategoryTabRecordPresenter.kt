/*
 * Hosts a tabbed record screen: a tab bar and a swipeable pager show one record fragment per tab
 * item, and the presenter switches the screen between browsing and edit mode. The activity's views
 * are looked up once in init, and the adapter is given the mode listener, the header buttons and
 * this presenter. Fragments report selection counts back through modeListener, which updates the
 * header and select-all label and forwards them to fragmentStateListener. setEditMode,
 * deleteSelectedItems and getCurrentFragmentKey all act on the fragment at currentIndex, which
 * only page selection updates.
 */
package com.baidu.homework.activity.user.searchhistory.update

import com.baidu.homework.common.login.LoginManager
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.baidu.homework.R
import com.baidu.homework.activity.message.widget.MessageTabLineView
import com.baidu.homework.activity.user.searchhistory.k12.SwipeAbleViewPager
import com.baidu.homework.activity.user.searchhistory.update.adapter.UserAskCategoryRecordAdapter
import com.baidu.homework.activity.user.searchhistory.update.fragment.BaseRecordFragment
import com.baidu.homework.activity.user.searchhistory.update.fragment.BaseSearchRecordFragment
import record.RecordFragmentCallback
import record.RecordLogger
import app.stat2.StatisticsLogger
import java.lang.ref.WeakReference

/**
 * Every argument may be null; with a null activity no views or adapter are created, so only the
 * passed-in buttons ever change.
 */
class UserAskCategoryTabRecordPresenter(
    private val activity: Activity?,
    private val rightBtn: ImageButton?,
    private val rightCancelTv: TextView?,
    private val removeAllBtn: TextView?,
    private val leftBackBtn: ImageButton?,
    private val fragmentStateListener: RecordModeListener?
) {

    /**
     * onSelectionChanged has a default no-op body, so implementers must supply only the enter and
     * exit callbacks.
     */
    interface RecordModeListener {
        fun onSelectionChanged(selectedCount: Int, totalCount: Int) {
            // no-op
        }
        fun onEditEnter()
        fun onEditExit()
    }
    /**
     * Both the tab titles and the adapter's pages come from this array, so reloadTabsIfNeeded
     * replaces it and pushes it to both together.
     */
    private var tabItems: Array<UserAskCategoryTabItem<out BaseSearchRecordFragment>> = TabItemsProvider.createTabItems()

    /**
     * Passed to the adapter so fragments can report selection and edit exit here; selection
     * updates are then forwarded to fragmentStateListener.
     */
    private val modeListener = object : RecordModeListener {
        override fun onSelectionChanged(selectedCount: Int, totalCount: Int) {
            // Outside edit mode the edit button appears only when the tab has records, for example
            // hidden for 0 records and shown for 4.
            if (!this@UserAskCategoryTabRecordPresenter.editMode) {
                rightBtn?.visibility = if (totalCount > 0) View.VISIBLE else View.GONE
            }
            // Selecting 3 of 3 records sets allSelected and flips the label; note that 0 of 0 also
            // counts as all selected.
            this@UserAskCategoryTabRecordPresenter.allSelected = (selectedCount == totalCount)
            this@UserAskCategoryTabRecordPresenter.updateSelectAllLabel()
            this@UserAskCategoryTabRecordPresenter.selectedCount = selectedCount
            fragmentStateListener?.onSelectionChanged(selectedCount, totalCount)
        }

        override fun onEditExit() {
            this@UserAskCategoryTabRecordPresenter.setEditMode(false)
        }

        override fun onEditEnter() {}
    }
    /**
     * These initializers run before the init block below, so the views it assigns are not reset to
     * null afterwards.
     */
    private var tabLineView: MessageTabLineView? = null
    private var viewPager: SwipeAbleViewPager? = null
    private var bottomBar: ViewGroup? = null
    private var adapter: UserAskCategoryRecordAdapter? = null
    private var editMode = false
    private var allSelected = false
    private var selectedCount = 0
    private var currentIndex: Int = 0
    private var needsReload = false

    init {
        activity?.let { host ->
            tabLineView = host.findViewById(R.id.msg_tabbar)
            viewPager = host.findViewById(R.id.viewPager)
            bottomBar = host.findViewById(R.id.user_ask_category_bottom)

            tabLineView?.apply {
                setViewPager(viewPager)
                hideLineView()
                val titles = tabItems.map { it.title }.toTypedArray()
                setTabBar(titles, true)
                setDataPresenter { position -> viewPager?.currentItem = position }
                titles.forEach { title -> RecordLogger.logTabShow(title) }
            }

            viewPager?.apply {
                // The host must be a FragmentActivity, since its fragment manager is taken by
                // cast.
                val recordAdapter = UserAskCategoryRecordAdapter((host as FragmentActivity).supportFragmentManager).apply {
                    setRecordModeListener(modeListener)
                }
                this@UserAskCategoryTabRecordPresenter.adapter = recordAdapter
                this@UserAskCategoryTabRecordPresenter.adapter?.setTabItems(tabItems)
                this@UserAskCategoryTabRecordPresenter.adapter?.setRightBtn(rightBtn)
                this@UserAskCategoryTabRecordPresenter.adapter?.setRightCancelTv(rightCancelTv)
                this@UserAskCategoryTabRecordPresenter.adapter?.setPresenter(this@UserAskCategoryTabRecordPresenter)
                setAdapter(this@UserAskCategoryTabRecordPresenter.adapter)
                // The page listener is added only after this assignment, so the initial page is
                // not reported to it.
                currentItem = 0
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // no-op
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        // no-op
                    }

                    override fun onPageSelected(position: Int) {
                        // Every later edit, delete and key lookup targets the fragment at this
                        // index.
                        currentIndex = position
                        RecordLogger.logTabSelect(getCurrentFragmentKey())
                        rightBtn?.setOnClickListener(firstClickListener)
                        rightCancelTv?.setOnClickListener(secondClickListener)
                    }
                })
            }
        }
    }

    /**
     * Declared after init but only read from onPageSelected, which can run only after construction
     * has finished.
     */
    private val firstClickListener = View.OnClickListener {
        RecordLogger.logEditClick()
        rightBtn?.visibility = View.GONE
        rightCancelTv?.visibility = View.VISIBLE
        setEditMode(true)
    }

    /**
     * Leaves edit mode; setEditMode(false) sets the same visibilities again.
     */
    private val secondClickListener = View.OnClickListener {
        rightBtn?.visibility = View.VISIBLE
        rightCancelTv?.visibility = View.GONE
        setEditMode(false)
    }

    /**
     * The statistics event is sent on every call; tabs are rebuilt only when needsReload is set,
     * and the pager then returns to the first tab.
     */
    fun reloadTabsIfNeeded() {
        StatisticsLogger.logEvent("PRAC_COLLECT_SHOW","grade",""+LoginManager.getInstance().getGrade())
        if (needsReload) {
            needsReload = false
            tabItems = TabItemsProvider.createTabItems()
            tabLineView?.setTabBar(tabItems.map { it.title }.toTypedArray(), true)
            adapter?.setTabItems(tabItems)
            currentIndex = 0
            viewPager?.currentItem = 0
        }
    }

    /**
     * Matches on the fragment class's simple name; if several tabs match, the last one wins, and
     * with no match the page stays as it is.
     */
    fun selectFragmentByName(fragmentName: String) {
        tabItems.forEachIndexed { index, item ->
            if (item.fragmentClazz.simpleName == fragmentName) {
                viewPager?.currentItem = index
            }
        }
    }

    fun setSwipeEnabled(swipeable: Boolean) {
        viewPager?.setSwipeable(swipeable)
    }

    /**
     * Even with no fragment at currentIndex, the header buttons, swipe state and listener
     * callbacks still switch.
     */
    fun setEditMode(editable: Boolean) {
        if (editable) {
            val fragment = adapter?.getFragment(currentIndex)
            if (fragment != null) {
                (fragment as? RecordFragmentCallback)?.enterEditMode()
                setSwipeEnabled(false)
                bottomBar?.visibility = View.VISIBLE
                // The click listener captures only a weak reference, so it does not keep the
                // fragment alive; once the fragment is collected, a click still flips the label
                // but selects nothing.
                val fragmentRef = WeakReference(fragment)
                // toggles between selecting and deselecting all records of the current tab
                removeAllBtn?.setOnClickListener {
                    // Each click inverts the state, so with allSelected false the first click
                    // selects every record and the next clears them.
                    allSelected = !allSelected
                    updateSelectAllLabel()
                    (fragmentRef.get() as? RecordFragmentCallback)?.selectAll(allSelected)
                }
            }
            fragmentStateListener?.onEditEnter()
        } else {
            adapter?.let {
                val fragment = it.getFragment(currentIndex)
                if (fragment != null) {
                    (fragment as? RecordFragmentCallback)?.exitEditMode()
                    setSwipeEnabled(true)
                    bottomBar?.visibility = View.GONE
                }
            }
            fragmentStateListener?.onEditExit()
        }
        leftBackBtn?.visibility = if (editable) View.GONE else View.VISIBLE
        rightBtn?.visibility = if (editable) View.GONE else View.VISIBLE
        removeAllBtn?.visibility = if (editable) View.VISIBLE else View.GONE
        rightCancelTv?.visibility = if (editable) View.VISIBLE else View.GONE
        // Resetting the count makes deleteSelectedItems do nothing until a fragment reports a new
        // selection.
        selectedCount = 0
        editMode = editable
        // The tab bar's swiping follows the pager's: it is off in edit mode and back on outside
        // it.
        tabLineView?.updateSwipeable(!editable)
    }

    private fun updateSelectAllLabel() {
        if (allSelected) {
            removeAllBtn?.text = "取消全选"
        } else {
            removeAllBtn?.text = "全选"
        }
    }

    /**
     * Returns null when there is no adapter or no fragment at currentIndex, or when that fragment
     * is not a BaseRecordFragment.
     */
    fun getCurrentFragmentKey(): String? {
        val baseRecordFragment = adapter?.getFragment(currentIndex) as? BaseRecordFragment
        return baseRecordFragment?.getFragmentKey()
    }

    fun deleteSelectedItems() {
        // The count comes from the latest onSelectionChanged report, so nothing is deleted until a
        // fragment has reported at least one selected record.
        if (selectedCount > 0) {
            (adapter?.getFragment(currentIndex) as RecordFragmentCallback?)?.deleteSelected()
        }
    }
}

/*
 * Supplies a ViewPager with one fragment per entry in tabItems and tracks the live fragments by
 * page position. When the pager asks for a page, instantiateItem passes it to instantiateFragment.
 * That method calls the base adapter, which reuses a fragment it already holds or creates a new
 * one through getItem. instantiateFragment then stores a weak reference and may wire the action
 * button. destroyItem drops that reference again. getFragmentAt reads the same cache, and it can
 * only create a missing page after the pager has passed in a container at least once.
 */
package com.baidu.homework.activity.user.searchhistory.update.adapter

import android.util.SparseArray
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.baidu.homework.activity.search.newsearchv3.whole.ClickDispatchListener
import com.baidu.homework.activity.user.searchhistory.update.SearchRecordTabController
import com.baidu.homework.activity.user.searchhistory.update.UserAskCategoryTabItem
import com.baidu.homework.activity.user.searchhistory.update.fragment.BaseRecordFragment
import com.baidu.homework.activity.user.searchhistory.update.fragment.BaseSearchRecordFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed, and the pages
 * kept beside it are held below the resumed state.
 */
class UserAskCategoryRecordAdapter(
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Saved by each instantiateFragment call so that getFragmentAt can later build pages outside
     * the pager's own calls; it stays null until the first page is instantiated.
     */
    var container: ViewGroup? = null

    /**
     * Gets its click listener only when page 0 is instantiated as a BaseRecordFragment, and it is
     * wired again each time that happens.
     */
    @JvmField
    var recordActionButton: ImageButton? = null

    @JvmField
    var headerTextView: TextView? = null

    /**
     * Read only in getItem, so changing it later does not reach fragments that already exist.
     */
    var recordCallback: SearchRecordTabController.TabActionListener? = null

    @JvmField
    var historyManager: SearchRecordTabController? = null

    /**
     * The SparseArray is built on the first read of fragmentRefs and is then shared by all cache
     * reads and writes.
     */
    val fragmentRefsLazy: Lazy<SparseArray<WeakReference<Fragment>>> = lazy { SparseArray<WeakReference<Fragment>>() }

    /**
     * Its size is the page count and its order is the page order; after changing it,
     * notifyDataSetChanged is needed for the pager to rebuild.
     */
    val tabItems = ArrayList<UserAskCategoryTabItem<*>>()

    fun getFragmentAt(position: Int): Fragment? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(position), this, changeQuickRedirect, false,
            12386, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Fragment::class.java
        )
        if (result.isSupported) {
            return result.result as Fragment?
        }
        // A cached reference is returned as is, even when its fragment has been collected
        if (fragmentRefs[position] != null) {
            return fragmentRefs[position].get()
        }
        // With nothing cached, this runs the same path as the pager and caches the result; it
        // returns null if no container has been seen yet.
        return container?.let { instantiateFragment(position, it) }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(container, position, obj), this, changeQuickRedirect, false, 12389,
                arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType, Any::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.destroyItem(container, position, obj)
        // Dropping the entry makes a later getFragmentAt rebuild this page instead of returning
        // the destroyed fragment.
        fragmentRefs.remove(position)
    }

    val fragmentRefs: SparseArray<WeakReference<Fragment>>
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 12384, arrayOf<Class<*>?>(),
                SparseArray::class.java
            )
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as SparseArray<WeakReference<Fragment>>
            }
            return fragmentRefsLazy.value
        }

    fun instantiateFragment(position: Int, container: ViewGroup): Fragment {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(container, position), this, changeQuickRedirect, false,
            12390, arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType), Fragment::class.java
        )
        if (result.isSupported) {
            return result.result as Fragment
        }
        this.container = container
        // The base adapter returns a fragment it still holds for this position, otherwise it calls
        // getItem and restores any saved state.
        val item = super.instantiateItem(container, position) as Fragment
        if (item is BaseRecordFragment<*, *> && recordActionButton != null && position == 0) {
            recordActionButton?.setOnClickListener(
                ClickDispatchListener(
                    this,
                    4
                )
            )
        }
        // Overwrites any earlier reference at this position.
        fragmentRefs.put(position, WeakReference(item))
        return item
    }

    override fun getCount(): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 12391, arrayOf<Class<*>?>(),
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }
        return tabItems.size
    }

    override fun getItem(position: Int): Fragment {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(position), this, changeQuickRedirect, false,
            12388, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Fragment::class.java
        )
        if (result.isSupported) {
            return result.result as Fragment
        }
        // Each fragmentClazz needs a no-argument constructor and must extend
        // BaseSearchRecordFragment, or this cast throws; tabActionListener is set only at creation.
        return (tabItems[position].fragmentClazz.newInstance() as BaseSearchRecordFragment).apply {
            tabActionListener = recordCallback
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(container, position), this, changeQuickRedirect,
            false, 12395, arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType), Any::class.java
        )
        if (result.isSupported) {
            return result.result
        }
        return instantiateFragment(position, container)
    }

    override fun getItemPosition(any: Any): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(any), this, changeQuickRedirect, false, 12387,
            arrayOf<Class<*>?>(Any::class.java), Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so edits to
        // tabItems always show, at the cost of recreating fragments.
        return PagerAdapter.POSITION_NONE
    }

    companion object {
        // Hot-fix redirect; every method first asks PatchProxy whether a patch handles the call
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Supplies ViewPager pages for math practice modules, choosing per module between an initiation
 * page and a chapter page that carries the module's ids and the request's book and semester. Live
 * pages are tracked by position in a map of weak references. instantiateItem adds each page to the
 * map and destroyItem removes it, so refreshChapterData can ask every current page to reload. Most
 * overrides first call PatchProxy and return its result when it reports isSupported.
 * getItemPosition always reports pages as gone, so a notify after assigning modules destroys and
 * re-creates every page, and the map is refilled as they return.
 */
package com.dradenor.parent.activity.practice

import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.baidu.homework.activity.live.base.BaseFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.lang.ref.WeakReference

class PracticeMathChapterViewPagerAdapter(
    modules: List<PracticeModulesListItem>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {
    /**
     * Keyed by page position, so a page instantiated later at the same position replaces the
     * earlier entry. Weak references keep this map from holding fragments the fragment manager has
     * dropped.
     */
    private val mChapterFragments = SparseArray<WeakReference<BaseFragment>>()
    var modules: List<PracticeModulesListItem> = modules
        set(value) {
            // Assigning a new list changes no page by itself; a notify is needed, and the old map
            // entries are cleared as destroyItem runs for each page.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 49161, arrayOf(MutableList::class.java), Void.TYPE).isSupported) return
            field = value
        }

    override fun getCount(): Int {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49163, emptyArray<Class<*>>(), Int::class.java)
        return if (proxy.isSupported) proxy.result as Int else this.modules.size
    }

    override fun getItem(position: Int): Fragment {
        val proxy = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 49162, arrayOf(Int::class.java), Fragment::class.java)
        if (proxy.isSupported) {
            return proxy.result as Fragment
        }
        // Indexes without a bounds check; position must be below getCount.
        val item = modules[position]
        val modulesItem = item.modulesItem

        // module type 6 opens the initiation chapter page
        val fragment: BaseFragment =
            if (modulesItem != null && modulesItem.moduleType == 6) {
                PracticeMathInitiationChapterFragment.newInstance()
            } else {
                // A null modulesItem also lands here, giving moduleId 0, moduleType 0 and empty
                // name and section id. Book and semester values come from the request as they are.
                PracticeMathChapterFragment.newInstance(
                    modulesItem?.moduleId ?: 0,
                    modulesItem?.moduleType ?: 0,
                    modulesItem?.moduleName ?: "",
                    modulesItem?.sectionInfo?.sectionId ?: "",
                    item.request.bookId,
                    item.request.bookName,
                    item.request.semesterId,
                    item.request.semesterName,
                    lastFrom = "pracTab"
                )
            }

        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        val proxy = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 49164, arrayOf(Int::class.java), CharSequence::class.java)
        return if (proxy.isSupported) proxy.result as CharSequence else modules[position].modulesItem?.moduleName ?: ""
    }


    fun refreshChapterData(){
        if(PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49168, arrayOf<Class<*>>(), Void.TYPE).isSupported) return

        // Entries whose fragment has been collected return null from get(), fail both type checks
        // and are skipped, so only live chapter and initiation pages reload.
        val size = mChapterFragments.size()
        (0 until size).forEach {
            val fragment = mChapterFragments.valueAt(it).get()
            if (fragment is PracticeMathChapterFragment) {
                fragment.refreshData()
            }
            if (fragment is PracticeMathInitiationChapterFragment){
                fragment.refreshData()
            }
        }
    }

    /**
     * POSITION_NONE makes the ViewPager destroy and re-instantiate every page on notify.
     */
    override fun getItemPosition(any: Any): Int {
        val proxy = PatchProxy.proxy(arrayOf(any), this, changeQuickRedirect, false, 49165, arrayOf(Any::class.java), Int::class.java)
        return if (proxy.isSupported) proxy.result as Int else POSITION_NONE
    }

    override fun getItemId(position: Int): Long {
        val proxy = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 49166, arrayOf(Int::class.java), Long::class.java)
        // This id forms the fragment tag, so when super.instantiateItem finds an existing
        // fragment, it can hand back that restored fragment instead of one from getItem.
        return if (proxy.isSupported) proxy.result as Long else modules[position].hashCode().toLong()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // No PatchProxy check here, so this bookkeeping always runs.
        val item = super.instantiateItem(container, position)
        // Recorded here, for new and restored pages alike, because only refreshChapterData reads
        // the map; a page not in it is never refreshed.
        if (item is BaseFragment) {
            mChapterFragments.put(position, WeakReference(item))
        }
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        if(PatchProxy.proxy(
                arrayOf(container, position, any),
                this,
                changeQuickRedirect,
                false,
                49167,
                arrayOf(
                    ViewGroup::class.java,
                    Int::class.java,
                    Any::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        // Removed before super detaches the page, so refreshChapterData no longer reaches a page
        // once its position is destroyed.
        mChapterFragments.remove(position)
        super.destroyItem(container, position, any)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Supplies a ViewPager with one fragment per HomeTabBean: DHPFollowerFragment for tabType 4 and
 * DHPListFragment otherwise. setTabBeans replaces the tab list, empties fragmentCache and calls
 * notifyDataSetChanged. Because getItemPosition answers POSITION_NONE, the pager then rebuilds its
 * pages through instantiateItem. That method lets FragmentPagerAdapter reuse or create a fragment,
 * gives it the shared FeedItemAdapter as list state if it has none, and records it weakly in
 * fragmentCache by position. destroyItem drops that entry, and notifyFragments and
 * setFragmentUserVisible reach live pages only through the cache.
 */
package com.baidu.homework.feature.home.components.feed

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper.HomeTabBean
import com.baidu.homework.feature.home.pages.feed.list.DHPFollowerFragment
import com.baidu.homework.feature.home.pages.feed.list.DHPListFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.lang.ref.WeakReference

/**
 * createFragment is left open so subclasses can return other page fragments, while the pager
 * overrides are final.
 */
open class HomeSubjectPagerAdapter(fm: FragmentManager, private val refreshListener: FeedItemAdapter) :
    FragmentPagerAdapter(fm) {

    /**
     * Backing list for count, titles, ids and fragment creation, replaced only through
     * setTabBeans. A position outside it makes those lookups throw IndexOutOfBoundsException.
     */
    private val tabBeans: ArrayList<HomeTabBean> = arrayListOf()
    /**
     * Maps each pager position to the fragment last instantiated there. Weak references do not
     * keep a fragment alive, so every reader must handle get() returning null.
     */
    @JvmField
    val fragmentCache = SparseArray<WeakReference<DHPBaseFragment>>()

    final override fun getItem(position: Int): Fragment {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(position),
            this,
            changeQuickRedirect,
            false,
            22473,
            arrayOf(Int::class.java),
            Fragment::class.java
        )
        if (result.isSupported) {
            return result.result as Fragment
        }
        // A live cached fragment for this position is returned instead of building a new one.
        // Since instantiateItem fills the cache, this only hits when getItem is asked again for a
        // page already instantiated.
        val cacheFragment = fragmentCache.get(position)?.get()
        if (cacheFragment != null) {
            return cacheFragment
        }
        val fragment = createFragment(tabBeans[position])
        // The FeedItemAdapter is handed over only when the fragment has no list state yet, so a
        // state already set is kept.
        if (fragment.getListState() == null) {
            fragment.setListState(refreshListener)
        }
        return fragment
    }

    open fun createFragment(tabBean: HomeTabBean): DHPBaseFragment {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(tabBean),
            this,
            changeQuickRedirect,
            false,
            22474,
            arrayOf(HomeTabBean::class.java),
            DHPBaseFragment::class.java
        )
        if (result.isSupported) {
            return result.result as DHPBaseFragment
        }
        // A tabType 4 page also gets the first tab of type 0. first throws NoSuchElementException
        // when no such tab exists: types [4, 2] fail, while [0, 4] pass the type-0 bean along.
        if (tabBean.tabType == 4) {
            val recommendTabBean = tabBeans.first { it.tabType == 0 }
            val followerResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf(tabBean, recommendTabBean),
                DHPFollowerFragment.Companion,
                DHPFollowerFragment.Companion.changeQuickRedirect,
                false,
                23208,
                arrayOf(HomeTabBean::class.java, HomeTabBean::class.java),
                DHPFollowerFragment::class.java
            )
            if (followerResult.isSupported) {
                return followerResult.result as DHPFollowerFragment
            }
            val followerFragment = DHPFollowerFragment()
            val followerBundle = Bundle()
            followerBundle.putSerializable("BUNDLE_KEY_CURRENT_TAB_BEAN", tabBean)
            followerBundle.putSerializable("BUNDLE_KEY_RECOMMEND_TAB_BEAN", recommendTabBean)
            followerFragment.arguments = followerBundle
            return followerFragment
        }
        val listResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(tabBean),
            DHPListFragment.Companion,
            DHPListFragment.Companion.changeQuickRedirect,
            false,
            23251,
            arrayOf(HomeTabBean::class.java),
            DHPListFragment::class.java
        )
        if (listResult.isSupported) {
            return listResult.result as DHPListFragment
        }
        val listFragment = DHPListFragment()
        val listBundle = Bundle()
        listBundle.putSerializable("BUNDLE_KEY_TAB_BEAN", tabBean)
        listFragment.arguments = listBundle
        return listFragment
    }

    final override fun getItemId(position: Int): Long {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(position),
            this,
            changeQuickRedirect,
            false,
            22471,
            arrayOf(Int::class.java),
            Long::class.java
        )
        if (result.isSupported) {
            return result.result as Long
        }
        // FragmentPagerAdapter builds each fragment's tag from the container id and this item id.
        // Tabs are therefore matched to fragments by id rather than by position, and two tabs with
        // the same id map to the same tag.
        return tabBeans[position].id.toLong()
    }

    final override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(container, position),
            this,
            changeQuickRedirect,
            false,
            22470,
            arrayOf(ViewGroup::class.java, Int::class.java),
            Any::class.java
        )
        if (result.isSupported) {
            return result.result
        }
        // super.instantiateItem looks up a fragment by its tag and reattaches it, calling getItem
        // only when none exists. The cast throws ClassCastException if the page is not a
        // DHPBaseFragment.
        val fragment = super.instantiateItem(container, position) as DHPBaseFragment
        if (fragment.getListState() == null) {
            fragment.setListState(refreshListener)
        }

        // Caching after super records reattached fragments too, not only those that getItem
        // created.
        val weakRef = WeakReference(fragment)
        fragmentCache.put(position, weakRef)
        return fragment
    }

    final override fun getItemPosition(obj: Any): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(obj),
            this,
            changeQuickRedirect,
            false,
            22472,
            arrayOf(Any::class.java),
            Int::class.java
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // POSITION_NONE tells ViewPager that every current item is gone after
        // notifyDataSetChanged, so each page goes through destroyItem and instantiateItem again.
        return PagerAdapter.POSITION_NONE
    }

    final override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (PatchProxy.proxy(
                arrayOf(container, position, obj),
                this,
                changeQuickRedirect,
                false,
                22467,
                arrayOf(ViewGroup::class.java, Int::class.java, Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.destroyItem(container, position, obj)
        // Removing the entry after super keeps the cache limited to pages the pager currently
        // holds.
        fragmentCache.remove(position)
    }

    final override fun getCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            22468,
            arrayOf(),
            Int::class.java
        )
        if (result.isSupported) {
            return result.result as Int
        }
        return tabBeans.size
    }

    final override fun getPageTitle(position: Int): CharSequence {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(position),
            this,
            changeQuickRedirect,
            false,
            22469,
            arrayOf(Int::class.java),
            CharSequence::class.java
        )
        if (result.isSupported) {
            return result.result as CharSequence
        }
        return tabBeans[position].title
    }

    fun setTabBeans(tabBeans: List<HomeTabBean>) {
        if (PatchProxy.proxy(
                arrayOf(tabBeans),
                this,
                changeQuickRedirect,
                false,
                22475,
                arrayOf(List::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Clearing the cache before notifyDataSetChanged stops getItem from returning a fragment
        // cached for an old tab at the same position.
        fragmentCache.clear()
        this.tabBeans.clear()
        this.tabBeans.addAll(tabBeans)
        notifyDataSetChanged()
    }

    /**
     * 通知缓存中的所有页面
     */
    fun notifyFragments() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                22476,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Entries whose fragment was collected are skipped, and each live one gets
        // onRefreshComplete in ascending position order.
        val len: Int = fragmentCache.size()
        for (i in 0 until len) {
            val position: Int = fragmentCache.keyAt(i)
            val weak: WeakReference<DHPBaseFragment> = fragmentCache.valueAt(i)
            val fragment: DHPBaseFragment? = weak.get()
            if (fragment == null) {
                continue
            }
            fragment.onRefreshComplete()
        }
    }

    fun setFragmentUserVisible(position: Int, fragmentVisible: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(
                    position,
                    if (fragmentVisible) 1.toByte() else 0.toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                22477,
                arrayOf(
                    Int::class.java,
                    Boolean::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val cacheFragmentWeak = fragmentCache.get(position)
        val cacheFragment = cacheFragmentWeak?.get()
        // Does nothing when no page is cached at this position or its fragment has been collected.
        cacheFragment?.setRefreshEnabled(fragmentVisible)
    }

    fun findFollowerTabIndex(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            22480,
            arrayOf(),
            Int::class.java
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // Returns the index of the first tab whose tabType is 0, or -1 if there is none. For
        // example, types [4, 0, 0] give 1.
        tabBeans.forEachIndexed { index, homeTabBean ->
            if (homeTabBean.tabType == 0)
                return index
        }
        return -1
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

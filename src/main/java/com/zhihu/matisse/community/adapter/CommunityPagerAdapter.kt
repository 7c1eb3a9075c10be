/*
 * Pages the top-level tabs of the picker and picks the fragment type from each CommunityTabBean's
 * tabType: 1 gives the album page, 2 the camera page and any other value a base page. Only the
 * current page is resumed. Live fragments are tracked by position in fragmentRefs through
 * instantiateItem and destroyItem. refreshAlbumMedia relies on that tracking: it finds the album
 * page at position 0 and walks its nested media pager, so that each visible grid redraws its
 * selection state.
 */
package com.zhihu.matisse.community.adapter

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zhihu.matisse.community.bean.CommunityTabBean
import com.zhihu.matisse.community.fragment.CommunityAlbumSubFragment
import com.zhihu.matisse.community.fragment.CommunityBaseSubFragment
import com.zhihu.matisse.community.fragment.CommunityCameraSubFragment
import java.lang.ref.WeakReference

class CommunityPagerAdapter(
    fm: FragmentManager
) : FragmentPagerAdapter(
    fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    val fragmentRefs = SparseArray<WeakReference<CommunityBaseSubFragment>>()
    val tabBeans = ArrayList<CommunityTabBean>()
    /**
     * Read only when the album fragment is created in getItem; later changes do not reach a
     * fragment that already exists.
     */
    var onlyShowPhoto = false

    /**
     * Does nothing unless position 0 holds a live CommunityAlbumSubFragment. Only media fragments
     * still recorded in the nested pager's fragmentRefs, and still alive, get
     * notifyDataSetChanged.
     */
    fun refreshAlbumMedia() {
        val ref = fragmentRefs.get(0)
        val fragment = ref?.get() as? CommunityAlbumSubFragment
        if (fragment != null) {
            val albumMediaAdapter = fragment.pagerAdapter
            for (i in 0 until albumMediaAdapter.fragmentRefs.size()) {
                val position = albumMediaAdapter.fragmentRefs.keyAt(i)
                val mediaFragment = albumMediaAdapter.fragmentRefs.valueAt(i).get()
                mediaFragment?.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        fragmentRefs.remove(position)
    }

    override fun getCount(): Int {
        return tabBeans.size
    }

    override fun getItem(position: Int): Fragment {
        val ref = fragmentRefs.get(position)
        val fragment: CommunityBaseSubFragment? = ref?.get()
        // A recorded fragment that is still alive is returned as it is, so its arguments are not
        // rebuilt.
        if (fragment != null) return fragment
        val tab = tabBeans[position]
        return when (tab.tabType) {
            1 -> {
                CommunityAlbumSubFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("arg_only_show_photo", onlyShowPhoto)
                    }
                }
            }
            2 -> {
                CommunityCameraSubFragment()
            }
            else -> {
                CommunityBaseSubFragment()
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return tabBeans[position].id.toLong()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabBeans[position].title
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The cast assumes that every page is a CommunityBaseSubFragment, which holds for each
        // type getItem creates.
        val fragment = super.instantiateItem(container, position) as CommunityBaseSubFragment
        fragmentRefs.put(position, WeakReference(fragment))
        return fragment
    }

    override fun getItemPosition(obj: Any): Int {
        // Every page counts as removed on notifyDataSetChanged, so changes to tabBeans or
        // onlyShowPhoto take effect when the pages are rebuilt.
        return POSITION_NONE
    }
}

/*
 * Pages a ViewPager through media tabs, one CommunityMediaFragment per CommunityMediaTabBean in
 * tabBeans. instantiateItem records each live fragment, by position, in fragmentRefs, and
 * destroyItem drops it again, so other code can reach the fragments now on screen. getItem reuses
 * a recorded fragment if one is still alive; otherwise it creates a new one with its tab bean as a
 * serializable argument. Page ids come from the tab ids, and POSITION_NONE makes every page be
 * rebuilt after notifyDataSetChanged.
 */
package com.zhihu.matisse.community.adapter

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zhihu.matisse.community.bean.CommunityMediaTabBean
import com.zhihu.matisse.community.fragment.CommunityMediaFragment
import java.lang.ref.WeakReference

class CommunityMediaPagerAdapter(
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    /**
     * Weak references, so an entry does not keep a destroyed fragment in memory.
     */
    val fragmentRefs = SparseArray<WeakReference<CommunityMediaFragment>>()
    val tabBeans = ArrayList<CommunityMediaTabBean>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        fragmentRefs.remove(position)
    }

    override fun getCount(): Int {
        return tabBeans.size
    }

    override fun getItem(position: Int): Fragment {
        val ref = fragmentRefs.get(position)
        var fragment: CommunityMediaFragment? = ref?.get()
        if (fragment != null) return fragment
        val tabBean = tabBeans[position]
        fragment = CommunityMediaFragment().apply {
            arguments = Bundle().apply {
                putSerializable("args_media_tab_bean", tabBean)
            }
        }
        return fragment
    }

    override fun getItemId(position: Int): Long {
        // FragmentPagerAdapter tags fragments by this id, so two tabs with the same id would
        // resolve to the same fragment.
        return tabBeans[position].id.toLong()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabBeans[position].title
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as CommunityMediaFragment
        fragmentRefs.put(position, WeakReference(fragment))
        return fragment
    }

    override fun getItemPosition(obj: Any): Int {
        // Reports every page as gone, so the ViewPager rebuilds all pages whenever the data set
        // changes.
        return POSITION_NONE
    }
}

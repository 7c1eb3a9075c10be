/*
 * Supplies a fragment pager with one DHPHotRankListFragment per rank bean, using each bean's title
 * and id for its page. Pages the pager instantiates are tracked by position through weak
 * references. destroyItem drops those references and setData clears them, so the broadcast methods
 * at the end reach only pages still held. Callers replace the whole list through setData, which
 * makes the pager rebuild every page.
 */
package com.baidu.homework.activity.newhomepage.d_home.adapter

import android.content.Intent
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.baidu.homework.activity.newhomepage.base.callback.HotRankCallback
import com.baidu.homework.activity.newhomepage.d_home.fragment.DHPHotRankListFragment
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper
import java.lang.ref.WeakReference
import java.util.ArrayList

class HomeHotRankPagerAdapter(
    fm: FragmentManager,
    private val rankListener: HotRankCallback,
) : FragmentPagerAdapter(fm) {
    /**
     * Keyed by page position; weak references let destroyed fragments be collected without this
     * map keeping them alive.
     */
    private val fragmentRefs = SparseArray<WeakReference<DHPHotRankListFragment>>()
    private val rankBeans: MutableList<DHPHomeTabHelper.HomeTabRankBean> = ArrayList()

    override fun getPageTitle(position: Int): CharSequence? {
        return rankBeans[position].title
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        // Forgetting the position once the page is destroyed keeps later broadcasts off a removed
        // page.
        fragmentRefs.remove(position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as DHPHotRankListFragment
        // Records the fragment whether FragmentPagerAdapter reattached an existing one or created
        // it through getItem.
        fragmentRefs.put(position, WeakReference(fragment))
        return fragment
    }

    // Always recreate pages when the data set changes
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun getCount(): Int {
        return rankBeans.size
    }

    override fun getItemId(position: Int): Long {
        // FragmentPagerAdapter builds each fragment's tag from this id, so two beans sharing an id
        // would resolve to the same fragment.
        return rankBeans[position].id
    }

    override fun getItem(position: Int): Fragment {
        // Reuses the fragment tracked for this position if there is one; otherwise builds a new
        // one from the bean and attaches the shared rank callback.
        if (fragmentRefs[position] != null) {
            return fragmentRefs[position].get()!!
        }
        val fragment = DHPHotRankListFragment.FragmentFactory.newInstance(rankBeans[position])
        fragment.stateListener = rankListener
        return fragment
    }

    fun setData(list: ArrayList<DHPHomeTabHelper.HomeTabRankBean>) {
        // Tracked fragments are cleared before the list is swapped so that no old page is reached;
        // getItemPosition's POSITION_NONE then has the pager recreate every page.
        fragmentRefs.clear()
        rankBeans.clear()
        rankBeans.addAll(list)
        notifyDataSetChanged()
    }

    fun refreshFragments() {
        val size = fragmentRefs.size()
        for (i in 0 until size) {
            fragmentRefs.keyAt(i)
            val fragment = fragmentRefs.valueAt(i).get()
            // Pages whose reference has been collected are skipped.
            fragment?.scrollToTop()
        }
    }

    fun pauseFragments() {
        val size = fragmentRefs.size()
        for (i in 0 until size) {
            fragmentRefs.keyAt(i)
            val fragment = fragmentRefs.valueAt(i).get()
            // Calls reload on each tracked page that is still held.
            fragment?.reload()
        }
    }

    fun dispatchActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val size = fragmentRefs.size()
        for (i in 0 until size) {
            fragmentRefs.keyAt(i)
            val fragment = fragmentRefs.valueAt(i).get()
            // Every tracked page receives the same request code, result code and intent, not only
            // the page that started the request.
            fragment?.onActivityResult(requestCode, resultCode, intent)
        }
    }
}

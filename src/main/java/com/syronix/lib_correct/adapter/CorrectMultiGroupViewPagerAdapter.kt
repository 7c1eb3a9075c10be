/*
 * Supplies a ViewPager with one CorrectResultFragment per entry in ids, caching each created
 * fragment by position in a sparse array so repeated getItem calls reuse it. destroyItem evicts
 * that cache entry before the state adapter tears the page down. getItemPosition always returns
 * POSITION_NONE, so every page is rebuilt after notifyDataSetChanged.
 */
package com.syronix.lib_correct.adapter

import android.util.Log
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import com.syronix.lib_correct.fragment.CorrectResultFragment

class CorrectMultiGroupViewPagerAdapter(activity: CorrectMultiGroupResultActivity, fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The page count follows this list, so it must change before notifyDataSetChanged is called.
     */
    val ids = ArrayList<String>()
    private val fragments = SparseArray<CorrectResultFragment>()

    override fun getCount(): Int {
        return ids.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment = fragments[position]
        if (fragment != null) {
            return fragment
        }
        Log.e("!!!!!", "getItem ==  $position")
        // The same id string is passed as both sid and ocrId.
        val sid = ids[position]
        val ocrId = ids[position]
        return CorrectResultFragment.newInstance(position, sid, ocrId).apply {
            fragments.put(position, this)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles number pages from one, so position 0 shows 1.
        return "第${position + 1}篇"
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        Log.e("!!!!!", "destroyItem ==  $position")
        // Removing the entry first makes a later getItem for this position build a new fragment
        // instead of returning the destroyed one.
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }
}

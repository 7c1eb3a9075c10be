/*
 * Feeds a ViewPager from the pictures list, building each page fragment on demand in getItem and
 * keeping it in fragmentCache until destroyItem drops that position. Because getItemPosition
 * reports POSITION_NONE for every object, a notifyDataSetChanged makes the pager discard its pages
 * and ask for them again. With the cache cleared by destroyItem, those pages are rebuilt from the
 * current pictures. Every override returns a supported PatchProxy result instead of running its
 * own body.
 */
package com.baidu.homework.activity.midario.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.baidu.homework.activity.midario.data.BookDetailPictureData
import com.baidu.homework.activity.midario.fragment.MidaRioBookDetailFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * One MidaRioBookDetailFragment per picture, in list order.
 */
class StudyBookDetailPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager) {
    /**
     * Filled by other code. getCount and getItem read it directly, so after changing it the pager
     * needs notifyDataSetChanged.
     */
    @JvmField
    val pictures = ArrayList<BookDetailPictureData>()

    /**
     * Keyed by page position. Entries are removed only in destroyItem, so a position that stays
     * alive keeps the same fragment.
     */
    @JvmField
    val fragmentCache = LinkedHashMap<Int, Fragment>()

    override fun destroyItem(container: ViewGroup, position: Int, fragment: Any) {
        if (PatchProxy.proxy(arrayOf<Any>(container, position, fragment), this, changeQuickRedirect, false, 10084, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // Dropping the cache entry makes the next getItem for this position build a fresh fragment
        // from pictures.
        fragmentCache.remove(position)
        super.destroyItem(container, position, fragment)
    }

    override fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10081, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) return result.result as Int
        return pictures.size
    }

    override fun getItem(position: Int): Fragment {
        val result = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 10082, arrayOf<Class<*>>(Int::class.java), Fragment::class.java)
        if (result.isSupported) {
            return result.result as Fragment
        }
        // getOrPut builds at most one fragment per live position: the first call for position 2
        // wraps pictures[2] in a new fragment and caches it, and later calls return that same one.
        // A position outside pictures throws IndexOutOfBoundsException.
        return fragmentCache.getOrPut(position) {
            val picture = pictures[position]
            // The fragment companion's proxy id 10208 may supply the fragment; otherwise it is
            // built here with the picture in its arguments.
            val result1 = PatchProxy.proxy(arrayOf<Any>(picture), MidaRioBookDetailFragment.Companion, MidaRioBookDetailFragment.Companion.changeQuickRedirect, false, 10208, arrayOf<Class<*>>(BookDetailPictureData::class.java), MidaRioBookDetailFragment::class.java)
            if (result1.isSupported) {
                result1.result as MidaRioBookDetailFragment
            } else {
                val fragment = MidaRioBookDetailFragment()
                val bundle = Bundle()
                bundle.putSerializable("input_pic_data", picture)
                fragment.arguments = bundle
                fragment
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val result = PatchProxy.proxy(arrayOf<Any>(container, position), this, changeQuickRedirect, false, 10083, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), Any::class.java)
        if (result.isSupported) {
            return result.result
        }
        return super.instantiateItem(container, position)
    }

    override fun getItemPosition(obj: Any): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(obj), this, changeQuickRedirect, false, 10085, arrayOf<Class<*>>(Any::class.java), Int::class.java)
        return if (result.isSupported) {
            result.result as Int
        } else PagerAdapter.POSITION_NONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

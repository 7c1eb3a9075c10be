/*
 * Gives a ViewPager one new CommunityPreviewItemFragment per Item, passing that Item in its
 * arguments under the key args_item. Only the visible page is resumed; the other pages stay at
 * most started.
 */
package com.zhihu.matisse.community.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zhihu.matisse.community.fragment.CommunityPreviewItemFragment
import com.zhihu.matisse.internal.entity.Item

class CommunityPreviewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val items = ArrayList<Item>()

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Fragment {
        val item = items[position]
        val fragment = CommunityPreviewItemFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("args_item", item)
        }
        return fragment
    }

    /**
     * Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so each
     * page gets a fresh fragment from getItem that reflects the current items.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}

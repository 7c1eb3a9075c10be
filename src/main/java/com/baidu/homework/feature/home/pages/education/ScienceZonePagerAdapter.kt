/*
 * Supplies the single page of the science zone pager. createFragment reads the flag when it builds
 * the page, so the flag has to be set before the adapter is attached, as ScienceZoneFragment does.
 */
package com.baidu.homework.feature.home.pages.education

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.baidu.homework.feature.home.pages.books.TeachingBookFragment

class ScienceZonePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    var showTeachingBook = false

    override fun getItemCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        return if (showTeachingBook) {
            TeachingBookFragment()
        } else {
            ScienceContentFragment()
        }
    }
}

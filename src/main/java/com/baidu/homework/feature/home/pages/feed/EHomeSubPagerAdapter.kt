/*
 * Pager adapter for the home feed that picks which page fragment to build for each tab bean,
 * handing the fragment manager and refresh listener straight to HomeSubjectPagerAdapter.
 */
package com.baidu.homework.feature.home.pages.feed

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper
import com.baidu.homework.feature.home.components.feed.DHPBaseFragment
import com.baidu.homework.feature.home.components.feed.HomeSubjectPagerAdapter
import com.baidu.homework.feature.home.components.feed.FeedItemAdapter
import com.baidu.homework.feature.home.pages.education.ScienceZoneFragment
import com.baidu.homework.feature.home.pages.feed.article.EHPListFragment
import abtest2.AbTestFlags

class EHomeSubPagerAdapter(manager: FragmentManager, refreshListener: FeedItemAdapter) :
    HomeSubjectPagerAdapter(manager, refreshListener) {

    override fun createFragment(bean: DHPHomeTabHelper.HomeTabBean): DHPBaseFragment {
        // The choice depends only on the flag and not on the bean: with it on, every tab gets a
        // ScienceZoneFragment carrying its bean under "arg_tab_bean"; with it off, an
        // EHPListFragment is built with no arguments.
        return if (AbTestFlags.isHomeBooksEnabled()) {
            ScienceZoneFragment().apply {
                arguments = Bundle().apply { putSerializable("arg_tab_bean", bean) }
            }
        } else EHPListFragment()
    }
}

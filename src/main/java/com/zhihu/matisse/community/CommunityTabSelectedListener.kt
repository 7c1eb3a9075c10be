package com.zhihu.matisse.community

import android.graphics.Typeface
import com.google.android.material.tabs.TabLayout
import com.zhihu.matisse.R

/**
 * Top tabs of the community picker: the selected tab's title is drawn bold in the main colour, the
 * others plain and grey.
 */
class CommunityTabSelectedListener(private val activity: CommunityMatisseActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        activity.styleTabView(tab?.customView, R.color.common_app_main_color, Typeface.BOLD, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        activity.styleTabView(tab?.customView, R.color.GC7, Typeface.NORMAL, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}

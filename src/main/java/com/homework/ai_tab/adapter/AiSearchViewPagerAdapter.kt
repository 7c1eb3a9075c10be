/*
 * Builds one full-size RecyclerView page for each tab item whose tabType is not 1, all eagerly in
 * init, and serves these cached views to a ViewPager. Style 1 gives a one-column grid of at most 4
 * entries, and any other style gives two columns of at most 8. Pages are reused rather than
 * rebuilt, so instantiateItem must detach a page from any old parent first. Returning
 * POSITION_NONE makes every page be instantiated again after notifyDataSetChanged.
 */
package com.homework.ai_tab.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.homework.activity.AISearchMiddleActivity
import com.homework.ai_tab.bean.AiTabItem
import view.listener.CloseListener

class AiSearchViewPagerAdapter(private val activity: AISearchMiddleActivity, private val tabItems: List<AiTabItem>,
                               private val listener: CloseListener?) : PagerAdapter() {
    val views: MutableList<View> by lazy { mutableListOf() }

    fun getContext(): Context {
        return activity
    }

    init {
        // Skipped tabs produce no page, so page indices can drift from tabItems indices: if
        // tabItems[0] has tabType 1, page 0 shows tabItems[1].
        for(i in tabItems.indices){
            val tabItem = tabItems[i]
            if (tabItem.tabType == 1){
                continue
            }
            val rv = RecyclerView(activity)
            rv.clipChildren = false
            rv.isVerticalScrollBarEnabled = false
            rv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            rv.layoutManager = GridLayoutManager(activity, if (tabItem.style == 1L) 1 else 2)
            // take only caps the list: a style-1 tab with 10 entries passes 4, one with 2 passes
            // 2, and a null list stays null.
            rv.adapter = AiSearchListAdapter(activity, listener, tabItem.type,tabItem.list?.take( if (tabItem.style == 1L) 4 else 8))
            rv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            views.add(rv)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(views[position])
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A cached page can still be attached to a container from an earlier instantiation, and
        // addView would throw if it still had a parent.
        val parent = (views[position].parent as? ViewGroup)
        parent?.removeView(views[position])
        container.addView(views[position])
        return views[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        //强制刷新页面，可直接用于删除item
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}

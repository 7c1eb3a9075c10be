/*
 * Builds a two-page pager of icon grids from a SmallIconPlan. Page 0 shows screen1's icons and
 * page 1 shows screen2's, each in its own five-column RecyclerView driven by a
 * DFunctionAreasGridAdapter. All page views are created once in init and then reused. As a result,
 * instantiateItem only attaches a stored view and destroyItem only detaches it.
 */
package com.baidu.homework.feature.home.pages.feed.header.adapter

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.baidu.homework.common.net.model.v1.Home_indexv3

import kotlin.math.ceil

class DFunctionAreasPagerAdapter(activity: FragmentActivity, iconPlan: Home_indexv3.SmallIconPlan?): PagerAdapter() {

    val pageViews : MutableList<View> by lazy { mutableListOf<View>() }

    /**
     * Both counts are the ceiling of list size over five, and each stays at 1 when the plan,
     * screen or list is null. For example, 7 icons give ceil(7/5f) = 2, and an empty list gives 0.
     */
    var screen1PageCount = 1
    var screen2PageCount = 1

    init {
        // 初始化 2 个 viewpager View
        for (i in 0..1) {

            val recyclerView = RecyclerView(activity).apply {
                layoutManager = GridLayoutManager(activity, 5)
                isVerticalScrollBarEnabled = false //隐藏滚动条
                overScrollMode = View.OVER_SCROLL_NEVER //取消滚动到边缘的辉光效果
            }
            val items = mutableListOf<Home_indexv3.SmallIconPlan.Screen1.IconListItem>()
            // A missing plan, screen or list leaves items empty, so that page is still added but
            // shows no icons.
            when (i) {
                0 -> {
                    iconPlan?.screen1?.iconList?.also { list ->
                        screen1PageCount = ceil(list.size / 5f).toInt()
                        items.addAll(list)
                    }
                }
                1 -> {
                    iconPlan?.screen2?.iconList?.also { list ->
                        screen2PageCount = ceil(list.size / 5f).toInt()
                        items.addAll(list)
                    }
                }
                else -> {}
            }

            // The grid adapter is filled before it is assigned, so the RecyclerView receives its
            // data together with the adapter.
            recyclerView.adapter = DFunctionAreasGridAdapter(activity).apply {
                this.items.clear()
                this.items.addAll(items)
                notifyDataSetChanged()
            }
            // The index in pageViews is the pager position: 0 for screen1 and 1 for screen2.
            pageViews.add(recyclerView)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(pageViews[position])
    }

    override fun getCount(): Int {
        return pageViews.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // 判断是否被其他 viewpager 使用, 避免崩溃
        (pageViews[position].parent as? ViewGroup)?.removeView(pageViews[position])
        container.addView(pageViews[position])
        return pageViews[position]
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
     * recreate it; instantiateItem then re-attaches the same stored view.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}

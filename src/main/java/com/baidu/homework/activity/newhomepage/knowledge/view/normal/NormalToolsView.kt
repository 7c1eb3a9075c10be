/*
 * Shows NormalToolItem entries as a two-column, non-scrolling grid inside an inflated FrameLayout.
 * Callers must call onCreate with an Activity before setDefaultData or work; onCreate stores the
 * activity and builds the list, decoration, layout manager and adapter. Until then mAdapter is
 * null, so both data calls do nothing. work hides the whole view when fewer than two items arrive
 * and otherwise shows it and passes the list on; setDefaultData fills it from
 * NormalToolsDataSource. Each public method first consults PatchProxy with its own id.
 */
package com.baidu.homework.activity.newhomepage.knowledge.view.normal

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.knowledge.view.recommend.NormalToolItem
import com.baidu.homework.activity.newhomepage.widget.SpaceItemDecoration
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.utils.SafeScreenUtil

class NormalToolsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private var mActivity: Activity? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: NormalToolsViewAdapter? = null

    init {
        // With attachToRoot true, the layout's views become children of this FrameLayout, so
        // initView can find the list with findViewById.
        LayoutInflater.from(context).inflate(R.layout.layout_home_normal_tools, this, true)
    }

    fun onCreate(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity),
                this,
                changeQuickRedirect,
                false,
                4695,
                arrayOf(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) return

        // Order matters: initView builds the adapter from mActivity, so the activity must be set
        // first or mAdapter stays null.
        setActivity(activity)
        initView()
    }

    private fun setActivity(activity: Activity) {
        mActivity = activity
    }

    private fun initView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                4696,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return

        mRecyclerView = findViewById<RecyclerView>(
            R.id.home_page_normal_tool_list
        )

        // Vertical scrolling is turned off, and nested scrolling is disabled below, so the grid
        // lays out every row and an enclosing scrolling parent does the scrolling.
        val gridLayoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mRecyclerView?.addItemDecoration(
            SpaceItemDecoration(
                SafeScreenUtil.dp2px(10f),
                SafeScreenUtil.dp2px(8f)
            )
        )
        mRecyclerView?.setLayoutManager(gridLayoutManager)
        mAdapter = mActivity?.let { NormalToolsViewAdapter(it) }
        mRecyclerView?.setAdapter(mAdapter)
        mRecyclerView?.setNestedScrollingEnabled(false)
    }

    fun setDefaultData() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                4697,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return

        // Visibility is not touched here, so if an earlier work call hid the view, it stays hidden
        // after the defaults load.
        val dataList = NormalToolsDataSource.defaultTools()
        mAdapter?.setItems(dataList)
    }

    fun work(normalList: List<NormalToolItem>) {

        if (PatchProxy.proxy(
                arrayOf<Any>(normalList),
                this,
                changeQuickRedirect,
                false,
                4698,
                arrayOf<Class<*>>(List::class.java),
                Void.TYPE
            ).isSupported
        ) return

        // Fewer than two items, including an empty list, hides the view without updating the
        // adapter. For example, one item sets the view to GONE and the adapter keeps whatever it
        // showed before.
        if (normalList.size < 2) {
            setVisibility(View.GONE)
            return
        }
        setVisibility(View.VISIBLE)

        mAdapter?.setItems(normalList)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

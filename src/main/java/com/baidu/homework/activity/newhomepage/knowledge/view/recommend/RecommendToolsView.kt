/*
 * A frame that inflates its layout when constructed and shows recommended tools. onCreate must run
 * before work, because it stores the activity and builds the ToolsAdapter from the list container
 * and RecommendToolsConfig's default tools. work hides the whole view for short lists and
 * otherwise hands the list to the adapter.
 */
package com.baidu.homework.activity.newhomepage.knowledge.view.recommend

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.homework.R

class RecommendToolsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private var mActivity: Activity? = null
    private var mAdapter: ToolsAdapter? = null
    private var mToolsContainer: FrameLayout? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_recommend_tools, this, true)
    }

    fun onCreate(activity: Activity) {
        setActivity(activity)
        initView()
    }

    fun work(recommendList: List<NormalToolItem>) {
        // An empty or one-item list hides the view; two or more show it.
        if (recommendList.size < 2){
            this.visibility = GONE
            return
        }
        this.visibility = VISIBLE
        // Before onCreate the adapter is null, so the list is dropped although the view becomes
        // visible.
        mAdapter?.setItems(recommendList)
    }

    private fun setActivity(activity: Activity) {
        this.mActivity = activity
    }

    private fun initView() {
        mToolsContainer = findViewById(R.id.home_page_recommend_tool_list)
        mToolsContainer?.let { container ->
            mAdapter = mActivity?.let {
                // No adapter is made if no activity was set.
                ToolsAdapter(it, container as ViewGroup, RecommendToolsConfig.getDefaultTools().toMutableList())
            }
            mAdapter?.start()
        }
    }
}

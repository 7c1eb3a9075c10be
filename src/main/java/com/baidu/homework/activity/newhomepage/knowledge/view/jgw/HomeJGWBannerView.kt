/*
 * Shows JgwItem entries as horizontally swiped pages of up to two rows by five columns, with a
 * page indicator. onCreate must run before work: it stores the activity, links the indicator to
 * the pager and creates the adapter. Without it, mAdapter stays null and bindData's submit is
 * silently skipped. work hides the whole view for an empty list; otherwise it sizes the pager to
 * the needed rows and hands the items to the adapter.
 */
package com.baidu.homework.activity.newhomepage.knowledge.view.jgw

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.widget.PagerIndicatorView
import com.dradenor.parent.utils.SafeScreenUtil
import kotlin.math.ceil

/**
 * 金刚位ViewPager2，自定义PagerIndicatorView
 */
class HomeJGWBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var mJGWViewPager: ViewPager2? = null

    private var mJGWIndicatorView: PagerIndicatorView? = null

    private var mActivity: Activity? = null

    private var mAdapter: HomePageJGWAdapter? = null

    private fun initView() {
        mJGWViewPager = findViewById(R.id.home_jgw_pager)
        mJGWIndicatorView = findViewById(R.id.home_jgw_indicator)
        mJGWIndicatorView?.setViewPager(mJGWViewPager)
        mActivity?.let {
            mAdapter = HomePageJGWAdapter(mActivity!!)
            mJGWViewPager?.adapter = mAdapter
        }
    }


    init {
        // Inflating here means the pager and indicator already exist when onCreate looks them up.
        LayoutInflater.from(context).inflate(R.layout.layout_home_jgw_tools, this, true)
    }

    private fun bindData(jgwItems: List<JgwItem>) {
        // 更新ViewPager的高度
        val rowCount = ceil(jgwItems.size / JGW_COLUMNS.toFloat()).toInt().coerceAtMost(JGW_ROWS)
        updateViewPagerHeight(rowCount)
        // 将数据通道给adapter
        mAdapter?.submitPagedItems(jgwItems) {
            // Runs once the pages are committed; more than 10 items means a second page exists, so
            // only then is the indicator shown.
            if (jgwItems.size > 10) {
                mJGWIndicatorView?.visibility = View.VISIBLE
            } else {
                mJGWIndicatorView?.visibility = View.GONE
            }
        }
    }


    /**
     * 动态控制ViewPager2的高度
     */
    private fun updateViewPagerHeight(rowCount: Int) {
        if (rowCount <= 0) return
        val itemHeight = resources?.getDimensionPixelSize(R.dimen.home_jgw_item_height)
            ?: SafeScreenUtil.dp2px(61f)
        // For 2 rows this is two item heights plus one ROW_SPACE gap between them.
        val totalHeight = itemHeight * rowCount + ROW_SPACE * (rowCount - 1)

        val layoutParams = mJGWViewPager?.layoutParams
            ?: LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.height = totalHeight
        mJGWViewPager?.layoutParams = layoutParams
    }

    fun onCreate(activity: Activity) {
        this.mActivity = activity
        initView()
    }

    fun work(list: List<JgwItem>) {
        if (list.isEmpty()) {
            //隐藏
            visibility = GONE
        } else {
            //显示
            visibility = VISIBLE
            bindData(list)
        }
    }

    companion object {
        const val JGW_COLUMNS = 5
        const val JGW_ROWS = 2
        private val ROW_SPACE = SafeScreenUtil.dp2px(8f)

        @JvmName("getRowSpace")
        fun getRowSpace(): Int = ROW_SPACE
    }
}

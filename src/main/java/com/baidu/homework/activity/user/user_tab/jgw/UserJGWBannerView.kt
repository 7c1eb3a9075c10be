/*
 * A frame view for a banner with a title, a "more" label, an optional mall icon and a horizontal
 * list of entries, all filled from one SpecialRegion. onCreate must come first: it keeps the
 * activity, looks up the child views and builds the list adapter. work then binds a region: it
 * hides the whole banner when the region has no entries, otherwise fills the views, hands the
 * entries to the adapter and logs an event. Taps on the "more" area pass through a throttled
 * listener to jumpMorePage, which opens subTitleUri through ADXClickHelper and logs whether a mall
 * URL was present.
 */
package com.baidu.homework.activity.user.user_tab.jgw

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.homework.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.stat2.StatisticsLogger
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.KsnapiKnowledgeUcenter
import com.syronix.imp.splash.ADXClickHelper
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.SafeScreenUtil
import kotlin.jvm.JvmOverloads

/**
 * 我的tab 教管位
 */
@SuppressLint("ViewConstructor")
class UserJGWBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var mTitleView: TextView? = null
    private var mArrowTextView: TextView? = null
    private var mMallIconView: RecyclingImageView? = null
    private var mRecyclerView: RecyclerView? = null
    private var mMoreClickAreaView: View? = null
    private var mMoreContainer: View? = null
    private var mAdapter: UserPageJGWAdapter? = null
    private var mActivity: Activity? = null
    private var mSpecialRegion: KsnapiKnowledgeUcenter.SpecialRegion? = null

    companion object {
        /**
         * Number of entries that fit across the screen; the adapter divides the usable width by
         * it.
         */
        const val ITEM_COUNT = 4
        /**
         * 16 dp in pixels, converted once when the companion is set up; the adapter subtracts it
         * twice, once per side.
         */
        val MARGIN: Float = SafeScreenUtil.dp2px(16f).toFloat()
    }

    init {
        // The layout is attached straight to this frame, but the fields stay null until onCreate
        // calls initView.
        LayoutInflater.from(context).inflate(R.layout.view_user_jgw_banner_item, this, true)
    }

    private fun initView() {
        mTitleView = findViewById(R.id.setting_card_title)
        mArrowTextView = findViewById(R.id.more_text_dui_hao)
        mRecyclerView = findViewById(R.id.user_jgw_list_view)
        mMoreContainer = findViewById(R.id.tvMoreContainer)
        mMallIconView = findViewById(R.id.mall_icon)
        mMoreClickAreaView = findViewById(R.id.more_container) //“更多”区域
        // Each banner has its own listener, so the click window is kept per banner.
        mMoreClickAreaView?.setOnClickListener(ThrottledClickListener(banner = this))
        mRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter is only built when an activity was stored, so if work runs before onCreate,
        // the entries are not shown, and the safe calls keep this from failing.
        mActivity?.let {
            mAdapter = UserPageJGWAdapter(it)
            mRecyclerView?.adapter = mAdapter
        }
    }

    private fun jumpMorePage() {
        val subTitleUri = mSpecialRegion?.subTitleUri
        if (!subTitleUri.isNullOrEmpty()) {
            // Needs the view's context to be an Activity, or the cast fails.
            ADXClickHelper.ClickContext(context as Activity, 8, subTitleUri).isPreClickHandled()
            // Logs "1" when a mall URL is set and "0" otherwise; with an empty subTitleUri a tap
            // does nothing.
            StatisticsLogger.logEvent(
                "F63_003",
                "mall_icon",
                if (mSpecialRegion?.mallUrl.isNullOrEmpty()) "0" else "1",
            )
        }
    }

    // Ignores clicks that follow the previous accepted one within 800 ms
    private class ThrottledClickListener(
        private val banner: UserJGWBannerView
    ) : OnClickListener {
        /**
         * elapsedRealtime counts from boot, so starting at 0 lets the first tap through.
         */
        private var lastClick = 0L

        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            // E.g. a tap accepted at 10000 ms, then taps at 10500 (dropped, 500 is not over 800)
            // and 10801 (accepted); dropped taps don't move the window.
            if (now - lastClick > 800) {
                lastClick = now
                banner.jumpMorePage()
            }
        }
    }

    fun onCreate(activity: Activity) {
        mActivity = activity
        initView()
    }

    /**
     * Stores the region first, so jumpMorePage reads it even when the banner ends up hidden.
     */
    fun work(specialRegion: KsnapiKnowledgeUcenter.SpecialRegion) {
        mSpecialRegion = specialRegion
        val items = specialRegion.list
        // Null or empty entries hide the banner and return early, leaving the title, label, icon
        // and adapter as they were.
        if (items.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        mTitleView?.text = specialRegion.title

        // 更多文案太长，进行截取
        val subTitle = specialRegion.subTitle
        if (!subTitle.isNullOrEmpty()) {
            mArrowTextView?.visible()
            // E.g. a 13-character subtitle shows its first 10 characters plus "...", while one of
            // exactly 10 shows as is.
            mArrowTextView?.text = if (subTitle.length > 10) {
                "${subTitle.subSequence(0, 10)}..."
            } else {
                subTitle
            }
        } else {
            mArrowTextView?.gone()
        }

        val mallUrl = specialRegion.mallUrl
        //商城入口
        if (!mallUrl.isNullOrEmpty()) {
            mMallIconView?.visible()
            mMallIconView?.bind(specialRegion.mallUrl)
            log("F63_009")
        } else {
            mMallIconView?.gone()
        }

        // The gradient only appears when both the label and the mall icon are shown.
        if (!subTitle.isNullOrEmpty() && !mallUrl.isNullOrEmpty()) {
            mMoreContainer?.setBackgroundResource(R.drawable.base_white_round5_second_gradient)
        } else {
            mMoreContainer?.background = null
        }
        // The whole list is redrawn, since the adapter gets a new list with no per-item diff.
        mAdapter?.items = items
        mAdapter?.notifyDataSetChanged()
        StatisticsLogger.logEvent("F63_001")
    }

}

/*
 * Drives a RecyclerView of home feed entries stored in items. getItemViewType turns each entry
 * into a view type: plain entries use their modelStyle, ADX ads with a holder factory get a
 * remapped type above 1000, and ADX ads without one get 101. onCreateViewHolder reads those types
 * back through viewDataByType, so a remapped type must be produced by getItemViewType before its
 * holder is created. onBindViewHolder binds plain holders directly and rebuilds the pager of
 * carousel ad holders, and onViewRecycled releases each holder it recycles.
 */
package com.baidu.homework.feature.home.pages.feed.list.adapter

import android.util.SparseArray
import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import ad.splash2.FeedViewHolderFactory
import collect.ListUtils2
import com.android.volley.toolbox.c_2
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemPresenter
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.activity.newhomepage.a_home.holder.ADNewBaseHolder
import com.baidu.homework.activity.newhomepage.a_home.holder.AHPBaseHolder
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper.HomeTabBean
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectDelayedAction
import com.baidu.homework.feature.home.components.feed.DefaultHolder
import com.baidu.homework.feature.home.pages.feed.list.FeedEventListener
import com.baidu.homework.feature.home.pages.feed.list.holder.ADCardComplexPageHolder
import com.baidu.homework.feature.home.pages.feed.list.holder.HPDefaultFullHolder
import com.baidu.homework.feature.home.pages.feed.list.holder.HPFeedbackHolder
import com.baidu.homework.feature.home.pages.feed.list.holder.HPHotTopicHolder
import com.baidu.homework.feature.home.pages.feed.list.holder.HPImageHolder
import com.baidu.homework.feature.home.pages.feed.list.holder.HPNormalFooterHolder
import com.baidu.homework.feature.home.pages.feed.list.holder.HPPublishHolder
import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder
import com.syronix.imp.splash.nativ.ADXAdItem
import com.syronix.imp.splash.nativ.AdItem
import com.dradenor.parent.utils.SafeScreenUtil
import com.meituan.robust.ChangeQuickRedirect
import java.util.concurrent.atomic.AtomicInteger

class DFeedListAdapter(
    val activity: FragmentActivity,
    val mPresenter: AskFeedItemPresenter,
    val homeTabBean: HomeTabBean?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var listener: FeedEventListener? = null
    @JvmField
    val items = ArrayList<HPListItem>()
    /**
     * Half of the screen width less 22dp, truncated; if 22dp is 66px, a 1080px screen gives (1080
     * - 66) / 2 = 507.
     */
    var itemWidth = ((SafeScreenUtil.getRealScreenWidth(activity) - DisplayUtils.dpToPx(activity, 22f)) / 2F).toInt()
    /**
     * 将ADX提供的ViewType转换为自己的ViewType，确保一一对应。
     */
    val viewTypeCounter = AtomicInteger(0) // 自定义增量计数器，用于生成唯一ViewType
    /**
     * Maps each remapped type to the factory that first produced its ADX type; later factories
     * with the same ADX type are not stored.
     */
    val viewDataByType = SparseArray<FeedViewHolderFactory>() // 存储ViewData对象
    /**
     * Maps an ADX view type to its remapped type; a missing key reads as 0, which getItemViewType
     * treats as not yet assigned.
     */
    val viewTypeById = SparseIntArray() // 存储ViewType ID

    /**
     * Out-of-range positions are ignored, and a removal refreshes the whole list rather than one
     * row.
     */
    fun removeItem(position: Int) {
        if (position < 0 || position >= items.size) return
        items.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Only the first entry is checked: when it has style 5 (the HPPublishHolder type) and upload
     * status 1 or 2, a CorrectDelayedAction is posted 3 s later; nothing is posted if the
     * presenter has no recycler view.
     */
    fun checkPublishUploading() {
        val isPublish = ListUtils2.firstOrNull(items)?.listItem?.modelInfo?.modelStyle == 5
        val isUploading = ListUtils2.firstOrNull(items)?.listItem?.publishResultEvent?.uploadStatus == 1
                || ListUtils2.firstOrNull(items)?.listItem?.publishResultEvent?.uploadStatus == 2
        if (isPublish && isUploading) {
            mPresenter.recyclerView?.postDelayed(CorrectDelayedAction(this, 4), 3000L)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val homeListItem: HPListItem? = items[position]
        if (homeListItem == null) {
            return 0
        }
        // The first item of the first wrapper decides the type: an ADX item with a factory gets a
        // remapped type, one without a factory gets 101, and any other ad item gets 0.
        if (!homeListItem.adItemWrappers.isNullOrEmpty() && homeListItem.adItemWrappers?.get(0) != null) {
            val adChannelItem = homeListItem.adItemWrappers!![0]
            val adData = adChannelItem.items.firstOrNull()
            if (adData is ADXAdItem) {
                val viewData = adData.viewData as FeedViewHolderFactory?
                return if (viewData != null) {
                    val actualType = viewData.viewType
                    var uniqueType = viewTypeById[actualType]
                    // Types are handed out from 1001 upward, so the first two distinct ADX types
                    // become 1001 and 1002 and keep those numbers for the adapter's life.
                    if (uniqueType == 0) {
                        uniqueType = 1000 + viewTypeCounter.incrementAndGet()
                        viewTypeById.put(actualType, uniqueType)
                        viewDataByType.put(uniqueType, viewData)
                    }
                    uniqueType
                } else {
                    101
                }
            }
            return 0
        }
        // Styles 1 to 6 select the holders in onCreateViewHolder; a missing style gives 0.
        return homeListItem.listItem?.modelInfo?.modelStyle ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast, and the one in onViewRecycled, need every holder to be an AHPBaseHolder.
        val baseHolder = holder as AHPBaseHolder
        if (baseHolder !is ADNewBaseHolder) {
            // The computed column width goes to non-ad holders through their viewType property.
            baseHolder.viewType = itemWidth
            baseHolder.homeTabBean = homeTabBean
            baseHolder.bindData(position, items[position])
            return
        }
        val homeListItem: HPListItem? = items[position]
        if (homeListItem == null || homeListItem.adItemWrappers.isNullOrEmpty()) {
            return
        }
        if (baseHolder is ADCardComplexPageHolder) {
            // 轮播样式：重新绑定ViewPager的数据与监听
            val wrapper = homeListItem.adItemWrappers!![0]
            val pageAdapter = baseHolder.adapter
            val viewPager = baseHolder.pager
            // The page listener stays detached while the pager's data is replaced and is attached
            // again as the last step.
            viewPager?.setOnPageChangeListener(null)
            if (!wrapper?.items.isNullOrEmpty()) {
                baseHolder.adItems = wrapper?.items as ArrayList<AdItem>
            }
            // Removing before adding keeps at most one attach listener from this holder, however
            // often it is rebound.
            if (!baseHolder.isAdShowed()) {
                baseHolder.itemView.removeOnAttachStateChangeListener(baseHolder)
                baseHolder.itemView.addOnAttachStateChangeListener(baseHolder)
            }
            baseHolder.itemView.setOnClickListener(baseHolder)
            val adItems = baseHolder.adItems
            // The list is cleared even when the holder has no ad items, leaving an empty pager
            // instead of stale pages.
            pageAdapter.adItems.clear()
            if (!adItems.isNullOrEmpty()) {
                pageAdapter.adItems.addAll(adItems)
            }
            pageAdapter.notifyDataSetChanged()
            baseHolder.pagerView.setPagerAdapter(pageAdapter)
            viewPager?.postDelayed(c_2(baseHolder, 3), 100L)
            viewPager?.setOnPageChangeListener(baseHolder.pageChangeListener)
        } else {
            baseHolder.bindData(position, homeListItem)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType >= 1000) { // 处理ADX作为FeedList的广告位
            val viewData = viewDataByType.get(viewType)
            // ADX's own type 300001 gets the carousel holder.
            if (viewData?.viewType == 300001) {  // 整图多卡轮播 维度的样式特殊处理
                return ADCardComplexPageHolder(viewGroup, activity, mPresenter)
            }
            var viewHolder = viewData.createFeedViewHolder(viewGroup, activity, mPresenter)
            // A null from the factory gets one more attempt; a second null, or a holder that is
            // not an AHPBaseHolder, falls back to DefaultHolder.
            if (viewHolder == null) {
                viewHolder = viewData.createFeedViewHolder(viewGroup, activity, mPresenter)
            }
            return if (viewHolder is AHPBaseHolder) {
                viewHolder
            } else {
                DefaultHolder(activity)
            }
        } else if (viewType == 101) {
            return HPDefaultFullHolder(activity, 2131493136, viewGroup)
        } else {
            // Type 0 and any unlisted style fall through to DefaultHolder.
            return when (viewType) {
                1 -> HPVideoHolder(activity, viewGroup, mPresenter, listener)
                2 -> HPNormalFooterHolder(2131493137, activity, null, mPresenter)
                3 -> HPImageHolder(viewGroup, activity, mPresenter)
                4 -> HPFeedbackHolder(viewGroup, activity, mPresenter)
                5 -> HPPublishHolder(viewGroup, activity, mPresenter)
                6 -> HPHotTopicHolder(activity, viewGroup, mPresenter, listener)
                else -> DefaultHolder(activity)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val baseHolder = holder as AHPBaseHolder
        super.onViewRecycled(baseHolder)
        baseHolder.release()
    }
}

/*
 * Shows a native feed ad inside a list row by hosting a second view holder, built by the ad's
 * FeedViewHolderFactory, in a FrameLayout. bindData keeps that inner holder while the factory's
 * viewType stays the same, and destroys and rebuilds it when the type changes. Empty items or a
 * missing holder collapse the container. After a successful bind, the row registers with
 * LifeCycleManager so that resume and destroy calls reach the inner ADNewBaseHolder. Visibility
 * changes drive ad exposure, and window attach and detach post or cancel the optional
 * attachRunnable.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import com.syronix.knowledge.R
import ad.splash2.FeedViewHolderFactory
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import lifecycle.LifeCycleListener
import lifecycle.LifeCycleManager
import com.baidu.homework.activity.newhomepage.a_home.holder.ADNewBaseHolder
import com.baidu.homework.activity.search.newsearchv3.whole.DeferredActionRunnable
import com.baidu.homework.base.AppContext
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.pages.knowledge.Knowledge2Fragment
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.EmptyAdItem

/**
 * 原生广告Holder
 *
 * 负责处理各种不同广告数据的展示和销毁。
 */
class KnImpNativeViewHolder(
    context: FragmentActivity,
    group: ViewGroup,
    private val lifeCycleManager: LifeCycleManager,
    private val attachRunnable: DeferredActionRunnable?,
) : KnBaseViewHolder(
    R.layout.diff_util_knowledge_imp_layout,
    context,
    group
), LifeCycleListener, View.OnAttachStateChangeListener {

    private val topPadding = DisplayUtils.dpToPx(AppContext.context, 16f) // 广告容器上下padding(px)
    /**
     * Ten pixels more than topPadding, so 48 px at density 3 gives 58. It backs getSpanSize and
     * itemHeight, while the container's bottom padding at bind time uses topPadding.
     */
    private val bottomPadding = topPadding + 10
    private val itemHeight = bottomPadding

    private val adContainer: FrameLayout = itemView.findViewById(R.id.imp_native_ad_container)

    /**
     * Replaced only when the bound ad's viewType differs from the last one, and the previous
     * holder is destroyed first.
     */
    private var currentHolder: RecyclerView.ViewHolder? = null // 当前ad类型对应的holder

    private var adViewData: FeedViewHolderFactory? = null // 当前广告对应信息

    init {
        itemView.addOnAttachStateChangeListener(this)
    }

    override fun bindData(position: Int, listData: KnowledgeItem) {
        if (listData !is KnowledgeItem.AdKnowledgeItem) return
        val adItem = listData.adItem
        val adViewData = adItem.getViewData()
        val feedAdViewData = if (adViewData is FeedViewHolderFactory) adViewData else null
        // For example, if the last viewType was 3 and the new one is 3, the inner holder is kept;
        // a new viewType of 5 destroys it and builds another. View data that is not a
        // FeedViewHolderFactory leaves adViewData null, so currentHolder becomes null and the row
        // collapses below.
        if (this.adViewData == null || this.adViewData?.viewType != feedAdViewData?.viewType) {
            this.adViewData = feedAdViewData
            // 释放老广告
            (currentHolder as? ADNewBaseHolder)?.onDestroy()
            // 申请新广告
            currentHolder = this.adViewData?.createViewHolder(activity, adContainer)
        }
        // Zero padding, no children and GONE leave the row taking no space, and returning here
        // also skips lifecycle registration.
        if (adItem is EmptyAdItem || currentHolder == null) {
            adContainer.setPadding(0, 0, 0, 0)
            adContainer.removeAllViews()
            adContainer.visibility = View.GONE
            return
        }
        // When the viewType matches but the factory instance differs, the item is pointed at the
        // retained factory so that item and row share one.
        if (feedAdViewData != null && feedAdViewData !== this.adViewData) {
            adItem.setViewData(this.adViewData)
        }
        (currentHolder as? ADNewBaseHolder)?.apply {
            adContainer.visibility = View.VISIBLE
            needExpose = this@KnImpNativeViewHolder.visible
            // Inside apply, itemView is the inner holder's view, not this row's.
            val containerView = itemView
            // True only when the inner view is already the container's first child, so rebinding
            // the same ad skips re-adding it.
            val showed = if (adContainer.childCount > 0 && adContainer.getChildAt(0) == containerView) {
                true
            } else {
                false
            }
            // 1. containerView 没被 adContainer 包裹
            if (!showed) {
                adContainer.removeAllViews()
                // 2. 改变 adContainer padding,并加入 adContainer
                val paddingLeft = adContainer.paddingLeft
                val paddingRight = adContainer.paddingRight
                // Keeps the left and right padding and restores 16dp top and bottom after the
                // empty path zeroed them.
                adContainer.setPadding(paddingLeft, topPadding, paddingRight, topPadding)
                adContainer.addView(this.itemView)
            }
            // 3. 绑定广告数据
            this.bindAdItem(position, adItem)
            // 4. 注册生命周期
            lifeCycleManager.register(this@KnImpNativeViewHolder)
            Knowledge2Fragment.markBubbleShown()
            return
        }
    }

    override fun getViewType(): Int {
        return itemHeight
    }

    override fun getSpanSize(): Int {
        return bottomPadding
    }

    /**
     * needExpose follows visibility either way; exposeAd runs only on becoming visible, and
     * nothing happens without an ADNewBaseHolder.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        val adHolderItem = currentHolder as? ADNewBaseHolder ?: return
        adHolderItem.needExpose = visible
        if (!visible) return
        adHolderItem.exposeAd()
    }

    override fun onResume() {
        (currentHolder as? ADNewBaseHolder)?.onResume()
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        (currentHolder as? ADNewBaseHolder)?.onDestroy()
    }

    override fun onViewAttachedToWindow(view: View) {
        // Posting defers attachRunnable until after the current frame, and it is posted only while
        // the row is not yet marked visible.
        if (!visible) {
            attachRunnable?.let { itemView.post(it) }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        // Drops a still-pending post so it does not run after the row leaves the window.
        attachRunnable?.let { itemView.removeCallbacks(it) }
    }

}

/*
 * Shows a feed ad inside a knowledge-list row. bindData takes the FeedViewHolderFactory carried by
 * an AdxAdKnowledgeItem, builds an inner holder from it, puts that holder's view in ad_container
 * and binds the ad item. Visibility changes set the inner holder's exposure flag and expose the ad
 * when the row becomes visible. Resume and destroy from the LifeCycleManager are passed on. On
 * attach the optional impressionTask is posted unless the row is already visible, and detach
 * cancels it.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.a_home.holder.ADNewBaseHolder
import com.baidu.homework.activity.search.newsearchv3.whole.SwitchRunnable
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import ad.splash2.FeedViewHolderFactory
import lifecycle.LifeCycleListener
import lifecycle.LifeCycleManager

class KnBottomImpViewHolder(
    context: FragmentActivity,
    group: ViewGroup,
    private val lifeCycleMgr: LifeCycleManager,
    impressionTask: SwitchRunnable?
) : KnBaseViewHolder(R.layout.a_home_item_layout_kll_secondary_ai_chat, context, group), LifeCycleListener,
    View.OnAttachStateChangeListener {
    private var adHolder: RecyclerView.ViewHolder? = null
    private val container = itemView.findViewById<FrameLayout>(R.id.ad_container)
    private var adViewData: FeedViewHolderFactory? = null
    private val impressionTask: SwitchRunnable? = impressionTask

    init {
        itemView.addOnAttachStateChangeListener(this)
        container.setBackgroundColor(Color.parseColor("#F7F8FA"))
    }

    override fun bindData(pos: Int, listData: KnowledgeItem) {
        if (listData is KnowledgeItem.AdxAdKnowledgeItem) {
            val adxAdItem: com.syronix.imp.splash.nativ.AdItem = listData.adxAdItem
            val localAdItem = adxAdItem.viewData as? FeedViewHolderFactory
            // A new holder is built only when there is no factory yet or the view type differs;
            // the same type keeps the holder and just rebinds. A null factory on the new item also
            // counts as a change, which leaves adHolder null.
            if (adViewData == null || adViewData!!.viewType != localAdItem?.viewType) {
                adViewData = localAdItem
                if (adHolder is ADNewBaseHolder) {
                    (adHolder as ADNewBaseHolder).onDestroy()
                }
                adHolder = adViewData?.createViewHolder(activity, container)
            }
            // No inner holder, because the factory is missing or created nothing, so the container
            // is emptied and collapsed.
            if (adHolder == null) {
                container.setPadding(0, 0, 0, 0)
                container.removeAllViews()
                container.visibility = View.GONE
                return
            }

            // When the holder was kept, the item is given the factory actually in use, so both
            // refer to the same object.
            if (localAdItem != null && localAdItem !== adViewData) {
                adxAdItem.viewData = adViewData
            }
            if (adHolder is ADNewBaseHolder) {
                container.visibility = View.VISIBLE
                (adHolder as ADNewBaseHolder).needExpose = visible
                val innerView = (adHolder as ADNewBaseHolder).itemView
                // The view is re-added only when the container does not already show it, so a
                // rebind with the same view type skips the remove and add.
                val existView = container.childCount > 0 && container.getChildAt(0) === innerView
                if (!existView) {
                    container.removeAllViews()
                    container.addView((adHolder as ADNewBaseHolder).itemView)
                }
                (adHolder as ADNewBaseHolder).bindAdItem(pos, adxAdItem)
                // Registration happens only after an ADNewBaseHolder is bound, so lifecycle
                // callbacks reach this row only from then on.
                lifeCycleMgr.register(this)
            }
        }
    }

    override fun onVisibilityChanged(value: Boolean) {
        if (adHolder is ADNewBaseHolder) {
            (adHolder as ADNewBaseHolder).needExpose = value
            if (value) {
                (adHolder as ADNewBaseHolder).exposeAd()
            }
        }
    }

    override fun onResume() {
        if (adHolder is ADNewBaseHolder) {
            (adHolder as ADNewBaseHolder).onResume()
        }
    }

    override fun onPause() {}

    override fun onDestroy() {
        if (adHolder is ADNewBaseHolder) {
            (adHolder as ADNewBaseHolder).onDestroy()
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // A row that is already visible does not post the impression task.
        if (visible) {
            return
        }
        if (impressionTask != null) {
            itemView.post(impressionTask)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (impressionTask != null) {
            itemView.removeCallbacks(impressionTask)
        }
    }
}

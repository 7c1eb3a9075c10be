/*
 * Renders an ad row by asking SymeDorManager to render the ADX item's template into a FrameLayout
 * through a ContainerCallback, which shares this row's HiveViewController. Once the bubble flag is
 * set and an ad is attached, later binds resume the controller instead of rendering again. Empty
 * items collapse the container, and LifeCycleManager resume and pause calls are forwarded to the
 * controller.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import com.syronix.knowledge.R
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.symedor.SymeDorManager
import lifecycle.LifeCycleListener
import lifecycle.LifeCycleManager
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.pages.knowledge.Knowledge2Fragment
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.EmptyAdItem
import com.syronix.imp.splash.nativ.ADXAdItem
import home.knowledge.callbacks.ContainerCallback
import home.knowledge.callbacks.HiveViewController
import home.knowledge.callbacks.ImpResultCallback
import com.meituan.robust.ChangeQuickRedirect
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 知识页广告ViewHolder
 */
class KnImpViewHolder(
    context: FragmentActivity, group: ViewGroup,
    private val recyclerView: RecyclerView?,
    private val lifeCycleManager: LifeCycleManager
) : KnBaseViewHolder(
    R.layout.diff_util_knowledge_imp_layout, context, group
), LifeCycleListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    private val adContainer = itemView.findViewById<FrameLayout>(R.id.imp_native_ad_container)
    val adController: HiveViewController = HiveViewController()

    init {
        // Both flags start false so the first bind renders a template rather than resuming.
        adController.adAttached = false
        adController.resumed = false
    }

    override fun bindData(position: Int, listData: KnowledgeItem) {
        if (listData is KnowledgeItem.AdKnowledgeItem) {
            val adItem = listData.adItem
            if (adItem is EmptyAdItem) {
                adContainer.setPadding(0, 0, 0, 0)
                adContainer.removeAllViews()
                adContainer.visibility = View.GONE
                return
            }
            val resultCallback = ImpResultCallback()
            // For example, with the bubble shown and adAttached true, the existing ad is resumed;
            // if either is false, the template is rendered again.
            if (Knowledge2Fragment.bubbleShown && adController.adAttached) {
                adController.resume()
            } else {
                // Other non-empty ad item types render nothing.
                if (adItem is ADXAdItem) {
                    SymeDorManager.getInstance().renderTemplate(
                        activity, adItem.listItem,
                        ContainerCallback(adController, adContainer, resultCallback, recyclerView)
                    )
                }
            }
        }
        // Reached on every bind that does not return early, including binds of items that are not
        // ad items.
        lifeCycleManager.register(this)
    }

    override fun onResume() {
        adController.resume()
    }

    override fun onPause() {
        adController.pause()
    }

    override fun onDestroy() {
        // Removing from a CopyOnWriteArrayList does not disturb iterations already in progress
        // over the same list.
        val listeners: CopyOnWriteArrayList<LifeCycleListener> = lifeCycleManager.listeners
        if (listeners.contains(this)) {
            listeners.remove(this)
        }
    }

}

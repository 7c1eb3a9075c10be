/*
 * Shows an ad row by handing the item's ad to an AdHiveController, which loads it into the
 * fl_imp_container FrameLayout and also receives the activity and the RecyclerView. Empty ads
 * collapse the container instead. Binding registers the holder with the KnLifecycleDispatcher, so
 * start resumes the controller, stop releases it and destroy unregisters the holder. releaseAd
 * lets callers release the controller directly.
 */
package com.baidu.homework.activity.newhomepage.knowledge.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.newhomepage.a_home.holder.AdHiveController
import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListItem
import com.baidu.homework.activity.newhomepage.knowledge.view.KnLifecycleDispatcher
import com.baidu.homework.activity.newhomepage.knowledge.view.KnLifecycleListener
import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.EmptyAdItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.knowledge.R

class KnImpViewHolder(context: Activity, parent: ViewGroup, private val recyclerView: RecyclerView?, private val lifeCycleManager: KnLifecycleDispatcher) : KnBaseViewHolder(context, parent, R.layout.a_homepage_knowledge_list_imp_item), KnLifecycleListener {

    /**
     * One controller per holder, reused across binds, so every load goes through the same binder.
     */
    private val adViewBinder = AdHiveController()
    private val impContainer: FrameLayout = itemView.findViewById(R.id.fl_imp_container)
    override fun bindData(position: Int, item: KnowledgeListItem) {
        if (PatchProxy.proxy(arrayOf(position, item),
                        this,
                        changeQuickRedirect,
                        false,
                        4571,
                        arrayOf(Int::class.javaPrimitiveType, KnowledgeListItem::class.java),
                        Void.TYPE).isSupported) return

        if (item is KnowledgeListItem.AdItemData) {
            // This case returns before registering with the dispatcher, so a bind with an empty ad
            // adds no lifecycle listener.
            if (item.adItem is EmptyAdItem) {
                impContainer.setPadding(0, 0, 0, 0)
                impContainer.removeAllViews()
                impContainer.visibility = View.GONE
                return
            }
            // The ad is loaded into impContainer, and its completion callback goes to onAdLoaded
            // with a success flag.
            adViewBinder.load(item.adItem, activity, impContainer, recyclerView) {
                onAdLoaded(it)
            }
        }
        // This is reached for non-ad items too, so every bind except the empty-ad case registers
        // the holder.
        lifeCycleManager.addListener(this)
    }

    private fun onAdLoaded(success: Boolean) {
    }

    fun releaseAd() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        4572,
                        arrayOf<Class<*>>(),
                        Void.TYPE).isSupported) return
        adViewBinder.release()
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        4573,
                        arrayOf<Class<*>>(),
                        Void.TYPE).isSupported) return
        // Start resumes the controller for the ad loaded by the last bind.
        adViewBinder.resume()
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        4574,
                        arrayOf<Class<*>>(),
                        Void.TYPE).isSupported) return
        // Stop calls release, the same as releaseAd. In this class only bindData calls load.
        adViewBinder.release()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        4575,
                        arrayOf<Class<*>>(),
                        Void.TYPE).isSupported) return
        // Destroy only unregisters the holder; releasing the controller happens in onStop or
        // releaseAd.
        lifeCycleManager.removeListener(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

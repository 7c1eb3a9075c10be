/*
 * Hosts a rotating HomeMiddleBannerView for activity-list items and keeps the carousel in step
 * with list scrolling. The banner is created with the activity when the holder is built, and each
 * bind sets the banner info and starts the banner. On the first bind, a scroll listener is added
 * to rv that stops the banner while the list moves and restarts it when the list is idle. An
 * attach-state listener removes the scroll listener while the row is off the window and adds it
 * again on attach.
 */
package com.baidu.homework.activity.newhomepage.knowledge.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListItem
import com.baidu.homework.activity.newhomepage.knowledge.view.banner.HomeMiddleBannerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.knowledge.R

class KnMiddleBannerViewHolder(context: Activity, parent: ViewGroup, private val rv: RecyclerView?) : KnBaseViewHolder(context, parent, R.layout.a_homepage_knowledge_list_middle_banner) {

    private var scrollListener: RecyclerView.OnScrollListener? = null
    private val bannerView: HomeMiddleBannerView = itemView.findViewById(R.id.homepage_middle_banner)

    init {
        // onCreate runs once per holder, before any bindData call sets banner info.
        bannerView.onCreate(activity)
    }

    override fun bindData(position: Int, item: KnowledgeListItem) {
        if (PatchProxy.proxy(arrayOf(position, item),
                        this,
                        changeQuickRedirect,
                        false,
                        4576,
                        arrayOf(Int::class.javaPrimitiveType, KnowledgeListItem::class.java),
                        Void.TYPE).isSupported) return
        if (item is KnowledgeListItem.ActivityListData) {
            bannerView.setBannerInfo(item)
            // The banner is started on every bind, even mid-scroll; the scroll listener stops it
            // at the next state change.
            bannerView.onBannerStart()

            // This guard means the scroll and attach listeners are created and registered only
            // once per holder, although bindData runs on each rebind.
            if (scrollListener == null) {
                /**
                 * 列表滚动时暂停轮播，停止滚动后恢复
                 */
                scrollListener = object : RecyclerView.OnScrollListener() {

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, changeQuickRedirect, false, 4577, arrayOf(RecyclerView::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            bannerView.onBannerStart()
                        } else {
                            bannerView.onBannerStop()
                        }
                    }
                }
                // When rv is null the banner gets no scroll control, but it still starts on bind.
                rv?.addOnScrollListener(scrollListener!!)
                itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        scrollListener?.let {
                            // Removing before adding keeps rv from holding the listener twice if
                            // the row attaches while the listener is still registered.
                            rv?.removeOnScrollListener(it)
                            rv?.addOnScrollListener(it)
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        // Removal on detach keeps an off-window row from starting or stopping its
                        // banner as the list scrolls.
                        scrollListener?.let { rv?.removeOnScrollListener(it) }
                    }
                })
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

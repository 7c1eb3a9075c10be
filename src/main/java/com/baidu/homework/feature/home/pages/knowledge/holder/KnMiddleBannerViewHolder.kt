/*
 * Shows a banner whose playback follows the RecyclerView's scroll state: it starts on bind and
 * when scrolling goes idle, and stops while scrolling. The scroll listener is created on the first
 * matching bind, and it is removed and re-added as the row leaves and re-enters the window.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import com.syronix.knowledge.R
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.pages.knowledge.view.HomeMiddleBannerView

/**
 * 列表中间切换H图ViewHolder
 */
class KnMiddleBannerViewHolder(context: FragmentActivity, group: ViewGroup, private val recyclerView: RecyclerView?
) : KnBaseViewHolder(
    R.layout.diff_util_knowledge_middle_banner_layout, context, group
) {

    private val bannerView: HomeMiddleBannerView = itemView.findViewById(R.id.knowledge_middle_banner_view)

    private var scrollListener: RecyclerView.OnScrollListener? = null

    init {
        // Set up once per holder with the activity, before any bind.
        bannerView.onCreate(activity)
    }

    override fun bindData(position: Int, listData: KnowledgeItem) {
        if (listData is KnowledgeItem.ValueListBlockItem) {
            bannerView.setBannerInfo(listData)
            bannerView.onBannerStart()
            // Later binds only update the banner info and restart it, reusing the same listener.
            if (scrollListener == null) {
                scrollListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // 0 is RecyclerView.SCROLL_STATE_IDLE, so dragging and settling stop the
                        // banner.
                        if (newState == 0) {
                            bannerView.onBannerStart()
                        } else {
                            bannerView.onBannerStop()
                        }
                    }
                }
                recyclerView?.addOnScrollListener(scrollListener!!)
                itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        scrollListener?.let {
                            // Removing first keeps a single registration, since bind may already
                            // have added the listener before the row attached.
                            recyclerView?.removeOnScrollListener(it)
                            recyclerView?.addOnScrollListener(it)
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        // Stops an off-screen banner from being started or stopped by list
                        // scrolling.
                        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
                    }
                })
            }
        }
    }
}

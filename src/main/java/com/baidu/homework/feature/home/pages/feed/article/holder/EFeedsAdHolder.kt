/*
 * Shows or hides an ad slot row for SpacerItem entries in the article feed. When neither
 * shouldUseLatestVc nor the vip check is true, the row wraps its content, one AdContainer is kept
 * per holder, and an ExpressAdLoader fills the frame at a width derived from the screen. Otherwise
 * the ad is released and the row is collapsed to zero height. adManager is the state shared
 * between binds. releaseAd clears it, both when the row is hidden and when the host lifecycle
 * reports onDestroy through destroyObserver.
 */
package com.baidu.homework.feature.home.pages.feed.article.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.room.AdContainerFunction
import alrato.feed.ExpressAdLoader
import alrato.feed.Size
import dravobex.DravoBexStateChecker
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.search.newsearchv3.utils.AdContainer
import com.baidu.homework.activity.search.newsearchv3.utils.AdContainerListener
import com.baidu.homework.activity.search.newsearchv3.utils.VipStateChecker
import com.baidu.homework.activity.search.newsearchv3.utils.VisibilityWatcher
import com.syronix.knowledge.R
import com.dradenor.infra.commoncore.InitApplication
import app.display2.DisplayUtils
import app.feed2.FeedItem
import java.lang.ref.WeakReference

class EFeedsAdHolder(mContext: Context, group: ViewGroup) :
    EBaseFeedsHolder(mContext, group, R.layout.ic_item_article_feed_layout) {

    private val adContainer: FrameLayout = itemView.findViewById(R.id.ad_container)
    /**
     * Created on the first visible bind and reused on later binds. releaseAd sets it back to null,
     * so the next visible bind builds a fresh container.
     */
    private var adManager: AdContainer? = null
    /**
     * Added to the host lifecycle during each visible bind, so the ad container is reset when that
     * host is destroyed.
     */
    private val destroyObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            releaseAd()
        }
    }

    /**
     * Only SpacerItem rows are handled. Any other item leaves the row exactly as it was.
     */
    override fun bindData(position: Int, listData: FeedItem) {
        if (listData is FeedItem.SpacerItem) {
            // If either check is true, the else branch runs and the row is hidden.
            if (!DravoBexStateChecker.shouldUseLatestVc() && !VipStateChecker.INSTANCE.isVip()) {
                // If layoutParams is still null, the height is not touched and null is assigned
                // back.
                itemView.layoutParams = itemView.layoutParams?.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                itemView.visibility = View.VISIBLE
                (mContext as? ZybBaseActivity)?.let { activity ->
                    with(WeakReference(activity)) {
                        // Reusing the existing container keeps its loading flag and loader across
                        // rebinds of the same holder.
                        if (adManager == null) {
                            adManager = AdContainer(get(), adContainer)
                        }
                        // A new AdCallback is attached on every visible bind and replaces the
                        // previous one.
                        adManager!!.adHolder = AdCallback()
                        // Starts the ad request once per container while the host activity is alive
                        adManager?.let { manager ->
                            val hostActivity = manager.activity
                            val container = manager.container
                            // manager.loading stops a second request when the row is rebound. A
                            // null host activity still passes these checks.
                            if (!VipStateChecker.INSTANCE.isVip() && container != null &&
                                (hostActivity == null || !hostActivity.isDestroyed) &&
                                (hostActivity == null || !hostActivity.isFinishing) && !manager.loading
                            ) {
                                // The loader is created once per manager. Its container is set
                                // again before every request.
                                if (manager.adLoader == null) {
                                    manager.adLoader = ExpressAdLoader(hostActivity)
                                }
                                manager.adLoader?.container = container
                                manager.loading = true
                                @Suppress("UNCHECKED_CAST")
                                VisibilityWatcher.observeVisibility(container, AdContainerFunction(1) as (Boolean) -> Unit)
                                // Ad width is the screen width in dp minus 24
                                val application = InitApplication.getApplication()
                                // Without an application the requested size is 0 by 0. Example: a
                                // 1080 px wide screen at density 3 gives 360 dp, so the size
                                // becomes 336 by 100.
                                val size = if (application == null) {
                                    Size(0, 0)
                                } else {
                                    Size(
                                        DisplayUtils.pxToDp(
                                            application,
                                            DisplayUtils.getScreenMetrics(application).widthPixels.toFloat()) - 24, 100
                                    )
                                }
                                manager.adLoader?.load(manager.adSlotId, size, AdContainerListener(manager))
                            }
                        }
                        (itemView.context as LifecycleOwner).lifecycle.addObserver(destroyObserver)
                    }
                }
            } else {
                // Releasing before hiding drops the container, so a later visible bind starts a
                // new request instead of reusing the old one.
                releaseAd()
                // Setting zero height together with GONE makes the row take no space in the list.
                itemView.layoutParams = itemView.layoutParams?.apply {
                    height = 0
                }
                itemView.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing when no manager exists. Otherwise the manager is reset and the reference
     * cleared.
     */
    private fun releaseAd() {
        adManager?.reset()
        adManager = null
    }

    /**
     * Carries no per-instance state. An instance is handed to the manager as its adHolder.
     */
    class AdCallback {
        companion object {
            @JvmField
            var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        }
    }
}

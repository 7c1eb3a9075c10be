/*
 * Attaches a feed ad to a container view and later releases it. The bind method registers the
 * container for click and show callbacks, then places the ad's view, or a backup view, inside the
 * container. The destroy method drops the held ad, so the ad is destroyed at most once.
 */
package com.alrato.csj.half.reward

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.concurrent.futures.AdLogHelper
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import debug.DebugConfig

class CsjRewardAdViewController(
    private var feedAd: TTFeedAd?,
    private val onClick: () -> Unit,
    private val onExposure: () -> Unit,
    private val onMissingAdView: () -> Unit
) {
    /**
     * Returns false when no ad is held or no view can be found, and true after the view is added.
     */
    fun bind(container: FrameLayout): Boolean {
        val ad = feedAd ?: return false
        // A failed registration is logged only in debug builds, and binding still goes on.
        runCatching {
            ad.registerViewForInteraction(
                container,
                container,
                object : TTNativeAd.AdInteractionListener {
                    override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                        onClick()
                    }

                    // Normal clicks and creative clicks both go to the same onClick.
                    override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                        onClick()
                    }

                    override fun onAdShow(ad: TTNativeAd?) {
                        onExposure()
                    }
                }
            )
        }.onFailure { throwable ->
            if (DebugConfig.debugEnabled) {
                AdLogHelper.a("CSJ reward registerViewForInteraction error: ", throwable.message)
            }
        }

        // When the ad has no view of its own, the SDK's backup view is used instead.
        val adView = ad.adView ?: TTAdSdk.getEcMallBackUpView()
        if (adView == null) {
            onMissingAdView()
            return false
        }
        (adView.parent as? ViewGroup)?.removeView(adView)
        // The view is first detached from any earlier parent because Android refuses to add a view
        // that already has one.
        container.addView(adView)
        return true
    }

    fun destroy() {
        // Nulling the field first turns repeat calls into no-ops and makes a later bind return
        // false. Errors from destroy are printed and not rethrown.
        feedAd?.let { ad ->
            feedAd = null
            runCatching { ad.destroy() }.onFailure { it.printStackTrace() }
        }
    }
}

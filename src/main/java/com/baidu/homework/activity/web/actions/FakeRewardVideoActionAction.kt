/*
 * Answers a web page's request to show a reward video ad. It checks that the activity is alive and
 * that RewardVideoGate allows a video for the requested page, and shows a failure toast otherwise.
 * It then picks an ad id for that page and starts a SplashAdLoader through a RewardAdListener,
 * which holds both the activity and the loader. PatchProxy checks in front of the whole action,
 * each ad id choice and the load step let a patch replace that step. The callback is never called.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import ad.reward.RewardAdListener
import ad.reward.RewardVideoGate
import ad.SplashAdLoader
import app.ui4.ActivityUtils
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.toast.ToastUtils
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import stats.LoginManager

@FeAction(name = "fakeRewardVideoAction")
class FakeRewardVideoActionAction : WebAction() {
    /**
     * Key in the request that names the page asking for the video.
     */
    private val PAGE = "page"

    override fun onAction(activity: Activity?, jsonObject: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if(PatchProxy.proxy(
                arrayOf(activity, jsonObject, returnCallback),
                this,
                changeQuickRedirect,
                false,
                13893,
                arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // A destroyed activity fails early, with the same toast the gate check uses below.
        if (ActivityUtils.isActivityDestroyed(activity)) {
            ToastUtils.showToast("视频拉取失败，请稍后再试")
            return
        }

        // A null request or a missing "page" gives an empty string, which matches neither page
        // name and so fails the gate check below.
        val page = jsonObject?.optString(PAGE) ?: ""
        // Only the two page names in the companion object can pass this check.
        val canShowVideo = when (page) {
            PAGE_SNAP_SEARCH -> RewardVideoGate.canShowSnapSearch()
            PAGE_PREVIEW -> RewardVideoGate.canShowVideoPreview()
            else -> false
        }
        if (!canShowVideo) {
            ToastUtils.showToast("视频拉取失败，请稍后再试")
            return
        }

        // The listener carries the activity into the loader below and then keeps the loader in its
        // dialog field.
        var rewardAdListener = RewardAdListener()
        rewardAdListener.activity = activity
        // Ad type of the reward video for the requesting page
        var adId = when (page) {
            PAGE_SNAP_SEARCH -> {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    RewardAdListener.Companion,
                    RewardAdListener.Companion.changeQuickRedirect,
                    false,
                    21851,
                    arrayOf<Class<*>>(),
                    String::class.java
                )
                // A patch may supply the id; otherwise the fixed default for this page is used.
                if (result.isSupported) result.result as String else "169"
            }
            else -> {
                // Only "videoPreview" reaches this branch, because every other page has already
                // returned at the gate check.
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    RewardAdListener.Companion,
                    RewardAdListener.Companion.changeQuickRedirect,
                    false,
                    21849,
                    arrayOf<Class<*>>(),
                    String::class.java
                )
                if (result.isSupported) result.result as String else "170"
            }
        }
        // The whole load step is skipped when a patch handles it for this listener and ad id.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(adId),
                rewardAdListener,
                RewardAdListener.changeQuickRedirect,
                false,
                21834,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // The loader is stored on the listener first, and the mode and load calls below go
            // through that stored reference.
            val loader = SplashAdLoader(rewardAdListener.activity, rewardAdListener)
            rewardAdListener.dialog = loader
            loader.width = 500.0f
            loader.height = 500.0f
            // The ad position id is the logged-in user's uid as text.
            loader.setAdPosId(LoginManager.getInstance().getUid().toString())
            val adLoader = rewardAdListener.dialog
            adLoader?.mode = 1
            adLoader?.loadAd(adId)
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Page names accepted in the request's "page" field.
         */
        const val PAGE_SNAP_SEARCH = "snapSearch"
        const val PAGE_PREVIEW = "videoPreview"
    }
}

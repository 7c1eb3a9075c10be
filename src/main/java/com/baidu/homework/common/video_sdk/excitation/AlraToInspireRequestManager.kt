/*
 * Loads and shows one reward-video ad at a time and reports the outcome through
 * GetAdUnlockResultAction.adStatus. Callers set the activity, call startRequest with an ad type,
 * and call onDestroy when done. The SDK then drives this class as its listener: success shows the
 * ad in the stored activity and clears adStatus, a reward sets it to true, and a failure shows a
 * toast. The companion holds mutable, process-wide tag and ad-id values that RewardStorageUtils
 * reads to gate entrances.
 */
package com.baidu.homework.common.video_sdk.excitation

import android.app.Activity

import com.baidu.homework.activity.web.actions.GetAdUnlockResultAction
import com.baidu.homework.common.login.LoginManager
import com.homework.alrato.flow.AlraToExtraInfo
import com.homework.alrato.reward.AlraToRewardVideo
import com.homework.alrato.reward.RewardServerInfo
import com.homework.alrato.reward.RewardVideoListener
import com.homework.alrato.util.AdError
import com.syronix.design.toast.ToastUtils

class AlraToInspireRequestManager : RewardVideoListener {

    /**
     * Java-style getters and setters over private vars, so the tag and ad ids can be replaced at
     * runtime for every instance.
     */
    companion object {
        fun getTAG(): String {
            return TAG
        }

        fun setTAG(tag: String) {
            TAG = tag
        }

        private var TAG = "AlraToInspireRequestManager"

        fun getPREVIEW_AD_ID(): String {
            return PREVIEW_AD_ID
        }

        fun setPREVIEW_AD_ID(preview: String) {
            PREVIEW_AD_ID = preview
        }

        fun getSNAP_SEARCH_AD_ID(): String {
            return SNAP_SEARCH_AD_ID
        }

        fun setSNAP_SEARCH_AD_ID(snap: String) {
            SNAP_SEARCH_AD_ID = snap
        }

        // 预览资源 用来控制是否显示激励视频的入口
        private var PREVIEW_AD_ID = "170"

        //  拍照搜题 用来控制是否显示激励视频的入口
        private var SNAP_SEARCH_AD_ID = "169"
    }

    /**
     * The current ad object, replaced on each startRequest and used again by onAdSucceed to show
     * the ad.
     */
    private var mRewardVideoAD: AlraToRewardVideo? = null
    /**
     * Kept until replaced by setActivity; it is used both to build the ad and to show it.
     */
    private var mActivity: Activity? = null

    fun setActivity(activity: Activity?) {
        mActivity = activity
    }

    /**
     * Destroys the current ad object only. The reference and the activity stay set.
     */
    fun onDestroy() {
        mRewardVideoAD?.destroy()
    }

    fun startRequest(adType: String) {
        // Each call destroys the previous ad object before building a new one, so onDestroy
        // only needs to destroy the latest. The activity is captured here, so setActivity must
        // come first.
        mRewardVideoAD?.destroy()
        mRewardVideoAD = AlraToRewardVideo(mActivity, this)
        // 穿山甲广告宽高
        mRewardVideoAD?.csjExpressWidth = 500f
        mRewardVideoAD?.csjExpressHeight = 500f
        // 穿山甲广告用户id
        mRewardVideoAD?.csjUserId = LoginManager.getInstance().getUid().toString()
        // 穿山甲广告视频播放方向
        mRewardVideoAD?.csjOrientation = 1
        // The result arrives through this class's listener callbacks below.
        mRewardVideoAD?.loadAd(adType)
    }

    /**
     * No action is taken on caching.
     */
    override fun onVideoCached() {
    }

    /**
     * adStatus is reset to false on each successful load. Only a later onAdReward marks the
     * unlock, so a closed or skipped ad leaves it false.
     */
    override fun onAdSucceed(alraToExtraInfo: AlraToExtraInfo) {
        mRewardVideoAD?.show(mActivity)
        GetAdUnlockResultAction.adStatus = false
    }

    override fun onAdFailed(adError: AdError?) {
        "fast inspire onError code is ${adError?.code}, message is ${adError?.message}"
        // A failed load only shows this toast, and adStatus is left unchanged.
        ToastUtils.showToast("视频拉取失败，请稍后再试")
    }

    override fun onAdExposure() {
    }

    override fun onVideoComplete() {
    }

    override fun onVideoSkip() {
    }

    override fun onAdClicked() {
    }

    override fun onAdClose() {
    }

    /**
     * Set when the SDK reports the reward was earned.
     */
    override fun onAdReward() {
        GetAdUnlockResultAction.adStatus = true
    }

    override fun onRewardServerInf(inf: RewardServerInfo) {
    }
}

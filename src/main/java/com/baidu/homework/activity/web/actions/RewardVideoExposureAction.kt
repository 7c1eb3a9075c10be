/*
 * Records that a reward popup was shown, keyed by the page named in the request's "page" field.
 * snapSearch and videoPreview each map to their own pair of VipRewardPreference keys, a storage
 * key and a last-time key, which are handed to RewardVideoGate.recordRewardUsage.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.video_sdk.excitation.VipRewardPreference
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import ad.reward.RewardVideoGate

/**
 * 业务：激励广告奖励弹窗展示的时间戳
 */
@FeAction(name = "rewardVideoExposureAction")
class RewardVideoExposureAction: WebAction() {
    private val PAGE = "page"
    companion object {
        const val PAGE_PREVIEW = "videoPreview"
        const val PAGE_SNAP_SEARCH = "snapSearch"
    }
    override fun onAction(
        activity: Activity?,
        jsonObject: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        // A null request or a missing field gives "", which matches neither constant, so nothing
        // is recorded. Any other page name is ignored in the same way.
        val page = jsonObject?.optString(PAGE) ?: ""
        if (page == PAGE_SNAP_SEARCH) {
            RewardVideoGate.recordRewardUsage(
                VipRewardPreference.KEY_REWARD_STORAGE_SNAP_SEARCH,
                VipRewardPreference.KEY_REWARD_STORAGE_SNAP_SEARCH_LAST_TIME
            )
        } else if (page == PAGE_PREVIEW) {
            RewardVideoGate.recordRewardUsage(
                VipRewardPreference.KEY_REWARD_STORAGE_PREVIEW,
                VipRewardPreference.KEY_REWARD_STORAGE_PREVIEW_LAST_TIME
            )
        }

    }

}

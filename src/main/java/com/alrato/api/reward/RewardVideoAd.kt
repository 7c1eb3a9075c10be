/*
 * Wraps one RenderModel and, when shown, starts RewardVideoAdActivity with that model and the
 * caller's listener.
 */
package com.alrato.api.reward

import android.app.Activity
import com.alrato.api.activity.RewardVideoAdActivity
import com.homework.fastad.common.model.RenderModel

class RewardVideoAd(val apiAdModel: RenderModel) {

    fun destroy() {
    }

    fun showAd(activity: Activity?, adActionListener: RewardVideoAdActionListener) {
        // A missing, finishing or destroyed activity skips showing silently, and the listener gets
        // no callback.
        if (activity == null || activity.isFinishing || activity.isDestroyed)
            return
        RewardVideoAdActivity.startRewardVideoActivity(activity, apiAdModel, adActionListener)
    }
}

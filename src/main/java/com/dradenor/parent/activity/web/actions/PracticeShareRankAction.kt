/*
 * Opens the rank-sharing screen when a web page invokes this action, forwarding four text fields
 * from the request. Nothing is returned to the page through the callback.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.PracticeRankShareActivity
import org.json.JSONObject

@FeAction(name = "app_ks_practiceShareRank")
class PracticeShareRankAction : WebAction() {

    companion object {
        const val INPUT_PARAM_CITY = "city" // 城市名
        const val INPUT_PARAM_RANK = "rank" // 排名
        const val INPUT_PARAM_TIME = "time" // 成绩时间
        const val INPUT_PARAM_SECTION = "section" // 所学学段（年级）
    }

    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (activity == null) return
        if (params == null) return
        // optString returns an empty string for an absent key, so the share screen may receive
        // blank city, rank, time or section values.
        val city = params.optString(INPUT_PARAM_CITY)
        val rank = params.optString(INPUT_PARAM_RANK)
        val time = params.optString(INPUT_PARAM_TIME)
        val section = params.optString(INPUT_PARAM_SECTION)
        activity.startActivity(PracticeRankShareActivity.createIntent(activity, city, rank, time, section))
        // Must follow startActivity so the scale-in and scale-out animations apply to this
        // transition.
        activity.overridePendingTransition(R.anim.baidu_homework_activity_scale_in, R.anim.baidu_homework_activity_scale_out)
    }
}

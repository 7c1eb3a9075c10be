/*
 * Handles a search-result feedback request from H5 by opening an NPS feedback dialog or delegating
 * to the hosting search activity. onAction needs both tid and sid present and non-empty. A
 * non-empty scene routes to showNpsDialog; otherwise a click event is logged, and the activity
 * type picks between AbstractSearchActivity and AbstractSearchV2Activity. Each of those either
 * submits feedback or shows its menu. The callback is never answered.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.text.TextUtils
import app.nps.NpsTransferInfo
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.search.core.AbstractSearchActivity
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.nps.NPSReportNewUtil
import org.json.JSONException
import org.json.JSONObject

open class GoToSearchResultFeedBackAction : WebAction() {

    companion object {
        private const val TID = "tid"
        private const val SID = "sid"
        private const val PID = "pid"
        private const val toFeedBackDetail = "toFeedBackDetail"
        private const val SEARCH_TYPE = "searchType"
        private const val KEY_SCENE = "scene"

        /**
         * extInfo is serialized into the third NpsTransferInfo field, or an empty string when
         * absent.
         */
        private fun showNpsDialog(activity: Activity, scene: String, extInfo: JSONObject?) {
            val npsReportNewUtil = NPSReportNewUtil()
            val npsInfo = NpsTransferInfo("", "", extInfo?.toString() ?: "")
            npsReportNewUtil.showFeedback(activity, scene, 0, false, npsInfo)
        }
    }

    override fun onAction(
        activity: Activity?,
        jsonObject: JSONObject?,
        jsCallback: HybridWebView.JsCallback?
    ) {
        if (activity == null) {
            return
        }
        try {
            if (jsonObject!!.has(TID) && jsonObject.has(SID)) {
                val tid = jsonObject.getString(TID)
                val sid = jsonObject.getString(SID)
                val pid = jsonObject.optString(PID)
                val searchType = jsonObject.optString(SEARCH_TYPE)
                val scene = jsonObject.optString(KEY_SCENE)
                val extInfo = jsonObject.optJSONObject("extInfo")
                // Keys can be present but empty, so {"tid":"","sid":"5"} passes the has checks yet
                // does nothing.
                if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(tid)) {
                    // 无结果，点击反馈按钮
                    if (!TextUtils.isEmpty(scene)) {
                        // Returning here skips the SEARCH_NORESULT_FEEDBACK_CLICK event, so NPS
                        // dialogs are not logged as clicks.
                        showNpsDialog(activity, scene, extInfo)
                        return
                    }
                    StatisticsLogger.logEvent("SEARCH_NORESULT_FEEDBACK_CLICK")
                    if (activity is AbstractSearchActivity<*>) {
                        val searchActivity = activity as AbstractSearchActivity<*>
                        // toFeedBackDetail equal to 1 submits feedback with feedType, default 14;
                        // any other value, including absence, opens the menu. For example,
                        // {"tid":"1","sid":"2","toFeedBackDetail":1} calls submitFeedback(14, "").
                        val toFeedBackDetail = jsonObject.optInt(toFeedBackDetail, 0)
                        val feedType = jsonObject.optInt("feedType", 14)
                        if (1 == toFeedBackDetail) {
                            searchActivity.submitFeedback(feedType, extInfo?.toString() ?: "")
                        } else {
                            searchActivity.showSearchMoreMenu(extInfo?.toString() ?: "")
                        }
                    } else if (activity is AbstractSearchV2Activity<*>) {
                        // Same rule as above, but the non-detail case calls showFeedbackMenu; any
                        // other activity type gets only the logged event.
                        val searchActivity = activity as AbstractSearchV2Activity<*>
                        val toFeedBackDetail = jsonObject.optInt(toFeedBackDetail, 0)
                        val feedType = jsonObject.optInt("feedType", 14)
                        if (1 == toFeedBackDetail) {
                            searchActivity.submitFeedback(feedType, extInfo?.toString() ?: "")
                        } else {
                            searchActivity.showFeedbackMenu(extInfo?.toString() ?: "")
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}

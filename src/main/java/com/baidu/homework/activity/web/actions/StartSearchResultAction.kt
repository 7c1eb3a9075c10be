/*
 * Opens the search result screen that the web page describes. Two switches pick one of four
 * intents: whether singleQuestionIndex is present (0 or more), and search_type. Every intent gets
 * the same sid, query and subjectId, the flag true and the value 1.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.search.SearchResultActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "app_searchResult")
class StartSearchResultAction : WebAction() {
    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: HybridWebView.JsCallback) {
        val searchType = jsonObject.optInt("search_type")
        val sid = jsonObject.optString("sid")
        val query = jsonObject.optString("query")
        val subjectId = jsonObject.optInt("subjectId")
        val answerCount = jsonObject.optString("answerCount")
        // A default of -1 marks the index as absent, so 0 still counts as a real first question.
        val singleQuestionIndex = jsonObject.optInt("singleQuestionIndex", -1)
        val index = jsonObject.optInt("index")
        // For example, search_type 2 with singleQuestionIndex 3 opens the single text view at
        // question 3.
        if (singleQuestionIndex >= 0) {
            // In the single-question branch only type 1 is voice; every other type, including a
            // missing one read as 0, opens the text view.
            if (searchType == 1) {
                activity.startActivity(
                    SearchResultActivity.createSingleTextVoiceIntent(
                        activity,
                        sid,
                        query,
                        true,
                        singleQuestionIndex,
                        1,
                        subjectId
                    )
                )
            } else {
                activity.startActivity(
                    SearchResultActivity.createSingleTextIntent(
                        activity,
                        sid,
                        query,
                        true,
                        singleQuestionIndex,
                        1,
                        subjectId
                    )
                )
            }
        } else {
            // Without a single index, types 1 and 2 pass index (default 0) instead, and any other
            // type opens nothing.
            if (searchType == 1) {
                activity.startActivity(
                    SearchResultActivity.createVoiceIntent(
                        activity,
                        sid,
                        query,
                        true,
                        index,
                        1,
                        subjectId
                    )
                )
                // Only the voice case closes the calling page afterwards.
                activity.finish()
            } else if (searchType == 2) {
                activity.startActivity(
                    SearchResultActivity.createTextIntent(
                        activity,
                        sid,
                        query,
                        true,
                        index,
                        1,
                        subjectId
                    )
                )
            }
        }
    }
}

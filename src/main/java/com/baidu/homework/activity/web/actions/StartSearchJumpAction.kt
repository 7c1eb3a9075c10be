/*
 * Routes the app_startSearchPage web call to a native search screen chosen by search_type: 1 opens
 * word search, 2 opens knowledge-point search, and any other value, including a missing one read
 * as 0, does nothing.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.baidu.homework.activity.exercises.KnowledgeSearchActivity
import com.baidu.homework.activity.word.WordSearchNewActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "app_startSearchPage")
class StartSearchJumpAction : WebAction() {
    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: HybridWebView.JsCallback) {
        val searchType = jsonObject.optInt("search_type")
        if (searchType == 1) {
            val hotWord = jsonObject.optString("hotWord")
            // With no hotWord the plain word search opens; otherwise the word is handed over along
            // with the fixed value 1.
            if (TextUtils.isEmpty(hotWord)) {
                activity.startActivity(Intent(WordSearchNewActivity.createIntent(activity)))
            } else {
                activity.startActivity(
                    Intent(
                        WordSearchNewActivity.createHotWordIntent(
                            activity,
                            hotWord,
                            1
                        )
                    )
                )
            }
        } else if (searchType == 2) {
            // The Chinese prompt is passed unchanged to the search intent.
            activity.startActivity(KnowledgeSearchActivity.createSearchIntent(activity, "请输入搜索的知识点，如：函数"))
        }
    }
}

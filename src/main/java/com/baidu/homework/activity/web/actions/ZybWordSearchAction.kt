/*
 * Opens the hot-word search screen when a page calls zybWordSearch, passing the page's hot_word
 * and from values to WordSearchNewActivity's intent builder; the JS callback is not called.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.word.WordSearchNewActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "zybWordSearch")
class ZybWordSearchAction : WebAction() {
    private val HOT_WORD = "hot_word"
    private val FROM = "from"

    @Throws(JSONException::class)
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: HybridWebView.JsCallback) {
        activity.startActivity(
            WordSearchNewActivity.createHotWordIntent(
                activity,
                params.optString(HOT_WORD), params.optString(FROM)
            )
        )
    }
}

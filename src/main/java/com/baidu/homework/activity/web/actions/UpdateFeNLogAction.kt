/*
 * Stores the page's feLog object as a JSON string in the search activity's sourceTag; calls from
 * any other activity are ignored.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.search.core.AbstractSearchActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "zybUpdateFeNLog")
class UpdateFeNLogAction : WebAction() {
    override fun onAction(activity: Activity?, json: JSONObject?, callBack: HybridWebView.JsCallback?) {
        if (activity !is AbstractSearchActivity<*>) {
            return
        }
        val feLog = json?.optJSONObject("feLog")
        // A null json, or a feLog that is absent or not an object, sets the tag to an empty
        // string.
        activity.sourceTag = feLog?.toString() ?: ""
    }
}

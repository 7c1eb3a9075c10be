/*
 * Forwards a stat event from a web page to the log extension on the event name. The params object
 * is flattened into alternating key and value strings. No reply is sent to the callback.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import com.dradenor.parent.stat.log
import stats.LoginManager
import org.json.JSONObject

@FeAction(name = "liveStatSendData")
class LiveStatSendDataAction : WebAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        val name = params?.optString("name") ?: ""
        var jsonParam = params?.optJSONObject("params") ?: JSONObject()
        // The grade id is added only to a non-empty params object, so an empty or missing one logs
        // the name with no arguments.
        if (jsonParam.length() > 0) {
            jsonParam.put("",LoginManager.getInstance().gradeId.toString())
        }

        val array =  convertJsonObjectToList(jsonParam).toTypedArray()

        name.log(*array)
    }

    /**
     * For example {"a":1,"b":"x"} becomes ["a","1","b","x"]. Pair order follows keys() iteration,
     * and nested objects become their JSON text.
     */
    private fun convertJsonObjectToList(jsonObject: JSONObject): List<String> {
        val list: MutableList<String> = ArrayList()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.get(key)
            list.add(key)
            list.add(value.toString())
        }
        return list
    }

}

/*
 * Host hooks for the web page: opening pages with a JS callback for the result, opening the
 * camera, and reporting status. applyDefaults does nothing unless overridden.
 */
package com.syronix.lib_correct.api

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import org.json.JSONException
import org.json.JSONObject

interface WebBridge {
    val appId: String?

    fun openPage(activity: Activity, params: JSONObject, returnCallback: HybridWebView.JsCallback)

    fun openCamera(activity: Activity, params: JSONObject)

    @Throws(JSONException::class)
    fun reportStatus(id: String, type: String, logType: String, network: String, extraJson: String)

    fun applyDefaults() {}
}

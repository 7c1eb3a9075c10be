/*
 * Opens a URL from the page in a new AiWritingWebActivity for a result. When that screen returns,
 * it calls the page back with an empty JSON object. The callback is kept in a field between
 * onAction and onActivityResult, so a later request replaces an earlier one's callback.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.lib_correct.activity.AiWritingWebActivity
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "correct_openWindow")
class CorrectOpenWindowWebAction : WebAction() {
    /**
     * This request code pairs the launched screen's result with this action in onActivityResult.
     */
    private val REQUEST_CODE = 2233

    private val ACTION_OPEN_WINDOW_PARAM_URL = "url"
    private val ACTION_PARAM_HIDE_NAV = "hideNav"

    private var callback: HybridWebView.JsCallback? = null
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: HybridWebView.JsCallback?) {
        // getString throws a JSONException when url is missing, so the page must always send it.
        var url = params.getString(ACTION_OPEN_WINDOW_PARAM_URL)
        // 非 http / zyb: 开头的地址补全域名
        if (!url.startsWith("http") && !url.startsWith("zyb:")) {
            url = "www.webhost.example" + url
        }
        this.callback = returnCallback
        // jumpMode 1 finishes the calling activity before the new window is started.
        if (params.has("jumpMode") && params.getInt("jumpMode") == 1) activity.finish()
        if (params.optInt(ACTION_PARAM_HIDE_NAV, 0) == 1) {
            if (!TextUtils.isEmpty("hideTitle") && !TextUtils.isEmpty("1")) {
                // hideTitle=1 is joined with & when the URL already has a query and with ?
                // otherwise, e.g. "x?a=1" becomes "x?a=1&hideTitle=1" and "x" becomes
                // "x?hideTitle=1".
                url = if (url.contains("?")) {
                    url + "&hideTitle=1"
                } else {
                    url + "?hideTitle=1"
                }
            }
            activity.startActivityForResult(
                AiWritingWebActivity.createNoTitleBarIntent(activity, url),
                REQUEST_CODE
            )
        } else {
            activity.startActivityForResult(
                AiWritingWebActivity.createIntent(
                    activity,
                    url
                ), REQUEST_CODE
            )
        }
    }

    override fun onActivityResult(
        webActivity: Activity?,
        webView: HybridWebView,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(webActivity, webView, requestCode, resultCode, data)
        // Other request codes are ignored. The page gets an empty object whatever resultCode or
        // data the window returned.
        if (requestCode == REQUEST_CODE) {
            if (callback != null) {
                callback!!.call(JSONObject())
            }
        }
    }
}

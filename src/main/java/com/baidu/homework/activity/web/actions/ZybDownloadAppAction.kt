/*
 * Answers a web page's download query by checking whether the APK for the requested package and
 * version is already cached, replying with res 1 when it is and res 2 when it is not.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.index.okdownload.DownloadCache
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "app_zyb_downloadApp")
class ZybDownloadAppAction : WebAction() {


    @Throws(JSONException::class)
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: HybridWebView.JsCallback) {

        val pkg = params.optString("pkg")
        val version = params.optString("version")

        // Exactly one reply is sent on either branch, so the page's callback always receives a
        // result.
        if (DownloadCache.isApkDownloaded(pkg, version)) {
            returnCallback.call(JSONObject().put("res", 1))
            return
        } else {
            returnCallback.call(JSONObject().put("res", 2))
        }
    }
}

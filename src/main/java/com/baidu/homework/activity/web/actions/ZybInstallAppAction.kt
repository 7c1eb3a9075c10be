/*
 * Reads pkg and version from a web page's JSON parameters and passes them, with the activity, to
 * DownloadCache.openApk.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.index.okdownload.DownloadCache
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "app_zyb_installApp")
class ZybInstallAppAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: HybridWebView.JsCallback) {
        val pkg = params.optString("pkg")
        val version = params.optString("version")
        // optString gives an empty string for a missing key, so if either value is absent the
        // action returns without a call or a callback.
        if (pkg.isEmpty() || version.isEmpty()) {
            return
        }
        DownloadCache.openApk(activity, pkg, version)
    }
}

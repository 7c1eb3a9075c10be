/*
 * Answers the page's app_openinstall_extinfo call with the locally saved open-install data,
 * wrapped under a result key; the request JSON is not read.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.index.openinstall.OpenInstallPreference
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.PreferenceUtils2
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * 把本地保存的 openinstall 数据返回给页面
 */
@FeAction(name = "app_openinstall_extinfo")
class AppOpenInstallExtInfoAction : WebAction() {

    override fun onAction(activity: Activity, jsonObject: JSONObject, jsCall: HybridWebView.JsCallback) {
        // The value is read from preferences on every call, so the page gets whatever was last
        // saved.
        jsCall.call(
                JSONObject().put("result",
                        PreferenceUtils2.getValue(OpenInstallPreference.KEY_OPENINSTALL_DATA)))
    }
}

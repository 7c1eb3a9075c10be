/*
 * Base for page-called actions: onAction keeps the activity weakly and holds on to the page's JS
 * callback, then reports NO_ACTIVITY_ERROR if there is no activity. It does not return early, so a
 * subclass's code still runs after super.onAction. Every result goes through callback, which wraps
 * a code, a message and optional data into one JSON object.
 */
package com.syronix.homework.video.clip.hybrid

import android.app.Activity
import android.util.Log

import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.common.web.WebView
import com.syronix.widget.CacheHybridWebView

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import org.json.JSONObject

open class BaseBusinessAction : WebAction() {
    var mActivity: WeakReference<Activity>? = null
    var mCallback: HybridWebView.JsCallback? = null
    var mParams: JSONObject? = null

    companion object {
        /**
         * A single Main-dispatcher scope shared by every action instance and subclass, so its
         * coroutines outlive any one action or activity.
         */
        val hybridScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    }

    override fun onAction(
        activity: Activity?,
        json: JSONObject?,
        hybridCallback: HybridWebView.JsCallback?
    ) {
        Log.e("TAG", "onAction: =============")
        mActivity = WeakReference(activity)
        mCallback = hybridCallback
        if (activity == null) {
            callback(ActionStatusCode.NO_ACTIVITY_ERROR)
        }
    }

    fun getWebView(): WebView? {
        val lVar = mCallback
        return lVar?.webView
    }

    fun callback(
        statusCode: ActionStatusCode,
        data: JSONObject? = null,
        returnCallback: Boolean = true
    ) {
        callback(statusCode.code, statusCode.msg, data, returnCallback)
    }

    /**
     * Sends the result to the page callback, or to the native upload callback
     * of the web view when [returnCallback] is false.
     */
    fun callback(
        code: Int,
        msg: String,
        data: JSONObject? = null,
        returnCallback: Boolean = true
    ) {
        val lVar = mCallback
        val webView = lVar?.webView
        // An action that waits for an activity result is removed from the cached web view before
        // its result is sent.
        if (isNeedOnActiviyResult && (webView is CacheHybridWebView)) {
            webView.removeAction(this)
        }
        val resultJson = JSONObject()
        resultJson.put("errNo", code)
        resultJson.put("errMsg", msg)
        // If data is null, org.json's put drops the key, so SUCCESS with no data sends only errNo
        // 0 and an empty errMsg.
        resultJson.put("data", data)
        println("--> action callback : $resultJson")
        if (returnCallback) {
            val lVar2 = mCallback
            lVar2?.call(resultJson)
        } else if (webView is CacheHybridWebView) {
            webView.callNativeCallback("onFileUploadCallback", resultJson.toString())
        }
    }

    /**
     * Each code is sent to the page as errNo. 0 means success and -1 is the catch-all error.
     */
    enum class ActionStatusCode(val code: Int, val msg: String) {
        UNKNOWN_ERROR(-1, "未知错误"),
        SUCCESS(0, ""),
        NO_ACTIVITY_ERROR(1, "页面不存在"),
        CANCEL(2, "用户取消"),
        FILE_NOT_FOUND_ERROR(3, "文件不存在"),
        NOT_LOGIN(4, "没登录"),
        PARAMS_ERROR(5, "参数错误"),
        LOGOUT_FAILED(6, "请求登出接口报错"),
        NO_PERMISSION(7, "无权限");
    }
}

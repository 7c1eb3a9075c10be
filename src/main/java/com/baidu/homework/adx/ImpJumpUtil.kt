/*
 * Opens an external target from a JSON command. The target is either a WeChat customer-service
 * session or an in-app web window. The open is wrapped in a leave-app confirmation dialog only
 * when two integer switches in the params are both 1, and a missing switch counts as 1.
 */
package com.baidu.homework.adx

import android.app.Activity
import com.baidu.homework.activity.web.actions.OpenWindowWebAction
import com.baidu.homework.common.JumpOuterAppDialogUtil
import com.baidu.homework.common.utils.WeChatKeFuUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONException
import org.json.JSONObject

object ImpJumpUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val INPUT_CORP_ID = "corpId"
    private const val INPUT_KF_URL = "kfUrl"
    /**
     * Public, unlike the other keys, so callers can build the params with the same name.
     */
    const val INPUT_IS_FAST = "isFast"

    /**
     * 跳转到微信客服
     */
    @Throws(JSONException::class)
    fun jumpWxKF(activity: Activity, params: JSONObject) {
        if (PatchProxy.proxy(arrayOf(activity, params), this,
                        changeQuickRedirect, false, 14518, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java), Void.TYPE).isSupported) return
        // optString gives an empty string for a missing key, so absent fields reach the opener as
        // empty strings rather than null.
        val corpId = params.optString(INPUT_CORP_ID)
        val kfUrl = params.optString(INPUT_KF_URL)
        val url = params.optString("url")
        // 为 true 时直接打开微信客服，否则打开网页
        val isWxKF = params.optBoolean(INPUT_IS_FAST, true)
        // The first switch is read from "handlesURLScheme" here, while jumpOpenWindowWithDialog
        // reads "feSwitch".
        val feSwitch = params.optInt("handlesURLScheme", 1)
        val isSchemeControl = params.optInt("handleScheme", 1)
        // 两个开关都开启时，先弹出离开应用的确认框
        if (feSwitch == 1 && isSchemeControl == 1) {
            // The dialog's lambda runs the same branch as the else path. For example, with isFast
            // false, url "u" and handleScheme 0, no dialog is shown and a web window opens with
            // only {"url":"u"}.
            JumpOuterAppDialogUtil.showLeaveAppDialog(activity, "wxmini://", params.optString("flowPond")) {
                if (isWxKF) {
                    WeChatKeFuUtil.open(activity, corpId, kfUrl)
                } else {
                    // Only the url is forwarded, so other keys in params do not reach the web
                    // action. JSONObject.put is what can throw the declared JSONException.
                    val jumpParams = JSONObject()
                    jumpParams.put("url", url)
                    OpenWindowWebAction().onAction(activity, jumpParams, null)
                }
            }
        } else {
            if (isWxKF) {
                WeChatKeFuUtil.open(activity, corpId, kfUrl)
            } else {
                val jumpParams = JSONObject()
                jumpParams.put("url", url)
                OpenWindowWebAction().onAction(activity, jumpParams, null)
            }
        }
    }

    /**
     * 跳转到打开窗口
     */
    @Throws(JSONException::class)
    fun jumpOpenWindowWithDialog(activity: Activity, params: JSONObject) {
        if (PatchProxy.proxy(arrayOf(activity, params), this,
                        changeQuickRedirect, false, 14519, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java), Void.TYPE).isSupported) return
        val feSwitch = params.optInt("feSwitch", 1)
        val isSchemeControl = params.optInt("handleScheme", 1)
        // 两个开关都开启时，先弹出离开应用的确认框
        if (feSwitch == 1 && isSchemeControl == 1) {
            JumpOuterAppDialogUtil.showLeaveAppDialog(activity, "wxmini://") {
                // Unlike jumpWxKF, the whole params object is passed to the web action unchanged.
                OpenWindowWebAction().onAction(activity, params, null)
            }
        } else {
            OpenWindowWebAction().onAction(activity, params, null)
        }
    }
}

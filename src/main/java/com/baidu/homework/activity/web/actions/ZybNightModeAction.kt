/*
 * Tells the web page whether the app is showing in dark mode, replying {"result":true} or
 * {"result":false}. The check runs only on Android versions above P. There, the system uiMode must
 * say night, and the device checks in DeviceUtils and ForceDarkUtil must also agree. Patches
 * registered on ForceDarkUtil may supply either of its values directly.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.content.Context
import android.os.Build
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.common.utils.ForceDarkUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "zybNightMode")
open class ZybNightModeAction : WebAction() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity, json: JSONObject, returnCallback: HybridWebView.JsCallback) {
        val patch = changeQuickRedirect
        val clzArray = arrayOf(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java)
        val thisObj = this
        val objArray = arrayOfNulls<Any>(3)
        objArray[0] = activity
        objArray[1] = json
        objArray[2] = returnCallback
        if (PatchProxy.proxy(objArray, thisObj, patch, false, 14390, clzArray, Void.TYPE).isSupported) {
            return
        }
        // Stays false on API 28 and lower, so those devices always get false.
        var isNightMode = false
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val isForceDark: Boolean
            // First, a patch registered on ForceDarkUtil may supply the whole answer. If it does
            // not, a second proxy may supply the uiMode value, and otherwise the activity's
            // configuration is read.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(activity), null,
                    ForceDarkUtil.changeQuickRedirect, true, 20773, arrayOf<Class<*>>(Context::class.java), Boolean::class.java)
            if (result.isSupported) {
                isForceDark = result.result as Boolean
            } else {
                val uiModeResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(activity), null,
                        ForceDarkUtil.changeQuickRedirect, true, 20775, arrayOf<Class<*>>(Context::class.java), Integer.TYPE)
                // night bits of uiMode equal to UI_MODE_NIGHT_YES
                isForceDark = (if (uiModeResult.isSupported) uiModeResult.result as Int
                        else activity.resources.configuration.uiMode and 0x30) == 32
            }
            // Night uiMode alone is not enough. Either detectNightMode must also be true, or force
            // dark must be enabled. On devices where needsForceDark is false, force dark must also
            // be neither blocked nor unsupported.
            if (isForceDark && (DeviceUtils.detectNightMode() || (if (DeviceUtils.needsForceDark()) ForceDarkUtil.isForceDarkEnabled()
                    else !DeviceUtils.isForceDarkBlocked() && !DeviceUtils.isForceDarkUnsupported() && ForceDarkUtil.isForceDarkEnabled()))) {
                isNightMode = true
            }
        }
        // The reply is sent on every path, including when the API level is too low.
        returnCallback.call(JSONObject().put("result", isNightMode))
    }
}

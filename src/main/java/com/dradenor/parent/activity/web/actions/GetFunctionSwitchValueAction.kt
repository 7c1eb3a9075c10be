/*
 * Answers a web page's query for a remote feature switch. onAction looks the switchKey up with
 * SwitchProcessor.isSwitchOn and calls back with switchValue 1 when the switch is on and 0
 * otherwise.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.index.SwitchProcessor
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * 获取云控中功能开关的值
 */
@FeAction(name = "app_ks_getFunctionSwitchValue")
class GetFunctionSwitchValueAction : WebAction() {

    companion object {

        /**
         * 输入传参：需要查询的配置项的key
         */
        private const val INPUT_PARAM_SWITCH_KEY = "switchKey"

        /**
         * Patch hook handed to the PatchProxy.proxy check in onAction.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // All three arguments are required, so without a callback the switch is not even looked
        // up.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback),
                        this,
                        changeQuickRedirect,
                        false,
                        50326,
                        arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                        Void.TYPE).isSupported
                || activity == null
                || params == null
                || returnCallback == null
        ) {
            return
        }

        // A missing switchKey is looked up as an empty string rather than null.
        val key = params.optString(INPUT_PARAM_SWITCH_KEY)
        val on = SwitchProcessor.isSwitchOn(key)

        val result = JSONObject()
        // The boolean is sent as an int, so the page receives 1 or 0, never true or false.
        result.put("switchValue", if (on) 1 else 0)

        returnCallback.call(result)
    }
}

/*
 * Handles the web page's request to close the audio floating window. It turns off the "audio"
 * state, drops the web view cached by AudioFloatManager, and then answers the page with result 0.
 * Both the whole action and the close step first ask PatchProxy whether an installed patch takes
 * over. A patch on the action replaces everything, including the reply, while a patch on the close
 * step replaces only the two state changes.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import app.async.AudioControlUtils
import app.prirobex.AudioFloatManager
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "zyb_closeAudioFloating")
class DismissAudioFloatingAction: WebAction(){
    override fun onAction(activity: Activity?, jsonObject: JSONObject, returnCallback: HybridWebView.JsCallback) {
        // When a patch handles this call it also owns the reply, so nothing below runs.
        if(PatchProxy.proxy(
                arrayOf(activity, jsonObject, returnCallback),
                this,
                changeQuickRedirect,
                false,
                13875,
                arrayOf(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Closes the audio floating window
        if (!PatchProxy.proxy(
                arrayOf<Any?>(),
                AudioFloatManager,
                AudioFloatManager.changeQuickRedirect,
                false,
                242,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            AudioControlUtils.setState("audio", false)
            AudioFloatManager.cachedWebView = null
        }
        // The reply is sent whether the close step ran here or a patch took it over.
        returnCallback.call("{'result':0}")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

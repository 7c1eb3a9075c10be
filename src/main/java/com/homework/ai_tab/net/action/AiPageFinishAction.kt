/*
 * Handles the aiPageFinish call by closing the hosting activity. It passes the page's isFinish
 * flag back as an RESULT_OK result to an activity that started it for a result.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import android.content.Intent
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "aiPageFinish")
class AiPageFinishAction: AiBaseAction() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback), this, changeQuickRedirect, false, 26610, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // Missing params or a missing isFinish key yields false. setResult runs before finish so
        // the result is attached before the activity closes. A null activity makes both calls
        // no-ops.
        val isFinish = params?.optBoolean("isFinish", false) ?: false
        activity?.setResult(Activity.RESULT_OK,Intent().putExtra("isFinish",isFinish));
        activity?.finish()
    }
}

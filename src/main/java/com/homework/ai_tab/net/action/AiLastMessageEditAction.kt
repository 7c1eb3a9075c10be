/*
 * Forwards text edited in the web page to the activity-scoped AiStateModel when the
 * lastMessageEditAction call arrives. The text and notRewrite flag are read from the JSON params.
 * Empty or missing text does nothing. The result goes out only as a LiveData update and never
 * through returnCallback.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import app.support.DebugLogger
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.homework.ai_tab.model.AiStateModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.baidu.homework.base.Pair2
import org.json.JSONObject

@FeAction(name = "lastMessageEditAction")
class AiLastMessageEditAction: AiBaseAction() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // PatchProxy.proxy may handle the call itself; when it reports isSupported, the method
        // returns without running its body.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback), this, changeQuickRedirect, false, 26602, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        DebugLogger.logErrorIfDebug("dev-ai", "lastMessageEditAction")
        // A null activity, or one that is not a ZybBaseActivity, makes the call a no-op, because
        // the ViewModelProvider owner must be that activity.
        if (activity is ZybBaseActivity) {
            val text = params?.optString("text") ?: ""
            // optInt yields 0 when notRewrite is absent, so only an explicit 1 routes to
            // secondIntTextState; {"text":"hi"} with no flag goes to intTextState.
            val notRewrite = params?.optInt("notRewrite") ?: 0
            if (text.isNotEmpty()) {
                if (notRewrite == 1) {
                    activity.let {
                        ViewModelProvider(it).get(AiStateModel::class.java).secondIntTextState.value =
                            Pair2(gradeType, text)
                    }
                } else {
                    activity.let {
                        ViewModelProvider(it).get(AiStateModel::class.java).intTextState.value =
                            Pair2(gradeType, text)
                    }
                }
            }
        }
    }
}

/*
 * Turns an aiQuestionClosely call from the page into a (quoteText, extraText) pair and posts it on
 * the AiStateModel of the calling activity, so observers of stringPairState in that activity
 * receive the quoted text with its extra text. Calls from activities that are not ZybBaseActivity,
 * and calls without a quoteText, are dropped without a reply.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.homework.ai_tab.model.AiStateModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import app.support.DebugLogger.debugLog
import org.json.JSONObject
import com.baidu.homework.base.Pair2

@FeAction(name = "aiQuestionClosely")
class AiQuestionCloselyAction : AiBaseAction() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        // If a redirect through changeQuickRedirect is supported, it replaces the whole handler.
        if(PatchProxy.proxy(arrayOf(activity, params, returnCallback), this, changeQuickRedirect, false, 26612,
                arrayOf(
                    Activity::class.java,
                    JSONObject::class.java,
                    HybridWebView.JsCallback::class.java),
                Void.TYPE).isSupported) {
            return
        }
        debugLog("dev-ai", "aiQuestionClosely")
        // Only ZybBaseActivity hosts are handled; any other activity, or a null one, makes the
        // call a no-op.
        if (activity is ZybBaseActivity) {
            val s1 = params?.optString("quoteText") ?: ""
            val s2 = params?.optString("extraText") ?: ""
            // optString yields an empty string for a missing key, so params with only extraText
            // are ignored, while {"quoteText":"abc"} posts Pair2("abc", "").
            if (s1.isEmpty()) {
                return
            } else {
                val pair2: Pair2<String, String> = Pair2(s1, s2)
                // 获取当前 Activity 关联的 AiStateModel，确保在哪个 Activity 发出就在哪个页面显示
                val model = ViewModelProvider(activity as ViewModelStoreOwner).get(AiStateModel::class.java)
                model.stringPairState.setValue((pair2))
            }
        }
    }
}

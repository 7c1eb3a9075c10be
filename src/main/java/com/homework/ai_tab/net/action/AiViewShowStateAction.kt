/*
 * Relays the page's request to show or hide the AI view. The integer show flag from the params
 * becomes a boolean and is posted on intBoolState, paired with gradeType, on the calling
 * activity's AiStateModel. Only ZybBaseActivity hosts react, and each post is logged with the raw
 * flag.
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

@FeAction(name = "aiViewShowStateAction")
class AiViewShowStateAction : AiBaseAction() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        // A supported redirect through changeQuickRedirect takes over the call, and the body below
        // does not run.
        if(PatchProxy.proxy(arrayOf(activity, params, returnCallback), this,
                AiViewShowStateAction.changeQuickRedirect, false, 26613,
                arrayOf(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE).isSupported) {
            return
        }

        if (activity is ZybBaseActivity) {
            // With null params the flag falls back to 0, and false is posted.
            val show = params?.getInt("show") ?: 0
            // 获取当前 Activity 关联的 AiStateModel，确保在哪个 Activity 发出就在哪个页面显示
            val model = ViewModelProvider(activity as ViewModelStoreOwner).get(AiStateModel::class.java)
            // Any nonzero show means visible, so 2 posts true and 0 posts false. The first value
            // of the pair is gradeType.
            model.intBoolState.setValue(Pair2(gradeType, show != 0))
            // The log prints the raw integer, not the boolean that was posted.
            debugLog("dev-ai", "aiViewShowStateAction isShow=$show")
        }
    }
}

/*
 * Handles zyb_dialogUpdateTagList by parsing the whole params object into an
 * AiDialogBottomTagModel. It then publishes that model to the activity's
 * AiStateModel.bottomTagState, where code holding the same view model can read it. It runs on the
 * caller's thread and never replies through the JsCallback.
 */
package com.homework.ai_dialog.action

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.homework.ai_dialog.bean.AiDialogBottomTagModel
import com.homework.ai_tab.model.AiStateModel
import com.homework.ai_tab.net.action.AiBaseAction
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.gson.GsonUtils
import org.json.JSONObject

@FeAction(name = "zyb_dialogUpdateTagList")
class DialogUpdateTagListAction : AiBaseAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        if (PatchProxy.proxy(arrayOf(activity, params, returnCallback), this, changeQuickRedirect, false, 26103, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // ViewModelProvider is built from the activity, so only a FragmentActivity is accepted.
        // Any other activity is ignored.
        if (params == null || activity !is FragmentActivity) {
            return
        }
        // A null parse result, or a model whose tagList is missing or empty, leaves the current
        // bottomTagState unchanged.
        val agentChatInfo = GsonUtils.fromJsonSafe(params.toString(), AiDialogBottomTagModel::class.java)
        agentChatInfo?.let {
            if (!it.tagList.isNullOrEmpty()) {
                // The activity scope means every holder of this AiStateModel in the same activity
                // shares the updated state.
                val viewModel = ViewModelProvider(activity)[AiStateModel::class.java]
                viewModel.bottomTagState.value = agentChatInfo
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

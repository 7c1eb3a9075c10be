/*
 * Opens the AI home keyboard from the page. For a ZybBaseActivity host it builds an
 * AiKeyboardMsgBean from gradeType and the text, placeholder, maxlength and callbackName params,
 * then posts it to the activity's AiStateModel keyboardMsgState.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.homework.ai_tab.bean.AiKeyboardMsgBean
import com.homework.ai_tab.model.AiStateModel
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import util.LogUtil

@FeAction(name = "aiHomeKeybordAction")
class AiHomeKeybordAction : AiBaseAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        LogUtil.log("abc-ai", "AiHomeKeybordAction")
        if (activity is ZybBaseActivity) {
            val text = params?.optString("text") ?: ""
            val placeholder = params?.optString("placeholder") ?: ""
            // optInt returns 0 for a missing key; -1 is used only when params itself is null.
            val maxlength = params?.optInt("maxlength") ?: -1
            val callbackName = params?.optString("callbackName") ?: ""
            // An empty text, including a missing key, posts nothing.
            if (text.isEmpty()) return
            ViewModelProvider(activity)
                .get(AiStateModel::class.java)
                .keyboardMsgState
                .value = AiKeyboardMsgBean(gradeType,text, placeholder, maxlength, callbackName)
        }
    }


}

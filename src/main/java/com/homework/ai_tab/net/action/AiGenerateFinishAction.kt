/*
 * Marks AI generation as finished by setting the activity's AiStateModel stringBoolState to ("",
 * false). This clears the request id that AiGenerateAction stored with true; params are not read.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.homework.ai_tab.model.AiStateModel
import com.dradenor.annotation.FeAction
import com.baidu.homework.base.Pair2
import org.json.JSONObject
import util.LogUtil

@FeAction(name = "aiGenerateFinishAction")
class AiGenerateFinishAction : AiBaseAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        LogUtil.log("abc-ai", "aiGenerateFinishAction")
        // Only a ZybBaseActivity host has its state updated; any other host just gets the log
        // line.
        if (activity is ZybBaseActivity) {
            ViewModelProvider(activity)
                .get(AiStateModel::class.java)
                .stringBoolState.value = Pair2("", false)
        }
    }
}

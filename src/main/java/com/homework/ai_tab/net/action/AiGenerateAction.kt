/*
 * Marks AI generation as started: the "aiGenerateAction" call stores Pair2(requestId, true) in the
 * activity's AiStateModel stringBoolState. AiGenerateFinishAction later resets it to ("", false).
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

@FeAction(name = "aiGenerateAction")
class AiGenerateAction : AiBaseAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        LogUtil.log("abc-ai", "aiGenerateAction")
        // Null when params is null; a missing key gives "". Either value is posted as it stands.
        val requestId = params?.optString("requestId")
        // A host that is not a ZybBaseActivity only gets the log line.
        if (activity is ZybBaseActivity) {
            ViewModelProvider(activity)
                .get(AiStateModel::class.java)
                .stringBoolState.value = Pair2(requestId, true)
        }
    }
}

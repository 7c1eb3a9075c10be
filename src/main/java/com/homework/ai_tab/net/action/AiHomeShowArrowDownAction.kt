/*
 * Passes the page's arrow-down type to the host: for a ZybBaseActivity host it posts
 * Pair2(gradeType, type) to the activity's AiStateModel intPairState.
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

@FeAction(name = "aiHomeShowArrowDown")
class AiHomeShowArrowDownAction: AiBaseAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        if (activity is ZybBaseActivity){
            // A missing type or a null params gives 0.
            val type = params?.optInt("type") ?: 0
            ViewModelProvider(activity)
                .get(AiStateModel::class.java)
                .intPairState.value = Pair2(gradeType,type)
        }
        // Logged for every host, including hosts that skip the update, under the label
        // "aiHomeSugShow".
        LogUtil.log("abc-ai", "aiHomeSugShow")
    }
}

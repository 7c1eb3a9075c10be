/*
 * Opens or closes the calculator dialog through the activity's AiStateModel calculatorState. When
 * isShow is true it posts code 1 with the url and height; otherwise it posts code 2 with null
 * data. Code 3 comes from AiCalculatorInputAction.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.homework.ai_tab.bean.AICalculatorData
import com.homework.ai_tab.model.AiStateModel
import com.dradenor.annotation.FeAction
import com.baidu.homework.base.Pair2
import org.json.JSONObject

@FeAction(name = "aiDialogShow")
class AiDialogShowAction : WebAction() {
    override fun onAction(activity: Activity?, p: JSONObject?, returnCallback: JsCallback?) {
        // A null params or a missing isShow counts as false, so such a call takes the close
        // branch.
        val show = p?.optBoolean("isShow") ?: false
        if (show){
            val url = p?.optString("url") ?: ""
            val height = p?.optInt("height") ?: 0
            (activity as FragmentActivity?)?.let {
                ViewModelProvider(it)
                    .get(AiStateModel::class.java)
                    .calculatorState
                    .value = Pair2(1, AICalculatorData(url, height))
            }
        }else {
            // Without a host activity, the close request is dropped.
            val fa = (activity as FragmentActivity?) ?: return
            ViewModelProvider(fa).get(AiStateModel::class.java).calculatorState.value = Pair2(2,null)
        }
    }


}

/*
 * Forwards calculator input from the page: the "aiCalculatorInput" call posts Pair2(3,
 * AICalculatorData(input)) to the activity's AiStateModel calculatorState. AiDialogShowAction
 * writes the same state with codes 1 and 2.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.homework.ai_tab.bean.AICalculatorData
import com.homework.ai_tab.model.AiStateModel
import com.dradenor.annotation.FeAction
import com.baidu.homework.base.Pair2
import org.json.JSONObject

@FeAction(name = "aiCalculatorInput")
class AiCalculatorInputAction:WebAction() {
    override fun onAction(activity: Activity?, p: JSONObject?, callback: HybridWebView.JsCallback?) {
        // A missing "input" key yields an empty string, and a null params also falls back to "".
        val input = p?.optString("input") ?: ""
        (activity as FragmentActivity?)?.let {
            ViewModelProvider(it).get(AiStateModel::class.java)
                .calculatorState
                .value = Pair2(3, AICalculatorData(input = input))
        }
    }
}

package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import essay.correct.EssayCorrectLauncher
import org.json.JSONObject

@FeAction(name = "correct_getUnitInfo")
class CorrectGetUnitInfo : WebAction() {
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (activity == null || params == null) {
            return
        }
        // Types 1 and 3 read, 2 and 4 write the whole params object: 1 and 2 the unit info (the
        // service's extra params), 3 and 4 the unit list (its JSON data). Unknown types never call
        // back.
        when (params.optString("type")) {
            "1"-> {
                returnCallback?.call(EssayCorrectLauncher.getSearchTab()?.getExtraParams())
            }

            "2"-> {
                EssayCorrectLauncher.getSearchTab()?.onExtraParamsReceived(params)
                // The write is acknowledged with "" even when there is no search tab and nothing
                // was stored.
                returnCallback?.call("")
            }
            "3" -> {
                returnCallback?.call(EssayCorrectLauncher.getSearchTab()?.getJsonData())
            }
            "4" -> {
                EssayCorrectLauncher.getSearchTab()?.onJsonDataReceived(params)
                returnCallback?.call("")
            }
        }

    }
}

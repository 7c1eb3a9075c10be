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
        // Types 1 and 3 read, 2 and 4 write the whole params object. Unknown types never call
        // back.
        when (params.optString("type")) {
            "1"-> {
                returnCallback?.call(EssayCorrectLauncher.searchTab?.getUnitInfo())
            }

            "2"-> {
                EssayCorrectLauncher.searchTab?.setUnitInfo(params)
                // The write is acknowledged with "" even when there is no search tab and nothing
                // was stored.
                returnCallback?.call("")
            }
            "3" -> {
                returnCallback?.call(EssayCorrectLauncher.searchTab?.getUnitList())
            }
            "4" -> {
                EssayCorrectLauncher.searchTab?.setUnitList(params)
                returnCallback?.call("")
            }
        }

    }
}

/*
 * Handles the web page's back-to-home request by exiting the search tab, when one exists, and then
 * finishing the calling activity; with no activity it does nothing and never calls back.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import essay.correct.EssayCorrectLauncher
import org.json.JSONObject

@FeAction(name = "correct_backToHome")
class CorrectBackHomeAction : WebAction() {
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (activity == null) {
            return
        }
        EssayCorrectLauncher.getSearchTab()?.exit(activity)
        activity.finish()
    }
}

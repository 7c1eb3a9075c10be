/*
 * Handles the page's request to open the camera by closing the current web screen. On a
 * CorrectResultActivity it hands the params back to that activity; on a BaseAiWritingWebActivity
 * it opens the camera through the search tab from EssayCorrectLauncher.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.lib_correct.activity.BaseAiWritingWebActivity
import com.syronix.lib_correct.activity.CorrectResultActivity
import com.dradenor.annotation.FeAction
import essay.correct.EssayCorrectLauncher
import org.json.JSONObject

@FeAction(name = "correct_essayCorrectOpenCamera")
class CorrectOpenCameraAction : WebAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback) {
        if (activity == null) return

        if (activity is CorrectResultActivity) {
            // The params are stored on the activity before it finishes; null params are stored as
            // null.
            activity.resultJson = params
            activity.finish()
        } else if (activity is BaseAiWritingWebActivity) {
            params?.put("fromFlag", EssayCorrectLauncher.from)
            // From "history", openCamera=true is added too; when params is null, neither extra is
            // added.
            if (EssayCorrectLauncher.from == "history" && params != null) {
                params.put("openCamera", true)
            }
            EssayCorrectLauncher.getSearchTab()?.openCamera(activity, params)
            // The activity finishes even when getSearchTab returns null and no camera opens.
            activity.finish()
        }
    }

}

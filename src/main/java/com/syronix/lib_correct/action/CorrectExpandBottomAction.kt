/*
 * Lets the web page open the result screen's bottom sheet, moving it to half-expanded only when it
 * is collapsed, so a sheet in any other state is left as it is.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.lib_correct.activity.CorrectResultActivity
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "correct_expandBottomBoard")
class CorrectExpandBottomAction : WebAction() {
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        // Other activities and all params are ignored.
        if (activity is CorrectResultActivity) {
            // 底部面板处于折叠状态(4)时展开到半屏(6)
            if (activity.sheetState == 4) {
                activity.bottomSheetBehavior?.setState(6)
            }
        }
    }
}

/*
 * Shows a URL from the page in CorrectDialogWebActivity, a dialog-styled web screen. The title,
 * the height and a close-button flag go to it as intent extras. A missing title or url becomes an
 * empty string, and the page receives no reply.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import android.net.Uri
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.lib_correct.activity.AiWritingWebActivity
import com.syronix.lib_correct.activity.CorrectDialogWebActivity
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "correct_popUp")
class CorrectPopupWindowAction : WebAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        val title = params?.optString("title") ?: ""
        val url = params?.optString("url") ?: ""

        if (activity != null) {
            val builder = AiWritingWebActivity.LaunchIntentBuilder(activity, CorrectDialogWebActivity::class.java)
            builder.setUrl(url)
            // 弹窗高度可由 url 中的 dialogHeight 参数指定
            var dialogHeight = 520
            try {
                val uri = Uri.parse(url)
                if (uri != null) {
                    val queryParameter = uri.getQueryParameter("dialogHeight")
                    if (queryParameter != null) {
                        // For example, "x?dialogHeight=400" gives 400. A non-numeric value makes
                        // toInt throw, so the height stays 520.
                        dialogHeight = queryParameter.toInt()
                    }
                }
            } catch (e: Throwable) {
                // 解析失败时使用默认高度
            }
            val intent = builder.build()
            // The extras are added to the intent that build() returns, after the URL has been set
            // through the builder.
            intent.putExtra("DIALOG_TITLE", title)
            intent.putExtra("DIALOG_HEIGHT", dialogHeight)
            // Popups opened by this action always ask for the close button.
            intent.putExtra("DIALOG_SHOWCLOSE", true)
            activity.startActivity(intent)
            activity.overridePendingTransition(2130772066, 2130772067)
        }
    }
}

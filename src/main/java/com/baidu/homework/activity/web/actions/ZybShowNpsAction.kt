/*
 * Shows the NPS survey dialog a web page asks for, with the given text, button title, scene and
 * extra info. It reports back only when the dialog gives a nonzero status. Unlike the feedback
 * action, it converts bottomBarHeight from dp to pixels and has no double-click guard.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import app.display2.DisplayUtils
import app.nps.NpsLogger
import app.nps.NpsTransferInfo
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.nps.NPSReportNewUtil
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "zyb_showNPS")
class ZybShowNpsAction : WebAction() {

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // A null activity returns without calling back.
        if (activity == null) {
            return
        }
        val contentText = params?.optString("contentText") ?: ""
        val actionTitle = params?.optString("actionTitle") ?: ""
        val scene = params?.optString("scene") ?: ""
        // bottomBarHeight is read as dp and converted to pixels only when positive. For example,
        // 50 at density 2 becomes 100 px, while 0 or a negative value stays as it is.
        var bottomBarHeight = params?.optInt("bottomBarHeight") ?: 0
        if (bottomBarHeight > 0) {
            bottomBarHeight = DisplayUtils.dpToPx(AppContext.context, bottomBarHeight.toFloat())
        }
        val extInfoJson = params?.optJSONObject("extInfo")?.toString() ?: ""
        NpsLogger.log("ZybShowNpsAction:contentText${contentText},actionTitle:${actionTitle},scene:${scene},bottomBarHeight:${bottomBarHeight},extInfoJson:${extInfoJson}")
        // The three picture-search scenes add 68 dp on top, and both of those branches compute the
        // same value. Any other scene keeps the converted height.
        val resultBottomBarHeight = when (scene) {
            "wholesearch_pic_v2", "wholecorrectsearch_pic_v2" -> {
                bottomBarHeight + DisplayUtils.dpToPx(AppContext.context, 68f)
            }

            "search_pic_v2" -> {
                bottomBarHeight + DisplayUtils.dpToPx(AppContext.context, 68f)
            }

            else -> {
                bottomBarHeight
            }
        }
        // Unlike the feedback call, this passes true and an NpsTransferInfo with content and
        // button text. The toast arguments are left at their defaults because the listener is
        // passed by name.
        NPSReportNewUtil().show(
            activity,
            scene,
            resultBottomBarHeight,
            true,
            NpsTransferInfo(
                contentText = contentText,
                btnText = actionTitle,
                extInfoJson = extInfoJson
            ),
            listener = object : NPSReportNewUtil.StatusListener {
                override fun dialogStatus(status: Int) {
                    NpsLogger.log("dialogStatus:${status}")
                    // Status 0 is only logged. Any other status is sent as {"isCloseNps": status},
                    // and nothing is sent when the callback is null.
                    if (status != 0) {
                        val obj = JSONObject().apply {
                            put("isCloseNps", status)
                        }
                        returnCallback?.call(obj)
                    }
                }

                // Submit results are not reported back to the page.
                override fun submitStatus(status: Int) {
                }

            }
        )
    }
}

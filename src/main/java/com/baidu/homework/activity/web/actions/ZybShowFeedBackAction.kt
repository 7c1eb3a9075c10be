/*
 * Opens the feedback dialog a web page asks for. It reads the scene, bottom offset, extra info,
 * fallback link and toast texts from params, works out the dialog's bottom offset in pixels, and
 * shows the dialog through NPSReportNewUtil. Only the submit status goes back to the page, as
 * {"feedbackStatus": status}. Dialog status changes are ignored.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import app.display2.DisplayUtils
import app.nps.NpsLogger
import app.nps.NpsTransferInfo
import gartatia.ClickTimer
import com.baidu.homework.activity.search.core.AbstractSearchActivity
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.nps.NPSReportNewUtil
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "zyb_showFeedBack")
class ZybShowFeedBackAction : WebAction() {

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // Returns early when ClickTimer reports a double click, so nothing is shown for that call.
        if (ClickTimer.isDoubleClick()) {
            return
        }
        if (activity == null) {
            return
        }
        // With null params every value below takes its default: empty strings, height 0 and the
        // two preset toast texts.
        val scene = params?.optString("scene") ?: ""
        var bottomBarHeight = params?.optInt("bottomBarHeight") ?: 0
        // The page's bottomBarHeight is used as given, not converted from dp. 10 dp in pixels is
        // added only when it is positive. For example, 50 at density 2 gives 50 + 20 = 70.
        if (bottomBarHeight > 0) {
            bottomBarHeight += DisplayUtils.dpToPx(AppContext.context, 10f)
        }
        // extInfo is passed on as its JSON text, or as an empty string when it is missing or not
        // an object.
        val extInfoJson = params?.optJSONObject("extInfo")?.toString() ?: ""
        val jumpUrl = params?.optString("jumpUrl", "") ?: ""
        val feedbackSubmitSuccessToast = params?.optString("feedbackSubmitSuccessToast", "反馈成功") ?: "反馈成功"
        val feedbackSubmitFailedToast = params?.optString("feedbackSubmitFailedToast", "反馈失败，请重新提交") ?: "反馈失败，请重新提交"
        NpsLogger.log("ZybShowFeedBackAction:scene:${scene},bottomBarHeight:${bottomBarHeight},extInfoJson:${extInfoJson}")
        // The three picture-search scenes, and any other scene opened from an
        // AbstractSearchActivity, get a further 68 dp. At density 2 that adds 136 px.
        val resultBottomBarHeight = when (scene) {
            "wholesearch_pic_v2", "search_pic_v2", "wholecorrectsearch_pic_v2" -> {
                bottomBarHeight + DisplayUtils.dpToPx(AppContext.context, 68f)
            }

            else -> {
                if (activity is AbstractSearchActivity<*>) {
                    bottomBarHeight + DisplayUtils.dpToPx(AppContext.context, 68f)
                } else {
                    bottomBarHeight
                }
            }
        }
        // jumpUrl is set as fallbackUrl before show is called, and is empty when the page did not
        // send one.
        NPSReportNewUtil().apply {
            this.fallbackUrl = jumpUrl
        }.show(
            activity,
            scene,
            resultBottomBarHeight,
            false,
            NpsTransferInfo(
                extInfoJson = extInfoJson,
                contentText = "",
                btnText = ""
            ),
            feedbackSubmitSuccessToast,
            feedbackSubmitFailedToast,
            object : NPSReportNewUtil.StatusListener {
                override fun dialogStatus(status: Int) {
                }

                override fun submitStatus(status: Int) {
                    val obj = JSONObject().apply {
                        put("feedbackStatus", status)
                    }
                    // When the callback is null, the submit status is dropped.
                    returnCallback?.call(obj)
                }

            }
        )
    }
}

/*
 * Saves an essay-correction search record for the web page. It reads pid, sid, score, fromV2,
 * articleType and articleCount from the JSON parameters and passes them to
 * EssayCorrectUtils.saveSearchRecord. The returnCallback is never called, so the page gets no
 * reply.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.search.EssayCorrectUtils
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "app_zyb_essayCorrectSaveHistory")
class ZybEssayCorrectSaveHistoryAction : WebAction() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity, params: JSONObject, returnCallback: HybridWebView.JsCallback) {
        val res = arrayOf<Any>(activity, params, returnCallback)
        val sig = arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java)
        // When a Robust patch in changeQuickRedirect reports support for this method, the patch
        // has done the work and the body below is skipped.
        val proxy = PatchProxy.proxy(res, this, changeQuickRedirect, false, 14371, sig, Void.TYPE)
        if (proxy.isSupported) {
            return
        }
        val pid = params.optString("pid")
        val sid = params.optString("sid")
        var score = params.optString("score")
        // optInt gives 0 when fromV2 is missing or not numeric.
        val fromV2 = params.optInt("fromV2", 0)
        val articleType = params.optString("articleType")
        val count = params.optString("articleCount")
        // The literal text "undefined" is treated as no score, so an empty string is saved
        // instead.
        if (score == "undefined") {
            score = ""
        }
        EssayCorrectUtils.saveSearchRecord(fromV2, StringUtils.nullToEmpty(pid), sid, score, articleType, count)
    }
}

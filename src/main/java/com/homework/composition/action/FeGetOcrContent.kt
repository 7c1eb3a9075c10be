/*
 * Answers the web page's "feGetOcrContent" request with the AI writing text held by the
 * composition search screen. First a Robust patch registered in changeQuickRedirect may take over
 * the whole call, and then nothing below runs. Otherwise, when the host activity is a
 * CompositionSearchActivity, it returns that screen's aiWritingExt to the page's callback under
 * "questionData".
 */
package com.homework.composition.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.homework.composition.CompositionSearchActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "feGetOcrContent")
class FeGetOcrContent : WebAction() {
    @Throws(JSONException::class)
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (PatchProxy.proxy(
                arrayOf(activity, params, returnCallback),
                this,
                changeQuickRedirect,
                false,
                28144,
                arrayOf(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Any other host activity, or a null one, gets no callback at all, so the page receives no
        // reply.
        if (activity is CompositionSearchActivity) {
            val jSONObject = JSONObject()
            // A patch on the activity's getter can supply the text. Its result is cast straight to
            // String?, so a patch must return a String or null.
            val result = PatchProxy.proxy(
                emptyArray<Any>(),
                activity,
                CompositionSearchActivity.changeQuickRedirect,
                false,
                28086,
                emptyArray<Class<*>>(),
                String::class.java
            )
            val content: String? = if (result.isSupported) {
                result.result as String?
            } else {
                // A missing result, aiResult or aiWritingExt anywhere in the chain becomes an
                // empty string, so the page still gets a key.
                activity.result?.aiResult?.aiWritingExt ?: ""
            }
            // Only a null patch result reaches this line as null, and org.json's put drops the key
            // instead of storing null.
            jSONObject.put("questionData", content)
            returnCallback?.call(jSONObject)
        }
    }

    companion object {
        /**
         * Stays null unless a Robust patch assigns it, and then every proxied call in the class
         * goes straight to the original body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

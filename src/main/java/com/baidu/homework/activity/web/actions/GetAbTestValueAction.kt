/*
 * Answers the web page with the value of one A/B test item, as a one-field JSON string keyed by
 * the requested key. "searchBook" always gets "1" without a lookup, and any other key is looked up
 * through AbTestFacade.findItem.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import abtest.AbTestFacade
import com.baidu.homework.common.ui.widget.HybridWebView
import com.homework.abtest.model.ABItemBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "zyb_getAbTestValue")
class GetAbTestValueAction : WebAction() {
    private val KEY = "key"

    override fun onAction(
        activity: Activity,
        jsonObject: JSONObject,
        returnCallback: HybridWebView.JsCallback
    ) {
        if(PatchProxy.proxy(
                arrayOf<Any>(activity, jsonObject, returnCallback),
                this,
                changeQuickRedirect,
                false,
                13921,
                arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // A missing "key" gives "", which is then looked up like any other key.
        val key = jsonObject.optString(KEY)
        // The fixed "1" matches the value of the searchBook item built in GetAbTestAction.
        val abValue: String? = if (key == "searchBook") {
            "1"
        } else {
            val abItemBean: ABItemBean? = AbTestFacade.findItem(key)
            abItemBean?.getValue()
        }
        // The reply is built with JSONObject, so the key and value are escaped. Key "a" with value
        // "2" gives {"a":"2"}, and a missing item gives {"a":"null"}.
        val value = JSONObject().put(key, abValue.toString()).toString()
        // The callback receives the serialized string, not the JSONObject itself.
        returnCallback.call(value)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

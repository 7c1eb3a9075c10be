/*
 * Tells the web page the stored feed switch value as {"status": n}. Here n is the int preference
 * under MessagePreference.KEY_FEED_SHOU_YE_SWITCH, and the request body is ignored.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.message.MessagePreference
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.PreferenceHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "zyb_getFeedlistRecommend")
class GetFeedlistRecommend : WebAction() {
    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: HybridWebView.JsCallback) {
        if(PatchProxy.proxy(
                arrayOf<Any>(activity, jsonObject, returnCallback),
                this,
                changeQuickRedirect,
                false,
                13926,
                arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // Errors from reading the preference or building the JSON are only printed, and the page
        // then gets no reply at all.
        try {
            val result = JSONObject()
            result.put("status", PreferenceHelper.getInt(MessagePreference.KEY_FEED_SHOU_YE_SWITCH))
            returnCallback.call(result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Returns reward quota info to the web page as {"data": {...}}, where the inner object is parsed
 * from RewardQuota.getRewardInfoJson. buildResult is a @JvmStatic companion function, so other
 * code can build the same reply without an action instance. parseOrEmpty turns the raw string into
 * an object, falling back to an empty one. A patch can replace the action, buildResult or
 * parseOrEmpty through PatchProxy.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import reward.motivate.RewardQuota

@FeAction(name = "getMotivateRewardInfo")
class GetMotivateRewardInfoAction : WebAction() {
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (PatchProxy.proxy(
                arrayOf(activity, params, returnCallback),
                this,
                changeQuickRedirect,
                false,
                13929,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    JSONObject::class.java,
                    HybridWebView.JsCallback::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // With a null callback nothing is built or sent.
        if (returnCallback != null) {
            returnCallback.call(buildResult())
        }
    }

    companion object {
        @JvmStatic
        fun buildResult(): JSONObject {
            // The reply always has a data object, which is empty when the info string is empty or
            // unparsable; for example "" gives {"data":{}}.
            val patchResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                13931,
                arrayOf<Class<*>>(),
                JSONObject::class.java
            )
            if (patchResult.isSupported) {
                return patchResult.result as JSONObject
            }
            val result = JSONObject()
            val rawRewardObj = parseOrEmpty(RewardQuota.getRewardInfoJson())
            result.put("data", rawRewardObj)
            return result
        }

        /**
         * Declared after buildResult, but as a companion field it is set before any of these
         * functions run.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Never throws on bad input: text that is not a JSON object, such as "[1]" or "abc", gives
         * {}, while '{"n":1}' gives that object.
         */
        private fun parseOrEmpty(raw: String): JSONObject {
            val result = PatchProxy.proxy(
                arrayOf(raw),
                this,
                changeQuickRedirect,
                false,
                13932,
                arrayOf<Class<*>>(String::class.java),
                JSONObject::class.java
            )
            if (result.isSupported) {
                return result.result as JSONObject
            }

            // The empty check returns {} for "" without attempting a parse.
            return if (raw.isEmpty()) {
                JSONObject()
            } else {
                try {
                    JSONObject(raw)
                } catch (e: Exception) {
                    JSONObject()
                }
            }
        }

    }
}

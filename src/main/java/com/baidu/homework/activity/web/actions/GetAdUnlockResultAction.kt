/*
 * Reports to the web page whether an ad unlock happened, treating adStatus as a one-shot flag.
 * Each report resets the flag to false, so a second call with no new set reports false. The flag
 * lives in the companion object, so every instance of this action shares it. Its getter and setter
 * each go through PatchProxy first.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "getAdUnlockResult")
class GetAdUnlockResultAction: WebAction() {
    override fun onAction(
        activity: Activity?,
        jsonObject: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if(PatchProxy.proxy(
                arrayOf(activity, jsonObject, returnCallback),
                this,
                changeQuickRedirect,
                false,
                13922,
                arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // The reply is built by string concatenation, for example {'status':true}.
        returnCallback?.call("{'status':" + adStatus + "}")
        // Reset after replying so each result is reported once; with a null callback the flag is
        // still cleared and the result is lost.
        adStatus = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Starts false; the stored value changes only through the setter below.
         */
        var adStatus: Boolean = false
            get() {
                // A patch may answer in place of the stored value.
                val result = PatchProxy.proxy(
                    emptyArray<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    13923,
                    emptyArray<Class<*>>(),
                    Boolean::class.java
                )
                if (result.isSupported) {
                    return result.result as Boolean
                }
                return field
            }
            set(adStatus) {

                // The boolean reaches the patch as a byte, 1 for true and 0 for false. When a
                // patch handles the set, the stored field keeps its old value.
                if (PatchProxy.proxy(
                        arrayOf<Any>((if (adStatus) 1 else 0).toByte()),
                        this,
                        changeQuickRedirect,
                        false,
                        13924,
                        arrayOf<Class<*>>(Boolean::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                field = adStatus
            }
    }


}

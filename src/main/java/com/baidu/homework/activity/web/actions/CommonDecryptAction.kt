/*
 * Decrypts a string from the web page with CryptoHelper.Decryptor and replies with {"decryptStr":
 * ...}. Empty input is answered at once with an empty string. Otherwise decryption runs on the IO
 * dispatcher in the activity's lifecycleScope, and the reply is sent back on the main dispatcher.
 * A failed decryption also yields an empty string, so the page cannot tell a failure from empty
 * input.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.task3.CryptoHelper

@FeAction(name = "commonDecrypt")
class CommonDecryptAction : WebAction() {

    companion object {

        const val INPUT_STR = "str"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (PatchProxy.proxy(
                arrayOf(activity, params, returnCallback),
                this,
                changeQuickRedirect,
                false,
                13798,
                arrayOf(
                    Activity::class.java,
                    JSONObject::class.java,
                    HybridWebView.JsCallback::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // lifecycleScope is reachable only through LifecycleOwner, so an activity without it gets
        // no reply. Calls with no params or no callback get no reply either.
        if (activity == null || activity !is LifecycleOwner || params == null || returnCallback == null) {
            return
        }

        // optString returns "" for a missing key, so absent input and empty input take the same
        // immediate branch.
        val inputStr = params.optString(INPUT_STR)
        val decryptResult = JSONObject()
        if (inputStr.isNullOrEmpty()) {
            decryptResult.put("decryptStr", "")
            returnCallback.call(decryptResult)
        } else {
            // The coroutine belongs to lifecycleScope, so it is cancelled when the activity is
            // destroyed, and then the callback may never run.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                runCatching {
                    CryptoHelper.Decryptor.decrypt(inputStr)
                }.onSuccess {
                    withContext(Dispatchers.Main) {
                        decryptResult.put("decryptStr", it)
                        returnCallback.call(decryptResult)
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        decryptResult.put("decryptStr", "")
                        returnCallback.call(decryptResult)
                    }
                }
            }
        }
    }
}

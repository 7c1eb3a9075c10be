/*
 * Encrypts a plaintext for the web page with a pooled RC4 cipher from the shared CryptoHelper and
 * returns it as {"ciphertext": ...}. The key is checked under the helper's lock and initialised
 * again when it is absent or starts with "error". A cipher is then borrowed from the pool, used,
 * and put back in finally.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import app.task3.CryptoHelper
import com.baidu.android.common.security.RC4
import com.baidu.homework.common.ui.widget.HybridWebView
import org.json.JSONObject

class VipWebVideoEncryptAction : WebAction() {
    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: HybridWebView.JsCallback) {
        val plaintext = jsonObject.optString("plaintext")
        // Falls back to the plaintext if encryption fails
        var ciphertext = plaintext
        val helper = CryptoHelper.INSTANCE
        synchronized(helper.lock) {
            val key = helper.cached
            if (key == null || key.startsWith("error")) {
                helper.initCipher()
            }
        }
        var rc4: RC4? = null
        try {
            rc4 = helper.cipherPool.take()
            ciphertext = CryptoHelper.encrypt(plaintext, rc4)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Return the borrowed cipher to the pool
            if (rc4 != null) {
                synchronized(helper.lock) {
                    try {
                        // Runs even when encrypt throws, so the borrowed cipher is never lost from
                        // the pool.
                        helper.cipherPool.offer(rc4)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
        returnCallback.call(JSONObject().put("ciphertext", ciphertext))
    }
}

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
        val helper = CryptoHelper.Decryptor
        synchronized(helper.lock) {
            val key = helper.secretKey
            if (key == null || key.startsWith("error")) {
                helper.loadKey()
            }
        }
        var rc4: RC4? = null
        try {
            rc4 = helper.rc4Pool.take()
            ciphertext = CryptoHelper.encrypt(plaintext, rc4)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Return the borrowed cipher to the pool
            if (rc4 != null) {
                synchronized(helper.lock) {
                    try {
                        helper.rc4Pool.offer(rc4)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
        returnCallback.call(JSONObject().put("ciphertext", ciphertext))
    }
}

/*
 * Writes a byte array into an Intent and reads it back. On API 18 and above the array goes into a
 * ByteArrayBinder, which is stored in a nested Bundle under bundleKey and key. Below API 18 it
 * falls back to a plain byte-array extra under key. Both methods must be called with the same key
 * pair.
 */
package com.baidu.homework.common.photo.core

import android.content.Intent
import android.os.Build
import android.os.Bundle
import kotlin.jvm.JvmStatic

/**
 * 内部用于在intent中传输byteArray的工具类
 */
internal object IntentBytesHelper {

    /**
     * intent中放入byteArray，优先用Binder传递ByteArray
     *
     * @param bytes byteArray
     * @param intent
     * @param key Binder对应的key
     * @param bundleKey Bundle对应的Key
     */
    @JvmStatic
    fun putBytesToIntent(bytes: ByteArray?, intent: Intent, key: String?, bundleKey: String?) {
        // Bundle.putBinder 从 API 18 开始可用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val bundle = Bundle()
            val binder = ByteArrayBinder()
            // On API 18+ a null array throws here, while the older branch stores the null as the
            // extra.
            binder.byteArray = bytes!!
            bundle.putBinder(key, binder)
            intent.putExtra(bundleKey, bundle)
        } else {
            intent.putExtra(key, bytes)
        }
    }

    /**
     * 从intent中获取byteArray
     *
     * @param intent
     * @param key Binder对应的key
     * @param bundleKey Bundle对应的Key
     */
    @JvmStatic
    fun getBytesFromIntent(intent: Intent, key: String?, bundleKey: String?): ByteArray? {
        var bytes: ByteArray? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val bundle = intent.getBundleExtra(bundleKey)
            if (bundle != null) {
                val binder = bundle.getBinder(key)
                // Only a ByteArrayBinder is accepted; any other binder under key leaves bytes
                // null.
                if (binder != null && binder is ByteArrayBinder) {
                    bytes = binder.byteArray
                }
            }
        }

        // The plain extra is used when no binder array was found, which also covers intents
        // written by the older branch.
        return bytes ?:intent.getByteArrayExtra(key)
    }
}

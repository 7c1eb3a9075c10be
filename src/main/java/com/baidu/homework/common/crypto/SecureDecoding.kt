/*
 * Supplies subclasses with two static helpers in a companion object. Each helper lets a supported
 * PatchProxy result override it and otherwise delegates to CipherHelper. QuestionDecryptor calls
 * both helpers unqualified by extending this class.
 */
package com.baidu.homework.common.crypto

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 解码器
 */
abstract class SecureDecoding {
    /**
     * Base64 解码与数据解密
     */
    companion object Base64Decoder {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Turns Base64 text into raw bytes through CipherHelper.base64decrypt. QuestionDecryptor
         * passes these bytes straight to RC4.
         */
        @JvmStatic
        fun decodeBase64(base64: String): ByteArray {
            val result = PatchProxy.proxy(arrayOf<Any?>(base64), this, changeQuickRedirect, false, 14148, arrayOf<Class<*>>(String::class.java), ByteArray::class.java)
            if (result.isSupported) {
                return result.result as ByteArray
            }
            return CipherHelper.base64decrypt(base64)
        }

        /**
         * Returns the same static type T that it receives. The decryption itself is left entirely
         * to CipherHelper.decryptValue.
         */
        @JvmStatic
        fun <T> decryptValue(encryptedValue: T): T {
            val result = PatchProxy.proxy(arrayOf<Any?>(encryptedValue), this, changeQuickRedirect, false, 14149, arrayOf<Class<*>>(Any::class.java), Any::class.java)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as T
            }
            return CipherHelper.decryptValue(encryptedValue)
        }
    }
}

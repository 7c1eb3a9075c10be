/*
 * Shared helpers for the RC4 decode classes: Base64 decoding of a field before decryption, and a
 * deep copy used when the caller wants the source left untouched. Both ask PatchProxy first.
 */
package com.baidu.homework.common.decrypt.model

import com.baidu.homework.common.util.CodecUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

abstract class BaseRC4DecodeHelper {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun base64decrypt(content: String?): ByteArray {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(content), this, changeQuickRedirect, false, 15581, arrayOf(String::class.java), ByteArray::class.java)
            return if (result.isSupported) {
                result.result as ByteArray
            } else {
                // With no patch, decoding is left to CodecUtils.base64Decode, including how a null
                // content is handled.
                CodecUtils.base64Decode(content)
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Any?> copyModel(source: T): T {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(source), this, changeQuickRedirect, false, 15582, arrayOf(Any::class.java), Any::class.java)
            return if (result.isSupported) {
                result.result as T
            } else {
                // decode relies on this copy to avoid writing decrypted text into the caller's
                // object.
                CodecUtils.deepCopy(source)
            }
        }
    }
}

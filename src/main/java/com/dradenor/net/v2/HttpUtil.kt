/*
 * Builds the query tail of a request URL from an InputBase and normalizes it. getInputUrl chooses
 * between NetRequest's antispam form and the common-parameter form built by
 * appendUniqueCommonAndTipsParamsForInputBase, and then passes the choice through
 * UrlUtils.normalizeUrl. Each method first asks PatchProxy and returns its result unchanged when
 * it reports the call as supported.
 */
package com.dradenor.net.v2

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.UrlUtils
import com.baidu.homework.common.net.model.v1.common.InputBase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.network2.HwNetwork

class HttpUtil {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun appendUniqueCommonAndTipsParamsForInputBase(inputBase: InputBase): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(inputBase), this, changeQuickRedirect, false, 46337, arrayOf(InputBase::class.java), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            // The call passes null as the second argument. When tips are off, its result is
            // returned as is.
            var appendParams = NetRequest.getUrlWithCommonParams(inputBase, null)
            if (HwNetwork.shouldShowTips()) {
                // The tips flag goes after the common parameters: whatever getUrlWithCommonParams
                // returned followed by "&__tips__=1".
                appendParams = "$appendParams&__tips__=1"
            }
            return appendParams
        }

        @JvmStatic
        fun getInputUrl(input: InputBase, antispam: Boolean): String {
            // antispam is boxed as a Byte (1 or 0) to fit the argument array, while the type list
            // still declares the primitive boolean.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(input, (if (antispam) 1 else 0).toByte()), this, changeQuickRedirect, false, 46338, arrayOf(InputBase::class.java, Boolean::class.javaPrimitiveType), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            // antispam selects which builder produces the tail. Only the non-antispam branch can
            // carry the tips flag.
            val urlTail = if (antispam) {
                NetRequest.getAntispamUrl(input)
            } else {
                appendUniqueCommonAndTipsParamsForInputBase(input)
            }
            // Both branches pass through normalizeUrl, which tidies either tail and points it at
            // the configured server.
            return UrlUtils.normalizeUrl(urlTail)
        }
    }
}

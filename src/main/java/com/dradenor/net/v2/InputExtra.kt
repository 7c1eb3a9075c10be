/*
 * Wraps an InputBase and exposes its request settings (method, JSON body, extra headers, config
 * helper and deserialization class) next to values taken from the URL query string.
 * collectUrlParam stores the text after the first '?'. params parses that text into a map,
 * queryMap caches the first parse, and sign and signMap read from that cache. collectUrlParam must
 * therefore run before sign or signMap is first read, because a later call updates paramString but
 * not the cached map. Most getters defer to PatchProxy first and return its result when it reports
 * the call as supported.
 */
package com.dradenor.net.v2

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.baidu.homework.common.net.UrlUtils
import com.baidu.homework.common.net.model.v1.common.InputBase
import com.baidu.homework.common.net.model.v1.common.InputConfigHelper
import com.baidu.homework.common.utils.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

open class InputExtra(val input: InputBase) {

    /**
     * 延迟初始化 URL 查询参数 Map，仅在需要时构建。
     */
    private val queryMapDelegate = lazy(LazyThreadSafetyMode.NONE) {
        // The parse runs once, on the first queryMap read. NONE adds no synchronization around
        // that first read.
        params
    }

    private val queryMap: Map<String, String>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46353, arrayOf<Class<*>>(), Map::class.java)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as Map<String, String>
            }
            return queryMapDelegate.value
        }

    /**
     * Copied once from input.__forceMethod in the init block, so later changes to input are not
     * seen here.
     */
    val isForceMethod: Boolean

    /**
     * 收集并保存 URL 中的参数部分（"?"后面的内容）。
     * @param url 完整的请求 URL。
     */
    fun collectUrlParam(url: String) {
        if (PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 46359, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only the first '?' counts, so "a?b=1?c" stores "b=1?c". With no '?', paramString keeps
        // its previous value instead of being cleared.
        val idx = url.indexOf("?")
        if (idx != -1) {
            paramString = url.substring(idx + 1)
        }
    }
    /**
     * 获取配置辅助 InputConfigHelper 实例。
     * @return InputBase 的 InputConfigHelper。
     */
    val configHelper: InputConfigHelper
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46357, arrayOf<Class<*>>(), InputConfigHelper::class.java)
            if (result.isSupported) {
                return result.result as InputConfigHelper
            }
            return input.getConfigHelper()
        }

    /**
     * 获取用于反序列化的 Class，优先取 input 中定义的类型。
     * @return 用于反序列化的 Class；如果 input 未定义，则返回 EmptyInputClass。
     */
    val deserializeClassOrEmptyClass: Class<*>
        get() = input.__aClass ?: EmptyInputClass::class.java

    /**
     * 获取 InputBase 中的扩展 Header 信息。
     * @return 额外 Header Map，或 null 表示无额外 Header。
     */
    val extHeaders: Map<String, String>?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46354, arrayOf<Class<*>>(), Map::class.java)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as Map<String, String>?
            }
            return input.getExtHeaders()
        }


    /**
     * 获取 JSON Body 字符串，用于构建 JSON 格式的请求体。
     * @return JSON Body 字符串。
     */
    val jsonBody: String
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46356, arrayOf<Class<*>>(), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            return input.__jsonBody
        }

    /**
     * 获取请求类型 (POST / GET)。
     * @return 请求方法常量，由 input.__method 提供。
     */
    val method: Int
        get() = input.__method

    /**
     * 解析 paramString，将 URL 参数转换为键值对 Map。
     * 支持形如 key=value&key2=value2#... 的格式。
     * @return 解析后的参数 Map。
     */
    @get:VisibleForTesting
    val params: Map<String, String>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46361, arrayOf<Class<*>>(), Map::class.java)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as Map<String, String>
            }
            // A new HashMap is built on every call. For a repeated key the last occurrence wins.
            val tempParams = HashMap<String, String>()

            if (StringUtils.isEmpty(paramString)) {
                return tempParams
            }

            var url = paramString
            // Everything from the first '#' on is dropped, so "a=1#b=2" yields only key a.
            val sharpIndex = paramString.indexOf("#")
            if (sharpIndex >= 0) {
                url = paramString.substring(0, sharpIndex)
            }

            if (!StringUtils.isEmpty(url)) {
                // Trailing empty pieces are removed, so "a=1&" gives one entry. Empty pieces in
                // the middle fail the '=' check below and are skipped.
                for (param in url.split("&".toRegex()).dropLastWhile { it.isEmpty() }) {
                    // Requiring '=' after position 0 needs a non-empty key, so "=x" and a bare
                    // "flag" are ignored.
                    if (param.indexOf("=") > 0) {
                        // A value containing '=' is cut there: "k=a=b" stores "a". "k=" leaves
                        // only ["k"] once trailing empties are dropped, so it takes the
                        // empty-value branch.
                        val temp = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        // Keys that UrlUtils.isFilteredParam accepts never reach the map.
                        if (temp.isEmpty() || UrlUtils.isFilteredParam(temp[0])) {
                            continue
                        }
                        if (temp.size >= 2) {
                            tempParams[temp[0]] = temp[1]
                        } else {
                            tempParams[temp[0]] = ""
                        }
                    }
                }
            }
            return tempParams
        }

    /**
     * 获取 URL 中的 sign 参数（签名）。
     * @return 签名字符串，如果不存在或为空则返回 "unknown"。
     */
    val sign: String
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46358, arrayOf<Class<*>>(), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            // Reads the cached queryMap, so the value reflects paramString as it was when queryMap
            // was first read.
            val value = queryMap.getOrElse(SIGN_KEY) { DEFAULT_SIGN_VALUE }
            return if (TextUtils.isEmpty(value)) DEFAULT_SIGN_VALUE else value
        }

     init {
         isForceMethod = input.__forceMethod
     }

    /**
     * 保存 URL 中的原始参数字符串（"?"后面部分）。
     */
    var paramString: String = ""
        /**
         * Only collectUrlParam writes this. params re-reads it on every call, while queryMap keeps
         * its first result.
         */
        private set

    /**
     * 判断请求是否使用 JSON 方式发送。
     * @return 若请求体为 JSON，则返回 true；否则返回 false。
     */
    val isPostJson: Boolean
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46355, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return input.isPostJson
        }

    /**
     * 获取请求签名的 Map，仅包含签名时间字段。
     * @return 包含签名相关参数的 Map，可能为空 Map。
     */
    fun signMap(): Map<String, String> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46360, arrayOf<Class<*>>(), Map::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Map<String, String>
        }
        // If the key is present, the result holds just that one entry with its parsed value.
        // Otherwise it is an empty map.
        if (!queryMap.containsKey(SIGN_TIME_KEY)) {
            return emptyMap()
        }
        return mapOf(SIGN_TIME_KEY to queryMap[SIGN_TIME_KEY]!!)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val SIGN_KEY = "sign"
        private const val DEFAULT_SIGN_VALUE = "unknown"
        /**
         * Query key whose parsed value signMap returns. It must match the key name used in the URL
         * exactly.
         */
        private const val SIGN_TIME_KEY = "kakorrhaphiophobia"
    }

}

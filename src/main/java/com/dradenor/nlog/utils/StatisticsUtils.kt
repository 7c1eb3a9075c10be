/*
 * Classifies field values as sensitive using the regex and key-whitelist lists that
 * updateSensitiveConfig installs, and also offers a percentage sampling check and an 11-digit
 * mobile-number test. Each method except updateSensitiveConfig first asks PatchProxy for a result
 * and returns it when isSupported is true; otherwise it runs its own body.
 */
package com.dradenor.nlog.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

/**
 * 统计用户关键数据
 *
 * check for user behaviors info whether is in privacy
 *
 */
object StatisticsUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private var mRegExpList: ArrayList<String>? = null
    private var mWhiteList: ArrayList<String>? = null

    private const val REGEX_MOBILE =
        "((.*[^0-9\\.]+)|([^0-9\\.]*)|(\\D*\\.))(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}((\\D*\\.)|([^0-9\\.]+.*)|([^0-9\\.]*))"

    /**
     * 100 and 0 give fixed results. Any other value is compared with Math.random()*100, which lies
     * in [0, 100), so 30 gives true on about 30% of calls, negatives never do and values above 100
     * always do.
     */
    @JvmStatic
    fun enablePerformanceLog(percent: Int): Boolean {
        val patch = PatchProxy.proxy(
            Array(1) { percent },
            null,
            changeQuickRedirect,
            true,
            46829,
            arrayOf(Int::class.javaPrimitiveType),
            Boolean::class.javaPrimitiveType
        )
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        return when (percent) {
            100 -> true
            0 -> false
            else -> {
                (Math.random() * 100 < percent)
            }
        }
    }

    /**
     * The length of 11 forces the regex's side groups to match only empty text, so "13800000000"
     * (prefix 138 is listed) matches while "12000000000" does not.
     */
    fun isMobile(input: String): Boolean {
        val patch = PatchProxy.proxy(
            Array(1) { input }, this, changeQuickRedirect, false, 46830, arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        return when {
            (input.isEmpty()) -> false
            (input.length != 11) -> false
            else -> Pattern.matches(REGEX_MOBILE, input)
        }
    }

    /**
     * 判定字段值是否为敏感信息（白名单中的字段除外）
     *
     * @param key
     * @param value
     * @return boolean
     */
    fun isSensitiveInfo(key: String, value: String): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(key, value), this, changeQuickRedirect, false, 46831,
            arrayOf<Class<*>>(String::class.java, String::class.java), Boolean::class.javaPrimitiveType
        )
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // A key on the whitelist, compared by exact string equality, is never sensitive, even when
        // a pattern would match its value.
        if (!mWhiteList.isNullOrEmpty()) {
            if (mWhiteList!!.contains(key) ) {
                return false
            }
        }

        if (!mRegExpList.isNullOrEmpty()) {
            // Pattern.matches needs the whole value to match, not a substring, and a malformed
            // pattern throws PatternSyntaxException to the caller.
            mRegExpList!!.forEach {
                if (Pattern.matches(it, value)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * 更新脱敏配置
     *
     * @param regexpList
     * @param whiteList
     */
    fun updateSensitiveConfig(regexpList: ArrayList<String>?, whiteList: ArrayList<String>?) {
        // The lists are stored as given, not copied. A null regex list makes every value
        // non-sensitive, and a null whitelist exempts no key.
        mRegExpList = regexpList
        mWhiteList = whiteList
    }
}

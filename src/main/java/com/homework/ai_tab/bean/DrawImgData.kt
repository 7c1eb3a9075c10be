/*
 * Bundles a list of DrawStyleData styles and a list of DrawRatioData ratios, both null until set,
 * as a serializable value. Its toString, equals and hashCode each consult PatchProxy through
 * changeQuickRedirect before running the field-by-field fallback. When no patch answers, list
 * contents rather than identity decide equality.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.Serializable

/**
 * A null list and an empty list are not equal here, and they hash differently: 0 for null versus 1
 * for an empty list.
 */
data class DrawImgData(
    var style: List<DrawStyleData>? = null,
    var ratioobj: List<DrawRatioData>? = null
) : Serializable, INoProguard {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    
    override fun toString(): String {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 26469,
            arrayOfNulls<Class<*>>(0), String::class.java
        )
        return if (proxy.isSupported) proxy.result as String else "DrawImgData(style=" + this.style + ", ratioobj=" + this.ratioobj + ')'
    }
    
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(other), this, changeQuickRedirect, false, 26471,
            arrayOf(Any::class.java), Boolean::class.javaPrimitiveType
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        } else if (this === other) {
            return true
        } else if (other !is DrawImgData) {
            return false
        } else {
            // Style lists are compared first. Ratio lists are checked only when the styles match,
            // using List equality, which calls each element's own equals in order.
            if (this.style != other.style) {
                return false
            } else return this.ratioobj == other.ratioobj
        }
    }
    
    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 26470,
            arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType
        )
        // Each list's hash is built from its elements' hashCode, so the result depends on
        // DrawStyleData and DrawRatioData hashing; two null lists give 0.
        return if (proxy.isSupported) proxy.result as Int else (this.style?.hashCode() ?: 0) * 31 + (this.ratioobj?.hashCode()
            ?: 0)
    }
}

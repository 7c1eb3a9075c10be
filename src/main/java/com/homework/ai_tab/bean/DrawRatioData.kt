/*
 * Carries one aspect-ratio choice, made of a non-null ratio string and a nullable icon URL, and
 * implements value equality for it. Each override first offers the call to PatchProxy via
 * changeQuickRedirect and otherwise compares ratio and then iconurl. DrawImgData's list equality
 * and hashing rest on these methods.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.Serializable

data class DrawRatioData(
    var ratio: String = "",
    var iconurl: String? = ""
) : Serializable, INoProguard {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    
    override fun toString(): String {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 26475,
            arrayOfNulls<Class<*>>(0), String::class.java
        )
        return if (proxy.isSupported) proxy.result as String else "DrawRatioData(ratio=" + this.ratio + ", iconurl=" + this.iconurl + ')'
    }
    
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(other), this, changeQuickRedirect, false, 26477,
            arrayOf(Any::class.java), Boolean::class.javaPrimitiveType
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        } else if (this === other) {
            return true
        } else if (other !is DrawRatioData) {
            return false
        } else {
            // Ratio decides first; a different ratio returns false without looking at iconurl.
            if (this.ratio != other.ratio) {
                return false
            } else return this.iconurl == other.iconurl
        }
    }
    
    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 26476,
            arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType
        )
        // Example: ratio "" and iconurl null give 0*31+0 = 0, the same as ratio "" with iconurl
        // "". A hash collision between unequal values is allowed.
        return if (proxy.isSupported) proxy.result as Int else (this.ratio.hashCode() * 31 + (this.iconurl?.hashCode()
            ?: 0))
    }
}

/*
 * Describes a writing type with a title, an icon string and a mutable list of WriteTypeTagData
 * tags, with data-class style toString, equals and hashCode spelled out. Every override first
 * offers the call to PatchProxy with the companion's changeQuickRedirect and uses the patched
 * result only when isSupported is true. Otherwise it prints or compares the fields in declaration
 * order.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.Serializable

data class AiWriteTypes(
    var title: String? = "",
    var icon: String? = "",
    var typeTags: MutableList<WriteTypeTagData>? = null
) : Serializable, INoProguard {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    
    override fun toString(): String {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 26464,
            arrayOfNulls<Class<*>>(0), String::class.java
        )
        return if (proxy.isSupported) proxy.result as String else "AiWriteTypes(title=" + this.title + ", icon=" + this.icon + ", typeTags=" + this.typeTags + ')'
    }
    
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(other), this, changeQuickRedirect, false, 26466,
            arrayOf(Any::class.java), Boolean::class.javaPrimitiveType
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        } else if (this === other) {
            return true
        } else if (other !is AiWriteTypes) {
            return false
        } else {
            // Fields are checked in declaration order, and the first mismatch ends the comparison
            // with false.
            if (this.title != other.title) {
                return false
            } else if (this.icon != other.icon) {
                return false
            } else return this.typeTags == other.typeTags
        }
    }
    
    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 26465,
            arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType
        )
        // Nests the multiply-by-31 step as ((title*31)+icon)*31+tags, with null as 0. An
        // all-default instance, with empty strings and null tags, hashes to 0.
        return if (proxy.isSupported) proxy.result as Int else ((this.title?.hashCode() ?: 0) * 31 + (this.icon?.hashCode()
            ?: 0)) * 31 + (this.typeTags?.hashCode() ?: 0)
    }
}

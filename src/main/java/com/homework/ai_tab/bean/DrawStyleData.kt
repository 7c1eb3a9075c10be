/*
 * Represents one drawing style, a non-null title and a nullable image string, with hand-written
 * toString, equals and hashCode. Every method passes its arguments and return type to PatchProxy
 * along with the shared changeQuickRedirect. It returns the proxy's result only when that is
 * supported, and otherwise compares title before img.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.Serializable

data class DrawStyleData(
    var title: String = "",
    var img: String? = ""

) : Serializable, INoProguard {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    
    override fun toString(): String {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 26481,
            arrayOfNulls<Class<*>>(0), String::class.java
        )
        return if (proxy.isSupported) proxy.result as String else "DrawStyleData(title=" + this.title + ", img=" + this.img + ')'
    }
    
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(other), this, changeQuickRedirect, false, 26483,
            arrayOf(Any::class.java), Boolean::class.javaPrimitiveType
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        } else if (this === other) {
            return true
        } else if (other !is DrawStyleData) {
            return false
        } else {
            // A title mismatch returns false at once, so img is compared only for styles with the
            // same title.
            if (this.title != other.title) {
                return false
            } else return this.img == other.img
        }
    }
    
    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 26482,
            arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType
        )
        // Same 31-based mix as DrawRatioData: title*31 + img, with a null img as 0. Equal titles
        // and images always give equal hashes, which keeps this consistent with equals.
        return if (proxy.isSupported) proxy.result as Int else this.title.hashCode() * 31 + (this.img?.hashCode()
            ?: 0)
    }
}

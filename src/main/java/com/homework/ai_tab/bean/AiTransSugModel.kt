/*
 * Holds a title and summary pair of nullable strings, both empty by default, and gives it value
 * equality written out by hand. toString, equals and hashCode each first pass the call to Robust's
 * PatchProxy together with the shared changeQuickRedirect field. They return the proxy's result
 * only when it reports isSupported, and otherwise run the ordinary field-based logic.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.Serializable

data class AiTransSugModel(

    var title: String? = "",
    var summary: String? = ""

) : Serializable, INoProguard {

    companion object {

        /**
         * Static and shared by every instance; each of the three overrides hands it to
         * PatchProxy.proxy before doing its own work.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    
    override fun toString(): String {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 26459,
            arrayOfNulls<Class<*>>(0), String::class.java
        )
        return if (proxy.isSupported) proxy.result as String else "AiTransSugModel(title=" + this.title + ", summary=" + this.summary + ')'
    }
    
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(other), this, changeQuickRedirect, false, 26461,
            arrayOf(Any::class.java), Boolean::class.javaPrimitiveType
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        } else if (this === other) {
            return true
        } else if (other !is AiTransSugModel) {
            return false
        } else {
            // Summary is compared only after the titles match; a mismatch on title returns false
            // at once.
            if (this.title != other.title) {
                return false
            } else return this.summary == other.summary
        }
    }
    
    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 26460,
            arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType
        )
        // Fallback mixes the fields as title*31 + summary, with null counted as 0. For example,
        // the default ("", "") gives 0*31+0 = 0, and so does (null, null), even though equals
        // treats those two as different.
        return if (proxy.isSupported) proxy.result as Int else (this.title?.hashCode() ?: 0) * 31 + (this.summary?.hashCode()
            ?: 0)
    }
}

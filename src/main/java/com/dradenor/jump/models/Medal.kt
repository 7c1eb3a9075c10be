/*
 * Holds a medal's image reference, title and explanation as an immutable value with equality over
 * all three fields. Each override first offers the call to the Robust PatchProxy through the
 * shared companion changeQuickRedirect, and the class's own logic runs only when no patch reports
 * itself supported.
 */
package com.dradenor.jump.models

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class Medal(val img : String, val title : String, val explain : String = "") {

    override fun equals(other: Any?): Boolean {

        // When a patch handles the call, its result is cast to Boolean and returned, so the
        // field-by-field comparison below is skipped.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 33485, arrayOf<Class<*>>(Any::class.java), Boolean::class.java)
        if (result.isSupported) {

            return result.result as Boolean
        }

        if (this === other) return true
        if (other !is Medal) return false

        if (img != other.img) return false
        if (title != other.title) return false
        if (explain != other.explain) return false

        return true
    }

    override fun hashCode(): Int {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 33484, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {

            return result.result as Int
        }

        // Combines the same three fields that equals compares, in order, with multiplier 31, so
        // equal medals always get equal hashes.
        var hash = img.hashCode()
        hash = 31 * hash + title.hashCode()
        hash = 31 * hash + explain.hashCode()
        return hash
    }

    override fun toString(): String {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 33483, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {

            return result.result as String
        }

        return "Medal(img=$img, title=$title, explain=$explain)"
    }


    companion object {
        /**
         * Static, so one value governs the patch check for every instance.
         */
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}

/*
 * ImgPartInfo holds four optional image string parts. Its toString, equals and hashCode follow the
 * same order: first PatchProxy.proxy with changeQuickRedirect, and the built-in logic only when
 * the proxy result is not supported.
 */
package com.dradenor.imp.models

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Each part defaults to an empty string but is nullable, so callers may still pass null
 * explicitly.
 */
data class ImgPartInfo(val imgPre1: String? = "", val imgPre2: String? = "", val imgEnd1: String? = "", val imgEnd2: String? = "") {
    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 44995, arrayOfNulls<Class<*>>(0), String::class.java)
        return if (!result.isSupported)
            "ImgPartInfo(imgPre1=" + imgPre1 + ", imgPre2=" + imgPre2 + ", imgEnd1=" + imgEnd1 + ", imgEnd2=" + imgEnd2 + ')'
        else result.result as String
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 44997, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (!result.isSupported) {
            if (this === other) return true
            if (other !is ImgPartInfo) return false
            // This shadows the parameter with a non-null ImgPartInfo. Two null parts compare
            // equal.
            val other = other as ImgPartInfo
            if (imgPre1 != other.imgPre1) return false
            if (imgPre2 != other.imgPre2) return false
            if (imgEnd1 != other.imgEnd1) return false
            if (imgEnd2 != other.imgEnd2) return false
            true
        } else {
            (result.result as Boolean)
        }
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 44996, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        // A null part contributes 0. For example, ("a", null, null, null) gives 97*31*31*31 =
        // 2889727, and all-null parts give 0.
        return if (!result.isSupported)
            (((imgPre1?.hashCode() ?: 0) * 31 + (imgPre2?.hashCode() ?: 0)) * 31 + (imgEnd1?.hashCode() ?: 0)) * 31 + (imgEnd2?.hashCode() ?: 0)
        else result.result as Int
    }

    companion object {
        /**
         * This is a static field shared by all instances and read by each of the three overrides.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

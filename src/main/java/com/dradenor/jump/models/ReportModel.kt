/*
 * Wraps a single detailId as a value. equals compares only detailId with no patch check, while
 * hashCode and toString first offer the call to PatchProxy through the companion
 * changeQuickRedirect.
 */
package com.dradenor.jump.models

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class ReportModel(val detailId : Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportModel) return false

        if (detailId != other.detailId) return false

        return true
    }

    override fun hashCode(): Int {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 33501, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {

            return result.result as Int
        }

        // The id itself serves as the hash, e.g. detailId 42 hashes to 42, consistent with equals
        // comparing only this field.
        return detailId
    }

    override fun toString(): String {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 33500, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {

            return result.result as String
        }

        return "ReportModel(detailId=$detailId)"
    }


    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}

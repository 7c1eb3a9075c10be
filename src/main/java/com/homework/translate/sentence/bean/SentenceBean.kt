/*
 * Holds one sentence pair with its two feedback flags. Equality, hashing and the text form are
 * written out over all five fields, and each of them first lets a Robust patch supply the result.
 */
package com.homework.translate.sentence.bean

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class SentenceBean(
    val sentenceId: String,
    val original: String,
    val translated: String,
    var agree: Boolean,
    var disAgree: Boolean
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26011, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        return "SentenceBean(sentenceId=$sentenceId, original=$original, translated=$translated, agree=$agree, disAgree=$disAgree)"
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26012, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        // Uses a 31-multiplier over the fields in declaration order, with each boolean counted as
        // 1 or 0. Because agree and disAgree are mutable, flipping either one changes both the
        // hash and equality, so an instance stored in a hash set or used as a map key is no longer
        // found after the change.
        var hash = sentenceId.hashCode()
        hash = 31 * hash + original.hashCode()
        hash = 31 * hash + translated.hashCode()
        hash = 31 * hash + (if (agree) 1 else 0)
        hash = 31 * hash + (if (disAgree) 1 else 0)
        return hash
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 26013, arrayOf<Class<*>>(Any::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Checks identity first, then runs a type check that also rejects null, then compares
        // field by field.
        if (this === other) return true
        if (other !is SentenceBean) return false
        if (sentenceId != other.sentenceId) return false
        if (original != other.original) return false
        if (translated != other.translated) return false
        if (agree != other.agree) return false
        if (disAgree != other.disAgree) return false

        return true
    }
}

/*
 * Supplies preference keys whose defaults come from their constructor argument and which all share
 * one namespace, cached in companion state.
 */
package com.homework.record.errors.util

import com.baidu.homework.common.utils.PreferenceHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Each entry carries the value returned by getDefaultValue. WRONG_BOOK_SELECTED_COUNT and
 * WRONG_BOOK_SELECTED_TAB (the picker's last tab) default to 0.
 */
enum class WrongBookPreference constructor(private val defaultValue: Any?) : PreferenceHelper.PreferenceKey {
    WRONG_BOOK_SELECTED_COUNT(0),
    WRONG_BOOK_SELECTED_TAB(0);

    companion object {
        /**
         * An empty value means the namespace is not yet computed.
         */
        private var namespaceKt: String = ""
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getNameSpace(): String {
        // A supported patch result replaces the method body, and the cache is then skipped.
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21583, arrayOf(), String::class.java)
        if (patch.isSupported) {
            return patch.result as String
        }
        // Because declaringJavaClass gives the enum class for every entry, all entries return the
        // same simple name.
        if (namespaceKt.isEmpty()) namespaceKt = declaringJavaClass.simpleName
        return namespaceKt
    }

    override fun getDefaultValue(): Any? {
        return this.defaultValue
    }

}

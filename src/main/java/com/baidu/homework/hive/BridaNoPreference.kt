package com.baidu.homework.hive

import com.baidu.homework.common.utils.PreferenceUtils2
import com.meituan.robust.ChangeQuickRedirect

/**
 * Keys live in the BridaNoPreference namespace; TEMPLATE_BIZ returns "knowledge" from
 * getDefaultValue.
 */
enum class BridaNoPreference(val default: Any) : PreferenceUtils2.PreferenceKey {
    TEMPLATE_BIZ("knowledge");

    override fun getNameSpace(): String = "BridaNoPreference"

    override fun getDefaultValue(): Any {
        return default
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

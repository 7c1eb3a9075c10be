/*
 * A single home-icon setting is declared as an enum key whose get, typed get and set all hand the
 * constant to PrefAccessor under the namespace "HomeIconPreference".
 */
package com.baidu.homework.common

import com.baidu.homework.common.utils.PrefAccessor
import com.baidu.homework.common.utils.PrefUtil
import com.meituan.robust.ChangeQuickRedirect

enum class HomeIconPreference(private val defaultValue: Any): PrefUtil.PrefItem {

    /**
     * The default is a bare Object created once when the enum initializes, not a boolean or
     * number.
     */
    KEY_JGW_ICON_FLAG(Any());

    override fun getDefaultValue(): Any {
        return this.defaultValue
    }

    override fun get(): Any? {
        return PrefAccessor.read(this)
    }

    override fun get(c: Class<*>?): Any? {
        return PrefAccessor.readAs(this, c)
    }

    override fun set(o: Any?) {
        PrefAccessor.write(this, o)
    }

    override fun getNameSpace(): String {
        return "HomeIconPreference"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

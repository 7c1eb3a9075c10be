/*
 * Ad settings are kept as enum keys, each with its own default; reading and writing pass the
 * constant itself to PrefAccessor under the fixed namespace "AdPreference".
 */
package com.baidu.homework.ads

import com.baidu.homework.common.utils.PrefAccessor
import com.baidu.homework.common.utils.PrefUtil
import com.meituan.robust.ChangeQuickRedirect

enum class AdPreference(private val defaultValue: Any?) : PrefUtil.PrefItem {
    /** Personal (targeted) ads are on until the user turns them off. */
    ALLOWED_PERSONAL_ADS_SWITCH(true),

    /**
     * Defaults to null, which is why the constructor parameter and getDefaultValue are nullable in
     * this enum only.
     */
    KEY_LOCAL_AD_CONFIG(null);

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getDefaultValue(): Any? {
        return defaultValue
    }

    override fun getNameSpace(): String {
        return "AdPreference"
    }

    override fun get() = PrefAccessor.read(this)

    override fun get(c: Class<*>?) = PrefAccessor.readAs(this, c)

    override fun set(o: Any?) = PrefAccessor.write(this, o)
}

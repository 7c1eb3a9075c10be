/*
 * Push delivery statistics are enum keys with zero defaults, read and written through PrefAccessor
 * with the constant and the namespace "PushNoticePreference".
 */
package com.baidu.homework.common

import com.baidu.homework.common.utils.PrefAccessor
import com.baidu.homework.common.utils.PrefUtil
import com.meituan.robust.ChangeQuickRedirect

enum class PushNoticePreference(private val defaultValue: Any) : PrefUtil.PrefItem {

    // 记录推送push的送达时间和数量
    PUSH_DELIVERY_TIME(0L),
    /**
     * This default is an Int, unlike the Long on the time key, because each default keeps its
     * literal's type.
     */
    PUSH_DELIVERY_COUNT(0);

    override fun getDefaultValue(): Any {
        return defaultValue
    }

    override fun getNameSpace(): String {
        return "PushNoticePreference"
    }

    override fun get() = PrefAccessor.read(this)

    override fun get(c: Class<*>?) = PrefAccessor.readAs(this, c)

    override fun set(o: Any?) = PrefAccessor.write(this, o)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

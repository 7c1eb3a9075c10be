/*
 * Declares game preference keys with defaults, all sharing one namespace and routing reads and
 * writes through PrefAccessor with the constant itself as the item.
 */
package com.dradenor.parent.activity.practice

import com.baidu.homework.common.utils.PrefAccessor
import com.baidu.homework.common.utils.PrefUtil

/**
 * 游戏相关的偏好设置项，默认值通过 {getDefaultValue} 方法提供
 */
enum class GamePreference(private val defaultValue: Any?) : PrefUtil.PrefItem {
    // 玩游戏上次选择的年级信息
    KEY_GRADE_INFO(null),
    // 玩游戏上次选择的学期信息
    KEY_SEMESTER_INFO(null),
    // 玩游戏上次选择的教材信息
    KEY_BOOK_INFO(null),
    /**
     * Defaults to an empty string rather than null, unlike the info keys.
     */
    KEY_LIST_SELECT_ID(""),
    // 打开过“看勋章”引导
    PRACTICE_SHOW_LOOK_MEDAL_PROMPT(false),
    KEY_CHINESE_SEMETER_INFO(null),
    KEY_CHINESE_BOOK_INFO(null),
    KEY_PRACTICE_SELECTED_LAST_GRADE_ID(null);

    override fun getNameSpace(): String {
        return "GamePreference"
    }

    override fun set(o: Any?) {
        PrefAccessor.write(this, o)
    }

    /**
     * Reads the stored value typed as the given class; the no-argument get reads it untyped.
     */
    override fun get(c: Class<*>?): Any? {
        return PrefAccessor.readAs(this, c)
    }

    override fun get(): Any? {
        return PrefAccessor.read(this)
    }

    override fun getDefaultValue(): Any? {
        return defaultValue
    }
}

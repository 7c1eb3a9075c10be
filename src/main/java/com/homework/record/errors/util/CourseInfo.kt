/*
 * Defines numeric course and semester codes, with SparseArray lookups from each code to its
 * Chinese display name.
 */
package com.homework.record.errors.util

import android.util.SparseArray
import com.meituan.robust.ChangeQuickRedirect

/**
 * Course codes are not contiguous: 1 to 9 are consecutive, followed by 16, 21 and 99, which suits
 * a sparse map rather than an indexed array.
 */
object CourseInfo {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null;
    /**
     * 语文
     */
    const val COURSE_CHINESE = 1
    /**
     * 数学
     */
    const val COURSE_MATH = 2
    /**
     * 英语
     */
    const val COURSE_ENGLISH = 3
    /**
     * 物理
     */
    const val COURSE_PHYSICS = 4
    /**
     * 化学
     */
    const val COURSE_CHEMISTRY = 5
    /**
     * 生物
     */
    const val COURSE_BIOLOGY = 6
    /**
     * 政治
     */
    const val COURSE_POLITICS = 7
    /**
     * 历史
     */
    const val COURSE_HISTORY = 8
    /**
     * 地理
     */
    const val COURSE_GEOGRAPHY = 9
    /**
     * 科学
     */
    const val COURSE_SCIENCE = 16
    /**
     * 口算
     */
    const val COURSE_KOUSUAN = 21
    /**
     * 其他
     */
    const val COURSE_OTHERS = 99

    @JvmStatic
    val courseMap: SparseArray<String> = SparseArray<String>(11).apply {
        put(COURSE_CHINESE, "语文")
        put(COURSE_MATH, "数学")
        put(COURSE_ENGLISH, "英语")
        put(COURSE_PHYSICS, "物理")
        put(COURSE_CHEMISTRY, "化学")
        put(COURSE_BIOLOGY, "生物")
        put(COURSE_POLITICS, "政治")
        put(COURSE_HISTORY, "历史")
        put(COURSE_GEOGRAPHY, "地理")
        put(COURSE_SCIENCE, "科学")
        put(COURSE_OTHERS, "其他")
    }
    /**
     * 上学期
     */
    const val LAST_SEMESTER = 1
    /**
     * 下学期
     */
    const val NEXT_SEMESTER = 2

    /**
     * Maps LAST_SEMESTER (1) and NEXT_SEMESTER (2) to their display names; any other code has no
     * entry.
     */
    @JvmStatic
    val semesterMap: SparseArray<String> = SparseArray<String>(2).apply {
        put(LAST_SEMESTER, "上学期")
        put(NEXT_SEMESTER, "下学期")
    }
}

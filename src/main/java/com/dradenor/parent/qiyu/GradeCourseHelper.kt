/*
 * Turns numeric grade ids into Chinese display names for school stages, single grades and
 * preschool. It uses one lookup table that is filled once, when the object is first used. Any id
 * not in the table reads as the same fallback name as the two "other" ids.
 */
package com.dradenor.parent.qiyu

import android.util.SparseArray

object GradeCourseHelper {

    /**
     * Keyed by the non-contiguous ids below: 0, 1, 2–7, 11–16, 20, 30, 61 and 0xff.
     */
    private val grades = SparseArray<String>();

    /**
     * Group-level "other" id; it maps to the same name as GRADE_NONE.
     */
    private const val GRADE_GROUP_OTHER_ID = 0xff

    private const val GRADE_NONE = 0               // 无（其他）
    private const val GRADE_PRIMARY = 1               // 小学年级
    private const val GRADE_JUNIOR = 20               // 初中年级
    private const val GRADE_HIGH = 30               // 高中年级
    private const val GRADE_1_PRIMARY = 11             // 一年级
    private const val GRADE_2_PRIMARY = 12             // 二年级
    private const val GRADE_3_PRIMARY = 13             // 三年级
    private const val GRADE_4_PRIMARY = 14             // 四年级
    private const val GRADE_5_PRIMARY = 15             // 五年级
    private const val GRADE_6_PRIMARY = 16             // 六年级
    private const val GRADE_JUNIOR1_PRIMARY = 2        // 初一
    private const val GRADE_JUNIOR2_PRIMARY = 3        // 初二
    private const val GRADE_JUNIOR3_PRIMARY = 4        // 初三
    private const val GRADE_SENIOR1_PRIMARY = 5        // 高一
    private const val GRADE_SENIOR2_PRIMARY = 6        // 高二
    private const val GRADE_SENIOR3_PRIMARY = 7        // 高三
    private const val PRE_PRIMARY = 61           // 学龄前

    /**
     * Runs once, on the object's first access, so the table is full before getGradeName reads it.
     */
    init {
        grades.put(GRADE_GROUP_OTHER_ID, "其他")
        grades.put(GRADE_NONE, "其他")
        grades.put(GRADE_PRIMARY, "小学")
        grades.put(GRADE_JUNIOR, "初中")
        grades.put(GRADE_HIGH, "高中")
        grades.put(GRADE_1_PRIMARY, "一年级")
        grades.put(GRADE_2_PRIMARY, "二年级")
        grades.put(GRADE_3_PRIMARY, "三年级")
        grades.put(GRADE_4_PRIMARY, "四年级")
        grades.put(GRADE_5_PRIMARY, "五年级")
        grades.put(GRADE_6_PRIMARY, "六年级")
        grades.put(GRADE_JUNIOR1_PRIMARY, "初一")
        grades.put(GRADE_JUNIOR2_PRIMARY, "初二")
        grades.put(GRADE_JUNIOR3_PRIMARY, "初三")
        grades.put(GRADE_SENIOR1_PRIMARY, "高一")
        grades.put(GRADE_SENIOR2_PRIMARY, "高二")
        grades.put(GRADE_SENIOR3_PRIMARY, "高三")
        grades.put(PRE_PRIMARY, "学龄前")

    }

    /**
     * Returns the stored name, or "其他" when the id has no entry: 13 gives "三年级", while 8 gives
     * "其他".
     */
    fun getGradeName(gradeId: Int) : String {
        return grades[gradeId] ?:"其他";
    }
}

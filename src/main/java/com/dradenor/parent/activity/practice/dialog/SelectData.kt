/*
 * Mutable, serializable id and name pairs for a grade, semester and textbook, defaulting to 0 and
 * empty strings.
 */
package com.dradenor.parent.activity.practice.dialog

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class SelectData(
    // 年级id
    var gradeId: Int = 0,
    // 年级名称
    var gradeName: String = "",
    // 学期id
    var semesterId: Int = 0,
    // 学期名称
    var semesterName: String = "",
    // 教材id
    var bookId: Int = 0,
    // 教材名称
    var bookName: String = ""
) : Serializable, INoProguard

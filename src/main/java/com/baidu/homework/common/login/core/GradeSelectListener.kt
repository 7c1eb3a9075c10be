/*
 * Callback that receives a class id and class name when a grade is selected.
 */
package com.baidu.homework.common.login.core

interface GradeSelectListener {
    fun onGradeSelected(classId: Int, className: String)
}

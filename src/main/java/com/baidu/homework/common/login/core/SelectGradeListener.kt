/*
 * Callback that receives the id and display name of a chosen grade.
 */
package com.baidu.homework.common.login.core

/**
 * @description: 选择年级回调
 **/
interface SelectGradeListener {
    fun onSelected(gradeId: Int, gradeName: String)
}

package com.dradenor.parent.activity.practice

/**
 * 课本练习 请求参数
 *
 * @param gradeId 年级ID
 * @param subjectId 科目ID
 * @param bookId 课本ID
 * @param bookName 课本系列 "人教版"
 * @param semesterId 上下学期ID
 * @param semesterName 上下学期 "下学期"
 */
data class PracticeModulesRequestItem(
    var gradeId: String,
    var subjectId: String,
    var bookId: String,
    var bookName: String,
    var semesterId: String,
    var semesterName: String
)

/*
 * Sends two requests through NetRequest: the practice module list for a grade, book and subject,
 * and the replacement-book panel for a subject and book. Each call only builds the request input
 * and hands success and failure to the caller's listeners. The object keeps no state, and
 * @JvmStatic lets Java callers use it without the INSTANCE reference.
 */
package com.dradenor.parent.activity.practice

import android.content.Context

import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.NetRequest
import com.dradenor.parent.common.net.model.v1.KspracticePracticeBookPanel
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeModules

import kotlin.jvm.JvmStatic

/**
 * 亲子-提分练习-网络助手类
 */

object PracticeNetHelper {

    /**
     * 请求单元数据
     *
     * @param gradeId 查询的 年级
     * @param bookId 课本ID
     * @param subjectId 科目
     */
    @JvmStatic
    fun requestModules(
        context: Context,
        gradeId: String,
        bookId: String,
        subjectId: String,
        success: NetRequest.ResponseListener<ParentarithPracticeModules>,
        error: NetRequest.ErrorListener
    ) {
        // The ids go into the input as strings, in grade, book, subject order.
        NetRequest.request(
            context,
            ParentarithPracticeModules.Input.buildInput(gradeId, bookId, subjectId),
            success,
            error
        )
    }

    /**
     * 请求课本替换数据
     *
     * @param subjectId 科目ID
     * @param bookId 课本ID
     */
    @JvmStatic
    fun requestNewBooks(
        context: Context,
        subjectId: Int,
        bookId: Int,
        success: NetRequest.ResponseListener<KspracticePracticeBookPanel>,
        error: NetRequest.ErrorListener
    ) {
        // The grade is not a parameter: it is read from GradeHelper at the moment the request is
        // made.
        NetRequest.request(
            context,
            KspracticePracticeBookPanel.Input.buildInput(
                subjectId, bookId, GradeHelper.getCurrentGrade()
            ),
            success,
            error
        )
    }
}

/*
 * Declares an ARouter IProvider contract for the record and wrong-question features: enablement,
 * grade, semester and tag checks, tag-name and user-id lookups, and calls that open record,
 * wrong-question and error-list pages.
 */
package com.homework.record.errors.util

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface PelriRiaService: IProvider {
    fun isRecordEnabled(): Boolean

    fun openRecordPage(mContext: Activity, gradeId: Int, alias: String, semester: Int)

    /**
     * 获取tag name
     */
    fun getTagName(tagID: Int): String

    fun canOpenRecord(mContext: Activity): Boolean

    fun hasTagsFor(gradeId: Int): Boolean

    fun isValidGrade(gradeId: Int): Boolean

    fun isValidSemester(semesterId: Int): Boolean

    fun getUserId(): String

    fun openWrongQuestions(mContext: Activity)

    fun openErrorsList(mContext: Activity, gradeId: Int?, subjectId: Int?, semesterId: Int?, sourceId: String)

}

/*
 * Declares one callback that receives a grade string to refresh grade info.
 */
package com.dradenor.imp.module

/** 年级信息刷新 **/
interface IGrade {
    fun refreshGradeInfo(gradeStr: String)
}

/*
 * Holds a chosen book and semester as mutable id and name strings, with data-class equality and
 * copy.
 */
package com.dradenor.parent.activity.practice

import com.meituan.robust.ChangeQuickRedirect

data class PracticeGradeCallbackItem(var bookId:String, var bookName:String, var semesterId:String, var semesterName:String){
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Grid layout manager that never scrolls vertically, so an embedded grid lays out every row in
 * place.
 */
package com.baidu.homework.activity.user.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class GradeLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}

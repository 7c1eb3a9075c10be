/*
 * A grid layout manager that reports it cannot scroll vertically, so the grid itself never scrolls
 * on that axis.
 */
package com.baidu.homework.common.login.core

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

internal class GradeLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean {
        return false  // 禁止垂直滚动
    }
}

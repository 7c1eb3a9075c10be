/*
 * Shows a grade label inflated from module_imp_grade_view and falls back to the default text "选年级"
 * when given an empty string. refreshGradeInfo, from IGrade, ignores empty input so the current
 * label stays.
 */
package com.dradenor.imp.widget.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradenor.imp.R
import com.dradenor.imp.module.IGrade

/**
 * 自定义选年级按钮
 *
 */
class GradeBtnView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IGrade {
    private val tvGrade: TextView

    init {
        inflate(context, R.layout.module_imp_grade_view, this)
        tvGrade = findViewById(R.id.tv_grade)
    }

    fun setText(str: String = "") {
        tvGrade.text = str.ifEmpty { "选年级" }
    }

    override fun refreshGradeInfo(gradeStr: String) {
        // An empty grade leaves the shown text unchanged instead of resetting it to the default.
        if (gradeStr.isEmpty()) return
        setText(gradeStr)
    }
}

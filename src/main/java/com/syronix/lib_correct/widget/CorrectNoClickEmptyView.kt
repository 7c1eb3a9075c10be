/*
 * Empty-state view that turns off clicks on its OK button once the parent constructor has run; a
 * null button is skipped.
 */
package com.syronix.lib_correct.widget

import android.content.Context
import android.util.AttributeSet
import com.syronix.design.widget.empty.UxcEmptyView
import kotlin.jvm.JvmOverloads

/**
 * 确定按钮不可点击的空页面
 */
class CorrectNoClickEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    marginTag: Int = 1
) : UxcEmptyView(context, attrs, marginTag) {

    init {
        okButton?.isClickable = false
    }

}

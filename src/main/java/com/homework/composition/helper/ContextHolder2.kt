/*
 * Holds a Context together with an optional LinearLayout that callers set and read.
 */
package com.homework.composition.helper

import android.content.Context
import android.widget.LinearLayout

/**
 * 上下文持有类
 * 持有Context引用和相关UI元素引用
 */
class ContextHolder2(
    val context: Context
) {
    var layout: LinearLayout? = null
}

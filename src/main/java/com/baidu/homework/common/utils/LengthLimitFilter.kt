/*
 * Caps an edit's total length at max characters. Inserted text is trimmed to what fits, and a
 * toast is shown when nothing fits.
 */
package com.baidu.homework.common.utils

import android.text.InputFilter
import android.text.Spanned
import com.baidu.homework.common.ui.dialog.DialogUtil

/**
 * 输入字数限制
 */
class LengthLimitFilter (
    val max: Int
): InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        try {
            // 获取最多输入几个字符
            val keep = max - (dest.length - (dend - dstart))
            // 整个字符串都过滤掉
            if (keep <= 0) {
                DialogUtil.showToast("字数不能超过$max")
                return ""
            } else if (keep < (end - start)) {
                val position = keep + start
                // 当截取的下一个字符也是emoji表情时，需要将position前移一位
                if (Character.isHighSurrogate(source[position - 1])) {
                    // Dropping the lone high surrogate avoids splitting a pair; if it was the only
                    // kept character, nothing is inserted.
                    return if (position - 1 == start) "" else source.subSequence(start, position - 1)
                }
                return source.subSequence(start, position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On any exception the input is accepted unchanged.
            return source
        }
        // Reached when the whole input fits.
        return source
    }
}

/*
 * Formats a phone number as it is typed, putting spaces after the third and seventh digit, and
 * sets the delete icon, bold text and button states from the field's length. beforeTextChanged
 * stores the old length and space count. onTextChanged stores the new length and decides whether
 * to reformat. afterTextChanged then uses both values, and it reads and writes delete and
 * lastLength on phoneView.
 */
package com.baidu.homework.activity.web.lorbenix

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

class PhoneFormatWatcher(private val phoneDelIv: ImageView, private val phoneEt: EditText,
                         private val verifyCodeBtn: TextView, private val submitBtn: View, private val verifyCodeEt: EditText,
                         private val phoneView: AdTemplatePhoneSubmitVerifyCodeView)
    : TextWatcher {
    private var currentLength = 0
    private var prevLength = 0
    /**
     * Set in onTextChanged and cleared once afterTextChanged has rewritten the text.
     */
    private var formatPending = true
    private var spaceCount = 0
    override fun afterTextChanged(s: Editable) {
        phoneDelIv.visibility = if (currentLength > 0) View.VISIBLE else View.GONE

        // 输入手机号后，动态加粗
        val paint = phoneEt.paint //直接获取画笔
        if (currentLength > 0) {
            paint.isFakeBoldText = true // 加粗
        } else {
            paint.isFakeBoldText = false // 不加粗
        }

        // 13 is a full 11-digit number plus its two spaces, e.g. 138 1234 5678.
        if (currentLength >= 13) {
            verifyCodeBtn.isEnabled = true
            submitBtn.isEnabled = !TextUtils.isEmpty(verifyCodeEt.text.toString())
        } else {
            verifyCodeBtn.isEnabled = false
            submitBtn.isEnabled = false
        }
        if (formatPending) {
            // delete is true when the text is shorter than the lastLength stored here on the
            // previous rewrite.
            phoneView.delete = currentLength - phoneView.lastLength < 0
            phoneView.lastLength = currentLength
            var index = phoneEt.selectionEnd
            // Removing all spaces makes the indices below count digits only.
            val str = s.toString().replace(" ".toRegex(), "")
            // position starts at 1, so the first space goes after three digits, and each insert
            // shifts later ones. For 1381234 the result is 138 1234 with a trailing space, which
            // is trimmed.
            var position = 1
            val buffer = StringBuffer(str)
            // 遍历空出空格位置
            var addedSpaceCount = 0
            for (i in str.indices) {
                // 第三个字符后加一个空格
                if (i == 2) {
                    buffer.insert(i + position, " ")
                    position++
                    addedSpaceCount++
                } else if (i == 6) {
                    // 第二个空格
                    buffer.insert(i + position, " ")
                    position++
                    addedSpaceCount++
                }
            }

            var resultStr = buffer.toString()
            if (resultStr.endsWith(" ")) {
                // 删除最后一个为空格符的字符
                resultStr = resultStr.substring(0, resultStr.length - 1)
                addedSpaceCount--
            }
            // 替换字符串
            s.replace(0, s.length, resultStr)
            // The cursor moves right only by the number of spaces added beyond those the text had
            // before the edit, and is then clamped to the text.
            if (addedSpaceCount > spaceCount) {
                index += addedSpaceCount - spaceCount
            }
            if (index > s.length) {
                index = s.length
            } else if (index < 0) {
                index = 0
            }
            // A cursor sitting just after a space moves left when deleting and right when typing.
            if (index > 1 && s[index - 1] == ' ') {
                //如果手机号标点前一位即光标前一位是空格
                if (phoneView.delete) {
                    index--
                } else {
                    index++
                }
            }
            phoneEt.setSelection(index)
            formatPending = false
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        prevLength = s.length
        spaceCount = 0
        val str = s.toString()
        for (i in str.indices) {
            if (str[i] == ' ') {
                spaceCount++
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        currentLength = s.length
        // Text of three characters or fewer is not reformatted, and neither is an edit that keeps
        // the length.
        formatPending = currentLength != prevLength && currentLength > 3
    }

}

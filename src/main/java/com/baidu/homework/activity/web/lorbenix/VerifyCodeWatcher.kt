/*
 * Watches the verification-code field. After each change, submit is enabled only when the phone
 * field has at least 13 characters and the code is not empty, and the code text is bold while it
 * is non-empty. The other two callbacks do nothing.
 */
package com.baidu.homework.activity.web.lorbenix

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

class VerifyCodeWatcher(private val phoneEt: EditText, private val submitBtn: View,
                        private val verifyCodeEt: EditText) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        //监听验证码输入的长度
        //当验证码框中有内容,确认按钮才是可点击状态
        val phone = phoneEt.text.toString()
        //当手机号框中有11位输入信息且验证码框中有输入信息
        submitBtn.isEnabled = phone.length >= 13 && s.toString().isNotEmpty()
        // 输入验证码后，验证码动态加粗
        val codePaint = verifyCodeEt.paint //直接获取画笔
        if (s.toString().isNotEmpty()) {
            codePaint.isFakeBoldText = true // 加粗
        } else {
            codePaint.isFakeBoldText = false // 不加粗
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}

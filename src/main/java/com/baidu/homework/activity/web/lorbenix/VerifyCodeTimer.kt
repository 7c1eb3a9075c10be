/*
 * Counts down the resend delay on the verification-code button in one-second ticks, showing the
 * seconds left and keeping the button disabled. When the countdown finishes, the button is enabled
 * as a retry. Its new click listener clears phoneView.phoneCountDownTag, disables the button and
 * asks phoneView to send a code to the number with its spaces removed.
 */
package com.baidu.homework.activity.web.lorbenix

import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView

import com.syronix.knowledge.R

class VerifyCodeTimer(millisInFuture: Long, private val verifyCodeBtn: TextView,
                      private val phoneView: AdTemplatePhoneSubmitVerifyCodeView, private val phoneEt: EditText)
    : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the fraction, so 59800 ms shows 59.
        val time = millisUntilFinished / 1000
        verifyCodeBtn.text = String.format(verifyCodeBtn.resources.getString(R.string.passport_verify_code_remaining_time), time)
        verifyCodeBtn.isEnabled = false
        verifyCodeBtn.setTextColor(verifyCodeBtn.resources.getColor(com.dradenor.jump.R.color.c1_5))
    }

    override fun onFinish() {
        verifyCodeBtn.isEnabled = true
        verifyCodeBtn.text = "重新获取"
        verifyCodeBtn.setTextColor(verifyCodeBtn.resources.getColor(com.dradenor.jump.R.color.f_1))
        verifyCodeBtn.setOnClickListener {
            phoneView.phoneCountDownTag = ""
            verifyCodeBtn.isEnabled = false
            verifyCodeBtn.setTextColor(verifyCodeBtn.resources.getColor(com.dradenor.jump.R.color.c1_5))
            phoneView.sendVerifyCode(phoneView.context, phoneEt, verifyCodeBtn, phoneEt.text.toString().replace(" ", ""))
        }
    }
}

/*
 * Renders a phone-number form with an SMS verification code field, a get-code button with a
 * countdown, and a submit button. Text watchers on the two fields space the phone digits as 3-4-4
 * and enable the buttons only once the formatted number reaches 13 characters. Tapping get-code
 * checks the digits against a pattern, starts or resumes a 60-second timer keyed by
 * phoneCountDownTag, and sends the code request. Tapping submit passes the digits and the code to
 * the listener given to setOnSubmitListener.
 */
package com.baidu.homework.activity.web.lorbenix

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.volley.Request
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitView
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.AuthCode
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.common.utils.ViewUtils
import com.google.android.exoplayer2.EditTextUtils
import com.meituan.robust.ChangeQuickRedirect

import lorbenix.CountDownClickListener

import ui.ToastUtil

import java.util.regex.Pattern

/**
 * Wires itself up in init, so it works as soon as it is inflated; the !! calls throw if the layout
 * lacks any of the five ids.
 */
class AdTemplatePhoneSubmitVerifyCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var phoneNumber: EditText? = null
    private var verifyCode: EditText? = null
    private var deleteView: ImageView? = null
    private var verifyCodeBtn: TextView? = null
    private var btn: Button? = null
    /**
     * Holds the digits and the start time of the running countdown as "phone:millis", for example
     * "13812345678:1000"; only startCountDown reads and writes it.
     */
    var phoneCountDownTag: String? = null
    /**
     * Formatted length from the previous formatting pass; the phone watcher compares against it to
     * tell deletion from typing.
     */
    var lastLength = 0
    /**
     * Set by the phone watcher when the text got shorter; it decides which way the cursor moves
     * off a space.
     */
    var delete = false
    private var submitListener: ((phone: String, verifyCode: String) -> Unit)? = null
    private var eventListener: AdPhoneSubmitView.SubmitListener? = null
    /**
     * Kept so that the next startCountDown can cancel a request still in flight.
     */
    private var verifyCodeRequest: Request<*>? = null
    /**
     * At most one timer runs; checkCountDown cancels the old one before starting another.
     */
    private var timer: CountDownTimer? = null
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_v2_phone_submit, this)
        phoneNumber = findViewById(R.id.v2_phone_et)
        verifyCode = findViewById(R.id.v2_input_verify_code_et)
        deleteView = findViewById(R.id.v2_delete_iv)
        verifyCodeBtn = findViewById(R.id.v2_verify_code_btn)
        btn = findViewById(R.id.btn)
        verifyCodeBtn?.setOnClickListener { handleClick(this, context, it) }
        btn?.setOnClickListener { onSubmitClick(this, it) }
        deleteView?.setOnClickListener { onClearPhoneClick(this, it) }
        // Must run before any text is set, so the watchers see every change and keep the buttons
        // in step.
        setEditFormat(phoneNumber!!, deleteView!!, verifyCode!!, btn!!, verifyCodeBtn!!)
        // Stays disabled until the watchers see a full number and a non-empty code.
        btn?.setEnabled(false)
        setEditTextHintSize(phoneNumber!!, "请输入手机号码", 16)
        setEditTextHintSize(verifyCode!!, "请输入短信验证码", 16)
        ViewUtils.showKeyboard(phoneNumber, context)
    }
    fun setButton(text: String?) {
        btn?.setText(text)
    }
    private fun hideSoftKeyboard() {
        val imm =  context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        imm.hideSoftInputFromWindow(this.rootView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Returns true when the whole string matches the pattern, so callers treat true as an
     * acceptable number and must pass digits with spaces removed. The pattern needs 11 digits
     * starting with 1.
     */
    private fun invalidPhone(phone: String): Boolean {
        val pattern = Pattern.compile("[1](([3][0-9])|([4][014-9])|([5][0-35-9])|([6][2567])|([7][0-8])|([8][0-9])|([9][0-35-9]))[0-9]{8}")
        val matcher = pattern.matcher(phone)
        return matcher.matches()
    }

    /**
     * The countdown starts before the request goes out, because startCountDown cancels the
     * previous request held in verifyCodeRequest.
     */
    fun sendVerifyCode(activity: Context, phoneEt: EditText, verifyCodeBtn: TextView, phone: String) {
        startCountDown(phoneEt, verifyCodeBtn, phone)
        sendVerifyCodeRequest(activity, phone)

    }

    /**
     * Stores the new request so that a later tap can cancel it.
     */
    private fun sendVerifyCodeRequest(activity: Context, phone: String) {
        val input = AuthCode.Input.buildInput(phone)
        verifyCodeRequest = NetRequest.request(activity, input, VerifyCodeResponseListener(), VerifyCodeErrorListener())
    }

    class VerifyCodeResponseListener: NetRequest.ResponseListener<AuthCode>() {
        override fun onResponse(ret: AuthCode?) {
            // Shows the server's message whether the code was sent or not.
            ToastUtil.showToast(ret?.message)
        }
    }

    class VerifyCodeErrorListener: NetRequest.ErrorListener() {
        override fun onErrorResponse(error: NetException?) {
            // Falls back to a fixed busy message when the error carries no message text.
            ToastUtil.showToast(
                    if (!StringUtils.isEmpty(error?.errorCode?.message)) error?.errorCode?.message
                    else "系统繁忙，请稍后再试"
            )
        }
    }

    private fun setEditFormat(phoneEt: EditText, phoneDelIv: ImageView, verifyCodeEt: EditText, submitBtn: View, verifyCodeBtn: TextView) {
        // Keeps the phone field in the "138 1234 5678" form and moves the cursor across inserted
        // or removed spaces.
        class PhoneNumberTextWatcher : TextWatcher {
            var needFormat = true
            var currentLength = 0
            var beforeLength = 0
            var spaceCountBefore = 0
            var spaceAddedCount = 0

            /**
             * Counts spaces in the old text so afterTextChanged can tell how many spaces
             * formatting added.
             */
            override fun beforeTextChanged(c: CharSequence, i: Int, i1: Int, i2: Int) {
                beforeLength = c.length
                spaceCountBefore = 0
                for (j in c.indices) {
                    if (c[j] == ' ') {
                        spaceCountBefore++
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                val phoneTx = currentLength > 0
                phoneDelIv.visibility = if (phoneTx) View.VISIBLE else View.GONE
                phoneEt.paint.isFakeBoldText = phoneTx
                // 13 is 11 digits plus the two inserted spaces.
                val hasPhone = currentLength >= 13
                if (hasPhone) {
                    verifyCodeBtn.isEnabled = true
                    submitBtn.isEnabled = !EditTextUtils.c(verifyCodeEt)
                } else {
                    submitBtn.isEnabled = false
                    verifyCodeBtn.isEnabled = false
                }

                // Formats only when onTextChanged saw a length change on text longer than 3. The
                // s.replace below fires these callbacks again, and needFormat is cleared when the
                // pass ends.
                if (needFormat) {
                    delete = currentLength - lastLength < 0
                    lastLength = currentLength
                    var index = phoneEt.selectionEnd      // 得到光标位置
                    val trim = s.toString().replace(" ", "") // 去掉所有空格
                    val stringBuilder = StringBuilder(trim)
                    var j = 0
                    // 插入位置偏移，使号码按 3-4-4 分段
                    var offset = 1
                    spaceAddedCount = 0
                    // Example: the digits "13812345678" get a space at index 3 when j is 2 (offset
                    // 1). They get another at index 8 when j is 6 (offset 2), which gives "138
                    // 1234 5678".
                    while (j < trim.length) {
                        when (j) {
                            2 -> {
                                stringBuilder.insert(j + offset++, " ")
                                spaceAddedCount++
                            }
                            6 -> {
                                stringBuilder.insert(j + offset++, " ")
                                spaceAddedCount++
                            }
                        }
                        j++
                    }
                    var c = stringBuilder.toString()
                    // 如果第一位是空格要去除掉
                    if (c.startsWith(" ")) {
                        c = c.substring(1)
                        spaceAddedCount--
                    }
                    // Copied before replace, because replace runs beforeTextChanged again and
                    // overwrites spaceCountBefore.
                    val spacesBefore = spaceCountBefore
                    s.replace(0, s.length, c)
                    // Example: typing the fourth digit turns "1381" with the cursor at 4 into "138
                    // 1". One space was added and none existed before, so the cursor moves to 5.
                    if (spaceAddedCount > spacesBefore) {
                        index += spaceAddedCount - spacesBefore
                    }
                    if (index > s.length) {
                        index = s.length      // 光标位置不能大于字符串长度
                    } else if (index < 0) {
                        index = 0             // 光标位置不能小于零
                    }
                    // If the cursor would sit just after a space, it moves back over it when
                    // deleting and forward when typing.
                    if (index > 1 && s[index - 1] == ' ' && (delete || index < s.length)) {
                        // 光标落在空格后时，根据是否删除来调整光标位置
                        index += if (delete) -1 else 1
                    }
                    phoneEt.setSelection(index)
                    needFormat = false
                }
            }

            override fun onTextChanged(c: CharSequence, i: Int, i1: Int, i2: Int) {
                currentLength = c.length
                // Formatting is skipped when the length did not change or is 3 or less, so short
                // input stays unspaced.
                needFormat = currentLength != beforeLength && currentLength > 3
            }
        }

        class VerifyCodeTextWatcher : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Uses the raw formatted length, so 13 again means a full number with its spaces.
                submitBtn.isEnabled = phoneEt.text.toString().length >= 13 && editable.toString().isNotEmpty()
                verifyCodeEt.paint.isFakeBoldText = editable.toString().isNotEmpty()
            }
        }

        phoneEt.addTextChangedListener(PhoneNumberTextWatcher())
        verifyCodeEt.addTextChangedListener(VerifyCodeTextWatcher())
    }

    /**
     * Resumes an unfinished countdown for the same number rather than restarting it. Example: tag
     * "13812345678:1000" and the clock at 21000 gives count 20000, so the timer runs 40000 ms
     * more. A tag that cannot be parsed gives a start of 0, so the count is far past 60000 and the
     * timer restarts in full.
     */
    private fun startCountDown(phoneEt: EditText, verifyCodeBtn: TextView, phone: String) {
        verifyCodeRequest?.cancel()
        if (phoneCountDownTag?.isNotEmpty() == true) {
            val split = phoneCountDownTag!!.split(":")
            if (split.size >= 2) {
                val startMills = try {
                    split[1].toLong()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    0L
                }
                val phoneTag = split[0]
                if (phoneTag.equals(phone, ignoreCase = true)) {
                    val count = System.currentTimeMillis() - startMills
                    if (0 <= count && 60000 > count) {
                        // 同一号码60秒内，继续剩余的倒计时
                        checkCountDown(phoneEt, verifyCodeBtn, 60000 - count)
                        return
                    }
                }
            }
        }
        //  60的倒计时
        checkCountDown(phoneEt, verifyCodeBtn, 60000)
        // Written only for a fresh countdown, so a resumed one keeps its first start time.
        phoneCountDownTag = phone + ":" + System.currentTimeMillis()
    }

    private fun checkCountDown(phoneEt: EditText, verifyCodeBtn: TextView, totalTime: Long) {
        timer?.cancel()
        timer = VerifyCodeCountDownTimer(totalTime, verifyCodeBtn, this, phoneEt)
        timer?.start()
    }


    /**
     * Ticks once a second and disables the get-code button while it runs.
     */
    class VerifyCodeCountDownTimer(
            millisInFuture: Long,
            private val verifyCodeBtn: TextView,
            private val owner: AdTemplatePhoneSubmitVerifyCodeView,
            private val phoneEt: EditText): CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // 倒计时
            val second = millisUntilFinished / 1000
            val str = verifyCodeBtn.resources.getString(R.string.fail_get_phone_verify_code_tips)
            verifyCodeBtn.text = String.format(str, second)
            verifyCodeBtn.isEnabled = false
            verifyCodeBtn.setTextColor(verifyCodeBtn.resources.getColor(R.color.gray_999999))
        }

        override fun onFinish() {
            verifyCodeBtn.isEnabled = true
            verifyCodeBtn.text = "重新获取"
            verifyCodeBtn.setTextColor(verifyCodeBtn.resources.getColor(R.color.blue_2468f2))
            // Replaces the handleClick listener set in init for every later tap.
            verifyCodeBtn.setOnClickListener(CountDownClickListener(owner, verifyCodeBtn, phoneEt))
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    // 设置提交回调
    fun setOnSubmitListener(function: (phone: String, verifyCode: String) -> Unit) {
        submitListener = function
    }

    companion object {
        /** The "get code" button. */
        @JvmStatic
        fun handleClick(view: AdTemplatePhoneSubmitVerifyCodeView, context: Context, v: View?) {
            // Spaces are removed before checking, because the field holds the formatted text.
            if (view.invalidPhone(view.phoneNumber?.text.toString().replace(" ", ""))) {
                view.sendVerifyCode(context, view.phoneNumber!!, view.verifyCodeBtn!!, view.phoneNumber?.text.toString().replace(" ", ""))
                // Moves focus to the code field once a code has been requested.
                view.verifyCode?.requestFocus()
            } else {
                ToastUtil.showToast("请输入正确的手机号")
            }
        }

        /** The submit button: a valid phone goes to the submit listener with the code. */
        @JvmStatic
        fun onSubmitClick(view: AdTemplatePhoneSubmitVerifyCodeView, v: View?) {
            val phone = view.phoneNumber?.text.toString().replace(" ", "")
            val verify = view.verifyCode?.text.toString()
            // Checks the number again, because submit can be tapped without a prior get-code tap.
            if (view.invalidPhone(phone)) {
                view.submitListener?.invoke(phone, verify)
                // Hides the keyboard only after the listener has run.
                view.hideSoftKeyboard()
            } else {
                ToastUtil.showToast("请输入正确的手机号")
            }
        }

        /** The clear icon of the phone field. */
        @JvmStatic
        fun onClearPhoneClick(view: AdTemplatePhoneSubmitVerifyCodeView, v: View?) {
            // Clearing the text fires the phone watcher, which hides this icon and disables both
            // buttons.
            view.phoneNumber?.setText("")
        }
    }

    fun setEditTextHintSize(editText: EditText, hintText: String?, size: Int) {
        val ss = SpannableString(hintText)
        // With the second argument true, the size is in density-independent pixels, so 16 means
        // 16dp.
        val ass = AbsoluteSizeSpan(size, true)
        ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Sets the hint as an immutable copy of the sized span; the typed text keeps its own size.
        editText.hint = SpannedString(ss)
    }

}

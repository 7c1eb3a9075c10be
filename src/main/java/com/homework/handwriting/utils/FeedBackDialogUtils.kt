/*
 * Shows a feedback dialog with two toggleable problem options, a text field with a character
 * counter and a submit button, then reports the input to a Callback as a JSONObject.
 * showFeedbackDialog stores the callback, inflates the layout, wires it through setView and shows
 * it through DialogController. Taps go to onClick, which toggles entries in problemMap or, on
 * submit, builds the result. problemMap and edtContent keep the selections and text across
 * openings until a successful submit clears them, so reopening restores what was entered. The
 * context must be an Activity, because it is cast to one when the dialog is shown.
 */
package com.homework.handwriting.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.homework.handwriting.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.base.Callback

import com.baidu.homework.common.ui.dialog.DialogUtil
import design.widget.dialog.core.DialogController

import org.json.JSONObject

class FeedBackDialogUtils(private val context: Context) :
    View.OnClickListener {
    var sid: String? = ""
    /**
     * from and serveset are overwritten by each showFeedbackDialog call.
     */
    var from: String? = ""
    var serveset: String? = ""
    /**
     * The controller is created on first use and reused for every opening, so dismissViewDialog
     * acts on the dialog shown last.
     */
    private val feedBackDialogUtil: DialogController by lazy {
        DialogController()
    }

    /**
     * A key maps to true only while its option is selected, keyed by PROBLEM1 or PROBLEM2.
     * Deselecting removes the key instead of storing false, so an empty map means nothing is
     * selected.
     */
    private val problemMap = HashMap<String, Boolean>()

    private var tvProblem1: TextView? = null
    private var tvProblem2: TextView? = null
    private var tvSubmit: TextView? = null
    /**
     * Holds the last text of the input field, so setView can put it back when the layout is
     * rebuilt.
     */
    private var edtContent: String = ""
    private var etInputProblem: EditText? = null
    private var callBack: Callback<JSONObject>? = null
    // whether the character counter is currently shown in the limit color
    private var isRedColor = false
    private var tvEdtNum: TextView? = null

    /**
     * Called after a submit. Once setView has attached the watcher, setText("") runs it, which
     * empties edtContent and shows 0/100 before edtContent is cleared again here.
     */
    private fun clearFeedbackData() {
        val patchRedirectResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23984, arrayOfNulls<Class<*>>(0), Void.TYPE)
        if (patchRedirectResult.isSupported) {
            return
        }

        problemMap.clear()
        etInputProblem?.setText("")
        edtContent = ""
    }

    @SuppressLint("SetTextI18n")
    private fun setView(scrollView: View, leftContent: String?, rightContent: String?) {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(scrollView, leftContent, rightContent), this, changeQuickRedirect, false, 23985, arrayOf<Class<*>?>(
            View::class.java, String::class.java, String::class.java), Void.TYPE)
        if (patchRedirectResult.isSupported) {
            return
        }

        tvProblem1 = scrollView.findViewById(R.id.tv_problem1)
        tvProblem2 = scrollView.findViewById(R.id.tv_problem2)
        // A null or empty label falls back to a built-in default text.
        if (leftContent.isNullOrEmpty()) {
            tvProblem1?.text = "识别文字不对"
        } else {
            tvProblem1?.text = leftContent
        }
        if (rightContent.isNullOrEmpty()) {
            tvProblem2?.text = "点评结果不准"
        } else {
            tvProblem2?.text = rightContent
        }
        tvEdtNum = scrollView.findViewById(R.id.tv_edt_num)
        isRedColor = false
        tvSubmit = scrollView.findViewById(R.id.tv_feedback_submit)
        // setOnClickListener below makes the view clickable again. The check on empty input in
        // onClick is therefore what stops an empty submit.
        tvSubmit?.isClickable = false
        etInputProblem = scrollView.findViewById(R.id.et_feedback_input)
        // The watcher keeps edtContent in step with the field and updates the counter.
        etInputProblem?.addTextChangedListener(object : TextWatcher {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                val patchRedirectResult = PatchProxy.proxy(arrayOf(s, start, count, after), this, changeQuickRedirect, false, 23990, arrayOf<Class<*>?>(
                    CharSequence::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE), Void.TYPE)
                if (patchRedirectResult.isSupported) {
                    return
                }

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val patchRedirectResult = PatchProxy.proxy(arrayOf(s, start, before, count), this, changeQuickRedirect, false, 23991, arrayOf<Class<*>?>(
                    CharSequence::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE), Void.TYPE)
                if (patchRedirectResult.isSupported) {
                    return
                }

                edtContent = etInputProblem?.text.toString()
                // Example: typing the 100th character shows 100/100 and switches to the limit
                // colour. Deleting one character shows 99/100 and switches back.
                tvEdtNum?.text = "${s.length}/100"
                if (s.length >= 100) {
                    // isRedColor makes the colour change only when the length crosses 100, not on
                    // every keystroke.
                    if (!isRedColor) {
                        tvEdtNum?.setTextColor(context.resources.getColor(R.color.cs_custom8))
                        isRedColor = true
                    }
                } else {
                    if (isRedColor) {
                        tvEdtNum?.setTextColor(context.resources.getColor(R.color.cs_main_3))
                        isRedColor = false
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                val patchRedirectResult = PatchProxy.proxy(arrayOf(s), this, changeQuickRedirect, false, 23992, arrayOf<Class<*>?>(
                    Editable::class.java), Void.TYPE)
                if (patchRedirectResult.isSupported) {
                    return
                }

            }
        })

        tvProblem1?.setOnClickListener(this)
        tvProblem2?.setOnClickListener(this)
        tvSubmit?.setOnClickListener(this)

        if (problemMap[PROBLEM1] == true) {
            tvProblem1?.isSelected = true
        }
        if (problemMap[PROBLEM2] == true) {
            tvProblem2?.isSelected = true
        }
        // This runs after isRedColor was reset above. Restoring 100 or more characters therefore
        // still switches the counter to the limit colour.
        etInputProblem?.setText(edtContent)
    }

    /**
     * Toggles the two options, or validates and submits the feedback.
     */
    override fun onClick(v: View?) {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 23986, arrayOf<Class<*>?>(
            View::class.java), Void.TYPE)
        if (patchRedirectResult.isSupported) {
            return
        }
        when (v?.id) {
            R.id.tv_problem1 -> {
                // A second tap on an option clears its selected state and removes its key.
                if (problemMap[PROBLEM1] == true) {
                    v?.isSelected = false
                    problemMap.remove(PROBLEM1)
                } else {
                    v?.isSelected = true
                    problemMap[PROBLEM1] = true

                }
            }
            R.id.tv_problem2 -> {
                if (problemMap[PROBLEM2] == true) {
                    v?.isSelected = false
                    problemMap.remove(PROBLEM2)
                } else {
                    v?.isSelected = true
                    problemMap[PROBLEM2] = true
                }
            }

            R.id.tv_feedback_submit -> {
                // The field is read directly here, so the submitted text matches what is on
                // screen.
                edtContent = etInputProblem?.text.toString()
                // Submit needs at least one selected option or some text. Otherwise a toast is
                // shown and the dialog stays open.
                if (edtContent.isEmpty() && problemMap.isEmpty()) {
                    DialogUtil.showToast("请选择错误类型或输入反馈内容")
                    return
                }
                feedBackDialogUtil.dismissViewDialog()
                val result = JSONObject()
                result.put("feedbackContent", edtContent)
                // Each flag is 1 only when its key maps to true. For example, with only option 2
                // selected and the text "abc", the result is feedbackContent "abc",
                // leftBtn_isSelected 0 and rightBtn_isSelected 1.
                result.put("leftBtn_isSelected", if (problemMap.isNullOrEmpty() || problemMap[PROBLEM1] != true) 0 else 1)
                result.put("rightBtn_isSelected", if (problemMap.isNullOrEmpty() || problemMap[PROBLEM2] != true) 0 else 1)
                callBack?.onResult(result)
                // Clearing after the callback makes the next opening start empty.
                clearFeedbackData()
            }
        }
    }



    /**
     * This changeQuickRedirect is the one the class's own PatchProxy calls use. The anonymous
     * watcher declares a separate field of the same name.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val PROBLEM1 = "1"
        const val PROBLEM2 = "2"
        const val COUNT = 2
    }

    /**
     * Replaces any earlier callback, then builds and shows the dialog, using a default title when
     * title is null or empty. Every step after viewDialog is a safe call, so if viewDialog returns
     * null, nothing is shown.
     */
    fun showFeedbackDialog(title: String?, leftContent: String?, rightContent: String?, from: String?, serveset: String?, callBack: Callback<JSONObject>) {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(title, leftContent, rightContent, from, serveset, callBack), this, changeQuickRedirect, false, 23983, arrayOf<Class<*>?>(
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            Callback::class.java), Void.TYPE)
        if (patchRedirectResult.isSupported) {
            return
        }

        this.callBack = callBack
        this.from = from
        this.serveset = serveset
        val contentView = View.inflate(context, R.layout.feedback_issue_view, null)
        setView(contentView, leftContent, rightContent)
        val titleText = if (title.isNullOrEmpty()) "请选择反馈类型" else title
        feedBackDialogUtil
            .viewDialog(context as Activity, R.style.BubbleDialogTheme)
            ?.view(contentView)
            ?.title(titleText)
            ?.closeListener {
                // Closing dismisses the dialog without clearing anything, so the selections and
                // text stay for the next opening.
                feedBackDialogUtil.dismissViewDialog()
            }
            ?.padding(0, 0, 0, 0)
            ?.margin(0, 0, 0, 0)
            ?.cancelable(true)
            ?.show()
    }

}

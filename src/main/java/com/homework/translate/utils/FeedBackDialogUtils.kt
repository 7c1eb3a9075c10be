/*
 * Builds and shows a bottom-sheet feedback dialog with two toggleable problem options, a free-text
 * box with a live character counter and a submit button, then logs the submission as a statistics
 * event. showFeedbackDialog inflates a fresh view on every call, and setView wires that view up
 * and restores the selections and text held in problemMap and edtContent. Because of this, a
 * dialog closed without submitting reopens in the same state. onClick keeps problemMap in step
 * with the option views. On submit it sends sid, serveset, from, the typed text and the selected
 * option labels, then dismisses the dialog and clears the saved state.
 */
package com.homework.translate.utils

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.homework.translate.R
import translate.page.TakePictureMode as EnglishTranslateType
import ui.design.dialog.core.DialogController

class FeedBackDialogUtils(private val context: Context) : View.OnClickListener {
    private var tvProblem1: TextView? = null
    private var tvProblem2: TextView? = null
    private var tvSubmit: TextView? = null
    private var etInputProblem: EditText? = null
    private var tvEdtNum: TextView? = null
    /**
     * Tracks which of the two counter colors is applied, so setTextColor runs only when the length
     * crosses 100. It is reset in setView because each newly inflated view starts with its layout
     * color.
     */
    private var isRedColor = false
    private val feedBackDialogUtil: DialogController by lazy { DialogController() }
    /**
     * sid, from and serveset are set by the caller and logged unchanged on submit; if left unset
     * they are sent as empty strings.
     */
    var sid: String = ""
    var from: String = ""
    var serveset: String = ""
    /**
     * Holds only true values, because deselecting removes the key, so isEmpty means no option is
     * selected.
     */
    private val problemMap= HashMap<String,Boolean>()
    /**
     * Last text of the input box, kept across dialog shows until a successful submit.
     */
    private var edtContent = ""

    private fun clearFeedbackData(){
        problemMap.clear()
        etInputProblem?.setText("")
        edtContent = ""
    }

    companion object {
        const val PROBLEM1 = "1"
        const val PROBLEM2 = "2"
        const val COUNT = 2
    }

    private fun setView(view: View, type: EnglishTranslateType) {
        tvProblem1 = view.findViewById(R.id.tvProblem1)
        tvProblem2 = view.findViewById(R.id.tvProblem2)
        // Only the two picture modes set option labels; any other type leaves the label text
        // unchanged.
        when (type) {
            EnglishTranslateType.TAKE_PICTURE_WORD -> {
                tvProblem1?.text = "单词框点击困难"
                tvProblem2?.text = "单词框有遗漏"
            }
            EnglishTranslateType.TAKE_PICTURE_TRANSLATE -> {
                tvProblem1?.text = "翻译内容看不懂"
                tvProblem2?.text = "翻译内容有遗漏"
            }
            else -> {

            }
        }
        tvEdtNum = view.findViewById(R.id.tvEdtNum)
        isRedColor = false
        tvSubmit = view.findViewById(R.id.tvSubmit)
        etInputProblem = view.findViewById(R.id.etInputProblem)
        etInputProblem?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                edtContent = etInputProblem?.text.toString()
                // The counter shows the current length over 100: 99 characters give 99/100 in
                // c5_1, and 100 characters give 100/100 in c13_2.
                tvEdtNum?.text = "${s.length}/100"
                if(s.length >= 100){
                    if(!isRedColor){
                        tvEdtNum?.setTextColor(context.resources.getColor(R.color.c13_2))
                        isRedColor = true
                    }
                }else{
                    if(isRedColor){
                        tvEdtNum?.setTextColor(context.resources.getColor(R.color.c5_1))
                        isRedColor = false
                    }
                }
            }
            override fun afterTextChanged(s: Editable) {
            }
        })
        tvProblem1?.setOnClickListener(this)
        tvProblem2?.setOnClickListener(this)
        tvSubmit?.setOnClickListener(this)
        if(problemMap[PROBLEM1] == true){
            tvProblem1?.isSelected = true
        }
        if(problemMap[PROBLEM2] == true){
            tvProblem2?.isSelected = true
        }
        // This runs after the watcher is attached, so restoring the saved text also updates the
        // counter and its color.
        etInputProblem?.setText(edtContent)
    }

    fun showFeedbackDialog(type: EnglishTranslateType) {
        val view = View.inflate(context, R.layout.english_feedback_dialog_layout, null)
        setView(view, type)
        if ((context as Activity).isFinishing) {
            return
        }
        val feedbackDialog = feedBackDialogUtil.createBottomSheet(context, R.style.DialogUtil)
        feedbackDialog?.customView(view)?.title("请提交反馈内容")?.onCloseListener {
            feedBackDialogUtil.dismissDialog()
        }?.padding(0, 0, 0, 0)
            ?.setContentMargin(0, 0, 0, 0)
            ?.cancelable(true)
            ?.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvProblem1 -> {
                if(problemMap[PROBLEM1] == true){
                    v.isSelected = false
                    problemMap.remove(PROBLEM1)
                }else{
                    v?.isSelected = true
                    problemMap[PROBLEM1] = true
                }
            }
            R.id.tvProblem2 -> {
                if(problemMap[PROBLEM2] == true){
                    v.isSelected = false
                    problemMap.remove(PROBLEM2)
                }else{
                    v?.isSelected = true
                    problemMap[PROBLEM2] = true
                }
            }
            R.id.tvSubmit -> {
                edtContent = etInputProblem?.text.toString()
                // Submitting needs at least one selected option or some typed text.
                if(edtContent.isEmpty() && problemMap.isEmpty()){
                    DialogUtil.showToast("请选择错误类型或输入反馈内容")
                    return
                }
                // key1 and key2 carry the visible label of each selected option, or an empty
                // string when that option is not selected.
                val key1 = if(problemMap.isNotEmpty() && problemMap[PROBLEM1] == true){ tvProblem1?.text.toString() }else{""}
                val key2 = if(problemMap.isNotEmpty() && problemMap[PROBLEM2] == true){ tvProblem2?.text.toString() }else{""}
                val arrayOf = arrayOf("mSid",sid,"serveset",serveset,"feedback_source_index",from,"feedback_content",edtContent,"key1",key1,"key2",key2)
                StatisticsLogger.logEvent("F52_002",100,*arrayOf)
                feedBackDialogUtil.dismissDialog()
                // Clearing only after a successful submit is what lets an abandoned dialog keep
                // its state.
                clearFeedbackData()
                DialogUtil.showToast("反馈成功")
            }
        }
    }
}

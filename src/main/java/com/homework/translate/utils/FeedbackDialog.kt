/*
 * Shows a bottom-sheet feedback form for a picture-taking mode. show() inflates a fresh layout,
 * bindViews() labels the two option views for the mode and wires their listeners, and onClick()
 * toggles options or submits. Chosen options live in selectedTypes and the typed text in content.
 * The same fields and DialogBuilder are reused, so closing without submitting keeps both for the
 * next show(). A submit logs a stats event with sid, serveSet and sourceIndex, closes the dialog
 * and clears the state through reset().
 */
package com.homework.translate.utils

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.baidu.homework.common.stat.StatsManager
import com.homework.translate.R
import com.homework.translate.model.TakePictureMode
import com.syronix.design.dialog.DialogBuilder

class FeedbackDialog(private val context: Context) : View.OnClickListener {
    var sid = ""
    var sourceIndex = ""
    var serveSet = ""
    private var exampleSentenceView: TextView? = null
    private var changeWordsView: TextView? = null
    /**
     * Keys "1" and "2" stand for the first and second option view; a key is present only while its
     * option is selected, so isEmpty() means nothing is chosen.
     */
    private val selectedTypes = HashMap<String, Boolean>()
    private var content = ""
    private var wordCountView: TextView? = null
    private var submitView: TextView? = null
    private var problemInput: EditText? = null
    /**
     * Tracks whether the counter is drawn in the over-limit colour, so the colour is set only when
     * that state flips.
     */
    private var overLimit = false
    // 延迟初始化 dialog
    private val dialog: DialogBuilder by lazy { DialogBuilder() }

    fun show(type: TakePictureMode) {
        val inflate = View.inflate(context, R.layout.translate_feedback_dialog, null)
        bindViews(inflate, type)
        // The context must be an Activity or this cast throws; a finishing activity gets no
        // dialog.
        val activity = context as Activity
        if (!activity.isFinishing) {
            dialog
                .viewDialog(activity, R.style.BottomSheetEdit)
                ?.setView(inflate)
                ?.setTitle("请提交反馈内容")
                ?.setOnCloseListener { dialog.dismissDialog() }
                ?.setContentPadding(0, 0, 0, 0)
                ?.setContentMargin(0, 0, 0, 0)
                ?.setCanceledOnTouchOutside(true)
                ?.show()
        }
    }

    private fun reset() {
        selectedTypes.clear()
        if (problemInput != null) {
            problemInput!!.setText("")
        }
        content = ""
    }

    private fun bindViews(inflate: View, type: TakePictureMode) {
        exampleSentenceView = inflate.findViewById<TextView?>(R.id.tv_example_sentence)
        changeWordsView = inflate.findViewById<TextView?>(R.id.tv_change_words)
        when (type) {
            TakePictureMode.TAKE_PICTURE_TRANSLATE -> {
                exampleSentenceView?.text = "翻译内容看不懂"
                changeWordsView?.text = "翻译内容有遗漏"
            }

            TakePictureMode.TAKE_PICTURE_WORD -> {
                exampleSentenceView?.text = "单词框点击困难"
                changeWordsView?.text = "单词框有遗漏"
            }

            else -> {}
        }
        wordCountView = inflate.findViewById<TextView?>(R.id.et_text_num)
        submitView = inflate.findViewById<TextView?>(R.id.tv_submit)
        problemInput = inflate.findViewById<EditText?>(R.id.et_input_problem)
        problemInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                content = problemInput?.text.toString()
                // Example: 37 characters shows "37/100"; at 100 or more the counter turns to
                // colour c6_1, and it goes back to c1_5 below 100.
                wordCountView?.text = charSequence.length.toString() + "/100"
                if (charSequence.length >= 100) {
                    if (!overLimit) {
                        wordCountView?.setTextColor(context.resources.getColor(R.color.c6_1))
                        overLimit = true
                    }
                } else if (overLimit) {
                    wordCountView?.setTextColor(context.resources.getColor(R.color.c1_5))
                    overLimit = false
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        exampleSentenceView?.setOnClickListener(this)
        changeWordsView?.setOnClickListener(this)
        submitView?.setOnClickListener(this)

        // The views are freshly inflated, so earlier selections and text are pushed back onto them
        // from the retained state.
        if (selectedTypes["1"] == true) {
            exampleSentenceView?.isSelected = true
        }
        if (selectedTypes["2"] == true) {
            changeWordsView?.isSelected = true
        }
        // The new counter starts in the layout's colour, so the flag is cleared before setText
        // re-runs onTextChanged, which recolours it if the restored text has 100 or more
        // characters.
        overLimit = false
        problemInput?.setText(content)
    }

    override fun onClick(v: View?) {
        val id = if (v != null) v.id else null
        // Each option view toggles: the first tap marks it selected and stores its key, and the
        // next tap clears both; the submit view is handled innermost.
        if (id == null || id != R.id.tv_example_sentence) {
            if (id == null || id != R.id.tv_change_words) {
                if (id != null && id == R.id.tv_submit) {
                    content = problemInput?.text.toString()
                    // A submit needs typed text or at least one selected option; otherwise only a
                    // toast is shown and the dialog stays open.
                    if (content.isEmpty() && selectedTypes.isEmpty()) {
                        DialogBuilder.showToast("请选择错误类型或输入反馈内容")
                        return
                    }
                    // key1 and key2 carry the visible label of a selected option, or an empty
                    // string when that option is not chosen.
                    StatsManager.logPerformanceParamsEvent(
                        "F52_002", 100, "mSid", sid,
                        "serveset",
                        serveSet,
                        "feedback_source_index",
                        sourceIndex,
                        "feedback_content",
                        content,
                        "key1",
                        if (selectedTypes.isNotEmpty() && selectedTypes["1"] == true) exampleSentenceView
                            ?.text.toString() else "",
                        "key2",
                        if (selectedTypes.isNotEmpty() && selectedTypes["2"] == true) changeWordsView
                            ?.text.toString() else "",
                    )
                    dialog.dismissDialog()
                    // Clearing after dismissal means the next show() starts with no options and an
                    // empty input.
                    reset()
                    DialogBuilder.showToast("反馈成功")
                }
            } else if (selectedTypes["2"] == true) {
                v?.isSelected = false
                selectedTypes.remove("2")
            } else {
                v?.isSelected = true
                selectedTypes["2"] = true
            }
        } else if (selectedTypes["1"] == true) {
            v?.isSelected = false
            selectedTypes.remove("1")
        } else {
            v?.isSelected = true
            selectedTypes["1"] = true
        }
    }
}

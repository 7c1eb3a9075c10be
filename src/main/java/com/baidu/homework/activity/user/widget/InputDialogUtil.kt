/*
 * Shows a bottom-sheet dialog with one text field capped at a character limit. showInputDialog
 * builds an InputDialogHolder, fills in its text, hint and optional input type, and shows the
 * holder's view through the passed DialogBuilder, whose dismissDialog also handles the close
 * button. The holder's input filter runs on every edit: it clips or rejects text beyond maxLength,
 * updates the "count/limit" label and its colours, and enables the confirm button only when the
 * edit leaves some text. Confirming hands the field's text to the TextConfirmListener.
 */
package com.baidu.homework.activity.user.widget

import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.baidu.homework.activity.base.ZybBaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syronix.design.dialog.DialogBuilder
import com.syronix.knowledge.R

object InputDialogUtil {

    interface TextConfirmListener {

        fun onConfirm(text: String)
    }

    /**
     * An inputType of 0 keeps the type set in the layout. The cursor is placed at the end of the
     * field's text (the default text as far as the length filter kept it) only after the dialog is
     * shown.
     */
    fun showInputDialog(
            activity: ZybBaseActivity, dialogUtil: DialogBuilder,
            title: String,
            defaultEditText: String,
            hint: String,
            maxLength: Int,
            inputType: Int,
            listener: TextConfirmListener,
            dismissListener: DialogInterface.OnDismissListener
    ): BottomSheetDialog {
        // The holder installs its length filter in its constructor, so the setText below already
        // runs through it. A default text longer than maxLength is clipped, and the counter and
        // confirm button start out matching the clipped text.
        val dialogViewHolder = InputDialogHolder(activity, maxLength)
        dialogViewHolder.setListener(listener)
        dialogViewHolder.inputEditText.setText(defaultEditText)
        if (inputType != 0) {
            dialogViewHolder.inputEditText.inputType = inputType
        }
        dialogViewHolder.inputEditText.hint = hint
        val builder = dialogUtil.setStyle(activity, R.style.BottomSheetEdit)
        builder.setPadding(0, 0, 0, 0)
            .setTitle(title)
            .setContentView(dialogViewHolder.rootView)
            .setCancelable(true)
            .setCloseListener { dismissDialog(dialogUtil) }
        val dialog = builder.show()
        dialog.setOnDismissListener(dismissListener)
        dialogViewHolder.inputEditText.setSelection(dialogViewHolder.inputEditText.text.length)
        return dialog
    }

    private fun dismissDialog(dialogUtil: DialogBuilder) {
        dialogUtil.dismissDialog()
    }

    class InputDialogHolder(context: Context, maxLimit: Int) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null)

        val inputEditText =
            rootView.findViewById<EditText>(R.id.input_input_et)
        val limitTextView =
            rootView.findViewById<TextView>(R.id.input_limit_tv)
        val confirmButton =
            rootView.findViewById<TextView>(com.dradenor.jump.R.id.confirmBtn)

        private var listener: TextConfirmListener? = null

        init {
            // The button stays disabled until the filter sees an edit that would leave the field
            // non-empty, counted before any clipping.
            confirmButton.isEnabled = false
            inputEditText.filters = arrayOf(object : InputFilter {
                override fun filter(
                    source: CharSequence,
                    start: Int,
                    end: Int,
                    dest: Spanned,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    // 去除目标中被替换的部分 dstart, dend
                    val destLength = dest.length - (dend - dstart)
                    // 总字数
                    // Typing "d" after "abc" gives 3 + 1 = 4; deleting one char from "abc"
                    // gives 2 + 0 = 2.
                    val length = destLength + (end - start)
                    confirmButton.isEnabled = length > 0
                    // 特殊处理2，判断本次输入是否超过限制
                    val remain: Int = maxLimit - destLength
                    return when {
                        // Returning an empty string drops the whole insertion and pins the counter
                        // at the limit.
                        remain <= 0 -> {
                            //已经超出字数上限，那么不允许输入
                            limitTextView.setTextColor(
                                context.resources.getColor(com.dradenor.jump.R.color.uxc_btn_bg_warninga_2_normal)
                            )
                            inputEditText.setBackgroundResource(R.drawable.input_edit_dialog_selected)
                            limitTextView.text = "$maxLimit/$maxLimit"
                            ""
                        }
                        // Returning null keeps the edit as typed. Deletions land here whenever the
                        // field is under the limit, since end - start is 0. With remain 2, typing
                        // "x" gives the label "9/10".
                        remain >= (end - start) -> {
                            //剩余空间大于输入字符长度，就全部打全
                            limitTextView.setTextColor(context.resources.getColor(com.dradenor.jump.R.color.c1_5))
                            inputEditText.setBackgroundResource(R.drawable.module_homework_write_bg)
                            limitTextView.text = "$length/$maxLimit"
                            null
                        }
                        else -> {
                            //本次输入可适量加入
                            var realLength = remain + start
                            // Only remain characters of the source are kept. With a limit of 10, 8
                            // characters present and "hello" pasted, realLength is 2, so "he" is
                            // kept and the label shows "10/10". If the cut would leave a high
                            // surrogate as the last kept char, its low surrogate would be lost, so
                            // one fewer char is kept. If that leaves nothing, the insertion is
                            // dropped without updating the label.
                            if (Character.isHighSurrogate(source[realLength - 1])) {
                                // 持有一个高代理项后的低代理项
                                realLength--
                                if (realLength == start) {
                                    // 该高代理项前已无其他字符
                                    return ""
                                }
                            }
                            // The counter shows the clipped count in the warning colour.
                            limitTextView.setTextColor(
                                context.resources.getColor(com.dradenor.jump.R.color.uxc_btn_bg_warninga_2_normal)
                            )
                            inputEditText.setBackgroundResource(R.drawable.input_edit_dialog_selected)
                            limitTextView.text = "${destLength + realLength - start}/$maxLimit"
                            source.subSequence(start, realLength)
                        }
                    }
                }
            })
            confirmButton.setOnClickListener {
                onConfirmClick(this, it)
            }
        }

        fun setListener(listener: TextConfirmListener?) {
            this.listener = listener
        }

        private fun onConfirmClick(holder: InputDialogHolder, view: View) {
            // The text is read at click time, after the filter has clipped it, and is passed on
            // only while the button is enabled.
            if (view.isEnabled) {
                holder.listener?.onConfirm(holder.inputEditText.text.toString())
            }
        }
    }
}

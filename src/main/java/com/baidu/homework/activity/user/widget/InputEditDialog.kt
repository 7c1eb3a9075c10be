/*
 * Shows a bottom-sheet dialog with one length-limited text field and a confirm button.
 * showInputDialog builds an InputEditView and fills its field with the default text, the hint and
 * an optional input type. It places that view's layout in a sheet from the given DialogController,
 * shows the sheet, and returns the dialog with the dismiss listener attached. Inside
 * InputEditView, an InputFilter runs on every edit. It enables the button only when the resulting
 * text is non-empty, trims input so the text never passes maxLength, and updates the counter and
 * the field background. A click on the enabled button hands the current text to
 * OnBtnClickListener.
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
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ui.widget.dialog.core.BottomSheetDialogBuilder
import ui.widget.dialog.core.DialogController

/**
 * Description : 编辑dialog
 */
object InputEditDialog {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun showInputDialog(activity: ZybBaseActivity, dialogUtil: DialogController,
                        title: String, defaultEditText: String, hint: String, maxLength: Int, inputType: Int,
                        listener: OnBtnClickListener, dismissListener: DialogInterface.OnDismissListener): BottomSheetDialog {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, dialogUtil, title, defaultEditText, hint, maxLength, inputType, listener, dismissListener), this, changeQuickRedirect, false, 12324, arrayOf<Class<*>?>(ZybBaseActivity::class.java, DialogController::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, OnBtnClickListener::class.java, DialogInterface.OnDismissListener::class.java), BottomSheetDialog::class.java)
        if (result.isSupported) {
            return result.result as BottomSheetDialog
        }
        val inputView = InputEditView(activity, maxLength)
        inputView.listener = listener
        // setText passes through the filter installed by InputEditView, so a longer default is cut
        // to maxLength and the button state and counter reflect it.
        inputView.mEdit.setText(defaultEditText)
        // 0 keeps the field's existing input type; any other value replaces it.
        if (inputType != 0) {
            inputView.mEdit.inputType = inputType
        }
        inputView.mEdit.hint = hint
        val builder: BottomSheetDialogBuilder? = dialogUtil.createBottomSheet(activity, 2131886366)
        builder!!.padding(0, 0, 0, 0)
        builder.title(title)
        builder.customView(inputView.contentView)
        builder.cancelable(true)
        // The sheet's close action goes through the controller's dismissDialog rather than through
        // the dialog itself.
        builder.onCloseListener {
            if (PatchProxy.proxy(arrayOf<Any?>(dialogUtil), null, changeQuickRedirect, true, 12325, arrayOf<Class<*>?>(DialogController::class.java), Void.TYPE).isSupported) {
                return@onCloseListener
            }
            dialogUtil.dismissDialog()
        }
        val dialog: BottomSheetDialog = builder.show()
        // Attached to the dialog returned by show(), so it fires however the sheet is dismissed.
        dialog.setOnDismissListener(dismissListener)
        // Puts the cursor after the default text, which may have been trimmed.
        inputView.mEdit.setSelection(inputView.mEdit.text.length)
        return dialog
    }

    /**
     * 输入布局
     */
    class InputEditView(context: Context, maxLength: Int) {
        val contentView: View = LayoutInflater.from(context).inflate(2131493350, null)
        val mEdit: EditText
        val mPrompt: TextView
        val mBtn: TextView
        var listener: OnBtnClickListener? = null

        init {

            mEdit = contentView.findViewById(2131298139)
            mPrompt = contentView.findViewById(2131298140)
            mBtn = contentView.findViewById(2131297211)
            // Starts disabled; only the filter turns it on, which includes the setText of the
            // default text.
            mBtn.isEnabled = false
            mEdit.filters = arrayOf<InputFilter>(object : InputFilter {
                override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(source, start, end, dest, dstart, dend), this, changeQuickRedirect, false, 12327, arrayOf<Class<*>?>(CharSequence::class.java, java.lang.Integer.TYPE, java.lang.Integer.TYPE, Spanned::class.java, java.lang.Integer.TYPE, java.lang.Integer.TYPE), CharSequence::class.java)
                    if (result.isSupported) {
                        return result.result as CharSequence?
                    }
                    // dest without the replaced range.
                    val destLen = dest.length - (dend - dstart)
                    // Length after the edit: dest plus the input, less the replaced range.
                    // Deleting one char from "abc" gives 3 + 0 - 1 = 2; deleting all of it gives
                    // 3 + 0 - 3 = 0.
                    val allLen = destLen + (end - start)
                    mBtn.isEnabled = allLen > 0
                    // Characters still free after the edit: with maxLength 10 and 8 kept, keep is
                    // 2.
                    val keep = maxLength - destLen
                    return when {
                        // No room left: the input is dropped by returning "", and the counter
                        // shows maxLength/maxLength in the warning colour.
                        keep <= 0 -> {
                            mPrompt.setTextColor(context.resources.getColor(2131101297))
                            mEdit.setBackgroundResource(2131232180)
                            mPrompt.text = maxLength.toString() + "/" + maxLength
                            ""
                        }
                        // The whole input fits, including deletions where end - start is 0. null
                        // keeps it unchanged. For example, max 10, 6 kept and 3 typed gives keep 4
                        // ≥ 3 and a counter of "9/10".
                        keep >= end - start -> {
                            mPrompt.setTextColor(context.resources.getColor(2131099784))
                            mEdit.setBackgroundResource(2131232710)
                            mPrompt.text = allLen.toString() + "/" + maxLength
                            null
                        }
                        else -> {
                            // Partial fit keeps the first keep characters. For example, max 10,
                            // destLen 8 and a pasted "abcde" (start 0, end 5) give keep 2 and
                            // keepEnd 2, so "ab" is returned and the counter shows "10/10".
                            var keepEnd = keep + start
                            // 不截断代理对
                            if (Character.isHighSurrogate(source[keepEnd - 1])) {
                                // A high surrogate as the last kept char is dropped too; if
                                // nothing is left, "" is returned and the counter is not updated.
                                if (--keepEnd == start) {
                                    return ""
                                }
                            }
                            // The counter shows the clipped count in the warning colour.
                            mPrompt.setTextColor(context.resources.getColor(2131101297))
                            mEdit.setBackgroundResource(2131232180)
                            mPrompt.text = (destLen + keepEnd - start).toString() + "/" + maxLength
                            source.subSequence(start, keepEnd)
                        }
                    }
                }
            })
            //按钮点击
            mBtn.setOnClickListener { v ->
                if (PatchProxy.proxy(arrayOf<Any?>(this, v), null, InputEditDialog.InputEditView.changeQuickRedirect, true, 12326, arrayOf<Class<*>?>(InputEditDialog.InputEditView::class.java, View::class.java), Void.TYPE).isSupported) {
                    return@setOnClickListener
                }
                // The enabled state mirrors the filter, so text that would be empty is never sent.
                if (v.isEnabled) {
                    if (listener != null) {
                        listener!!.onBtnClick(mEdit.text.toString())
                    }
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * 按钮点击监听
     */
    interface OnBtnClickListener {
        /**
         * Receives the field's text when the enabled button is clicked.
         */
        fun onBtnClick(result: String?)
    }
}

/*
 * Reformats a phone-number field as the user types and keeps the related form controls in step.
 * beforeTextChanged records the old length and space count, and onTextChanged records the new
 * length and decides whether reformatting is due. afterTextChanged then uses these fields to
 * toggle the clear icon, bold text and submit controls, rewrites the text with separators and
 * moves the cursor. The fields carry state only between these three callbacks of one edit, so they
 * depend on the platform calling them in that order.
 */
package com.baidu.homework.activity.newhomepage.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.EditTextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/** Formats the phone number as "xxx xxxx xxxx" while typing and keeps the cursor in place. */
class PhoneInputWatcher(
    private val clearIcon: ImageView,
    private val phoneEdit: EditText,
    private val tipView: TextView,
    private val submitButton: Button,
    private val codeEdit: EditText,
    private val submitView: AdPhoneSubmitView
) : TextWatcher {
    /**
     * Text length before the edit, compared with currentLength in onTextChanged.
     */
    private var beforeLength = 0
    /**
     * Spaces in the text before the edit; afterTextChanged compares it with insertedSpaces to
     * shift the cursor past new separators.
     */
    private var spaceCount = 0
    private var currentLength = 0
    /**
     * Separators added by the latest rewrite.
     */
    private var insertedSpaces = 0
    private var formatEnabled = true

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        if (PatchProxy.proxy(arrayOf(text, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)), this, changeQuickRedirect, false, 4965, arrayOf<Class<*>>(
                CharSequence::class.java,
                Integer.TYPE,
                Integer.TYPE,
                Integer.TYPE
            ), Void.TYPE).isSupported
        ) {
            return
        }
        this.beforeLength = text.length
        this.spaceCount = 0
        val chars = text.toString()
        val length = chars.length
        for (i in 0 until length) {
            if (chars[i] == Char(32)) {
                this.spaceCount++
            }
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        if (PatchProxy.proxy(arrayOf(text, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)), this, changeQuickRedirect, false, 4966, arrayOf<Class<*>>(
                CharSequence::class.java,
                Integer.TYPE,
                Integer.TYPE,
                Integer.TYPE
            ), Void.TYPE).isSupported
        ) {
            return
        }
        this.currentLength = text.length
        // Formatting runs only when the length really changed and is over 3. For example, typing a
        // 4th character to get "1234" enables it, "123" is left as is, and a same-length
        // replacement is skipped.
        this.formatEnabled = if (this.currentLength != this.beforeLength && this.currentLength > 3) true else false
    }

    override fun afterTextChanged(s: Editable) {
        if (!PatchProxy.proxy(arrayOf<Any>(s), this, changeQuickRedirect, false, 4967, arrayOf<Class<*>>(Editable::class.java), Void.TYPE).isSupported) {
            val visibility = if (this.currentLength > 0) View.VISIBLE else View.GONE
            this.clearIcon.visibility = visibility
            val phoneEdit = this.phoneEdit
            val currentLength = this.currentLength
            var z = true
            if (currentLength <= 0) {
                z = false
            }
            phoneEdit.paint.isFakeBoldText = z
            // 13 is the length of "xxx xxxx xxxx" with both separators, so only a full number
            // enables the tip view; the submit button also depends on EditTextUtils.c applied to
            // the code field.
            if (this.currentLength >= 13) {
                this.tipView.setEnabled(true)
                this.submitButton.setEnabled(!EditTextUtils.c(this.codeEdit))
            } else {
                this.submitButton.setEnabled(false)
                this.tipView.setEnabled(false)
            }
            if (this.formatEnabled) {
                // A length below the previous attemptCount marks a deletion, stored as submitted.
                // Going from 9 to 8 characters sets it true, and the cursor step further down then
                // moves left across a separator.
                val temp = this.currentLength - this.submitView.attemptCount
                this.submitView.submitted = temp < 0
                this.submitView.attemptCount = this.currentLength
                var start = this.phoneEdit.selectionEnd
                val input = s.toString()
                val phone = Regex(" ").replace(input, "")
                val strBuilder = StringBuffer(phone)
                val insertToken = " "
                this.insertedSpaces = 0
                var i = 0
                var j = 0
                val length = phone.length

                // Insert a space after the 3rd and the 7th digit
                while (i < length) {
                    // Because j grows by one after each insertion, i + j + 1 is the position in
                    // the growing buffer. For "12345678" the first space goes at index 3 and the
                    // second at index 8, giving "123 4567 8".
                    if (i == 2) {
                        val insertCursor = j + 1
                        strBuilder.insert(i + insertCursor, insertToken)
                        this.insertedSpaces += 1
                        j = insertCursor
                    } else if (i == 6) {
                        val insertCursor = j + 1
                        strBuilder.insert(i + insertCursor, insertToken)
                        this.insertedSpaces += 1
                        j = insertCursor
                    }
                    i += 1
                }
                var formattedPhone = strBuilder.toString()
                if (formattedPhone.startsWith(" ")) {
                    formattedPhone = formattedPhone.substring(1)
                    this.insertedSpaces--
                }
                // Replacing the text re-enters this watcher. The nested pass overwrites
                // beforeLength, spaceCount, currentLength and formatEnabled, so spaceCount is read
                // before the replace.
                val spacesBefore = this.spaceCount
                s.replace(0, s.length, formattedPhone)

                // If the rewrite added more separators than the old text had, the cursor moves
                // right by the difference. Typing a 4th digit after "123" gives "1234" with the
                // cursor at 4; the rewrite makes "123 4", and the cursor moves to 5.
                if (this.insertedSpaces > spacesBefore) {
                    start += this.insertedSpaces - spacesBefore
                }
                // Clamped to the new text's bounds, since a deletion can leave the old selection
                // past the end.
                if (start > s.length) {
                    start = s.length
                } else if (start < 0) {
                    start = 0
                }
                // A cursor right after a separator is nudged one step: left after a deletion, or
                // right otherwise when there is room.
                if (start > 1 && s[start - 1] == ' ') {
                    if (this.submitView.submitted) {
                        start--
                    } else if (start < s.length) {
                        start++
                    }
                }
                this.phoneEdit.setSelection(start)
                // Reset here; the next onTextChanged decides again for the following edit.
                this.formatEnabled = false
            }
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

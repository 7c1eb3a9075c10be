/*
 * Caps the feedback input at 75 characters and updates the counter text, its colors and the submit
 * button on each edit.
 */
package com.baidu.homework.activity.user.widget

import android.text.InputFilter
import android.text.Spanned
import com.baidu.homework.R
import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity

class LengthLimitInputFilter(
        private val holder: FeedbackDialogHelper.FeedbackViewHolder,
        private val activity: PictureSearchResultFeedbackActivity) : InputFilter {

    /**
     * Returns null to accept the edit, "" to reject it, or a shortened source to truncate it.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val problemEditView = holder.inputEdit
        val problemCountTextView = holder.countText

        // For a deletion the source is empty and one is subtracted, so deleting a character from
        // "abc" gives 3 + 0 - 1 = 2.
        var count = dest.length + end
        if(source.isEmpty()){
            if (dend > dstart){
                count -= 1
            }
        }
        holder.submitButton.setEnabled(count > 0)
        val maxLen = 75  // 最大容许长度
        val destLen = dest.length - (dend - dstart)  // 原文内容长度
        val newLen = maxLen - destLen // 还能输入的字数
        // At the limit the counter shows 75/75 in red and the edit is rejected.
        if (newLen <= 0) {
            problemCountTextView.setTextColor(activity.resources.getColor(R.color.red))
            problemEditView.setBackgroundResource(R.drawable.shape_upload_problem_error_editview)
            problemCountTextView.text = "75/75"
            return ""
        }
        if (newLen >= end - start) {
            problemCountTextView.setTextColor(activity.resources.getColor(R.color.GC4))
            problemEditView.setBackgroundResource(R.drawable.shape_upload_problem_editview)
            problemCountTextView.text = "$count/75"
            return null
        }
        // For example, with 74 characters kept and 3 pasted, newLen is 1, so only the first
        // character is inserted; this truncating path does not update the counter.
        var newEnd = start + newLen
        // Drops a trailing high surrogate so a surrogate pair is never split; if that leaves
        // nothing, the edit is rejected.
        if (Character.isHighSurrogate(source[newEnd - 1])) {
            --newEnd
            if (newEnd == start) {
                return ""
            }
        }
        return source.subSequence(start, newEnd)
    }
}

/*
 * Receives the text of a tapped feedback row and stores it on the dialog's selected property,
 * replacing any earlier choice.
 */
package com.homework.alrato.flow.feedback

import com.meituan.robust.ChangeQuickRedirect

class FeedbackSelectionHandler(@JvmField val feedbackDialog: FeedbackDialog) : AlraToFeedBackFuncAdapter.FeedbackListener {

    fun onItemClick(selected: String) {
        feedbackDialog.selected = selected
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

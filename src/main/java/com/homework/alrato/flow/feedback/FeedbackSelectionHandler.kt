package com.homework.alrato.flow.feedback

class FeedbackSelectionHandler(private val model: FeedbackDialog) : AlraToFeedBackFuncAdapter.FeedbackListener {

    /**
     * Each click overwrites the dialog's previous value, so only the latest choice remains.
     */
    fun onItemClick(selected: String) {
        model.selected = selected
    }

}

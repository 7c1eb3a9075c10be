/*
 * Submits a score, tags and free-text feedback through the view model's store. It then emits a
 * toast effect carrying only whether the submission succeeded, and discards the response body
 * itself.
 */
package com.baidu.homework.activity.feedback

class SubmitFeedbackAction(
    private val model: FeedbackViewModel,

    private val sceneName: String,
    private val score: Int,
    private val tagList: List<String>,
    private val customizeFeedback: String
) {
    suspend operator fun invoke() {
        val result = model.store.submitNps(sceneName, score, tagList, customizeFeedback)
        model.setEffect(
            FeedbackViewModel.Effect.ShowFeedbackToast(
                result.isSuccess
            )
        )
    }
}

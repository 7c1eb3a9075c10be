/*
 * Fetches a scene's feedback configuration through the view model's store, then emits
 * ShowFeedbackDialog carrying the configuration, or null when the result is a failure.
 */
package com.baidu.homework.activity.feedback

class LoadSceneConfAction(
    private val model: FeedbackViewModel,
    private val sceneName: String
) {
    suspend operator fun invoke() {
        val result = model.store.fetchSceneConf(sceneName)
        model.setEffect(
            FeedbackViewModel.Effect.ShowFeedbackDialog(
                result.getOrNull()
            )
        )
    }
}

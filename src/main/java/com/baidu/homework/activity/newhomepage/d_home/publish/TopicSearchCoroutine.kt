/*
 * Runs a first-page topic search for content when invoked as a suspend function, collecting the
 * returned flow with collectLatest. A null emission calls the failure callback; a non-null one
 * sets the outer state to 1, copies its total and passes the model to the success callback.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import com.baidu.homework.common.net.model.v1.UgcstationTopicSearch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Searches topics matching [content] from the first page and reports the result to the callbacks. */
class TopicSearchCoroutine(
    private val outer: BackClickListener,
    private val content: String,
    private val failCallback: () -> Unit,
    private val successCallback: (UgcstationTopicSearch) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a still-running collector call when a newer value arrives, so only
        // the latest result reaches the callbacks.
        outer.requestTopicSearch(1, content)
            .collectLatest(TopicSearchCollector(failCallback, outer, successCallback))
    }

    class TopicSearchCollector(
        private val failCallback: () -> Unit,
        private val outer: BackClickListener,
        private val successCallback: (UgcstationTopicSearch) -> Unit
    ) : suspend (UgcstationTopicSearch?) -> Unit {

        override suspend fun invoke(value: UgcstationTopicSearch?) {
            // A null result stops here: state and total on the outer listener are left unchanged.
            val model = value ?: run {
                failCallback()
                return
            }
            // State and total are written before the success callback runs, so the callback
            // already sees the updated values.
            outer.state = 1
            outer.total = model.total
            successCallback(model)
        }
    }
}

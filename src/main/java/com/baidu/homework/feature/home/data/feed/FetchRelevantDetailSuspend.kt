/*
 * Turns the callback-based NetRequest for the relevant-detail endpoint into a suspend call. invoke
 * builds the input from contentId and ext, sends the request, and suspends with the continuation
 * handed to both the success and error callbacks.
 */
package com.baidu.homework.feature.home.data.feed

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationFeedRelevantdetail
import kotlinx.coroutines.suspendCancellableCoroutine

internal class FetchRelevantDetailSuspend(
    private val feedListHelper: FeedListHelper,
    private val contentId: String,
    private val ext: String
) {

    suspend operator fun invoke(): FeedListHelper.AHPResponse<*> {
        val input = UgcstationFeedRelevantdetail.Input.buildInput(contentId, ext)
        return suspendCancellableCoroutine { ref ->
            NetRequest.request(
                feedListHelper.context, input, RelevantDetailCallback(ref),
                RelevantDetailErrorCallback(ref)
            )
        }
    }

}

/*
 * Receives the result of a search-submit upload and resumes a suspended caller with the Intent to
 * open next. Success stores the response in SearchSubmitInputFactory.lastSubmitSingle. An error is
 * recorded on the pending submit request and on lastResponse. Each path sends one
 * trackBubbleExposure event before resuming with either buildManyIntent or buildSingleIntent.
 */
package com.baidu.homework.activity.midario.fragment

import android.content.Intent
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.activity.midario.widget.BookTidBubble
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.UploadRequest
import com.baidu.homework.common.net.model.v1.SearchSubmitSingle
import kotlinx.coroutines.CancellableContinuation
import search.pic.SearchSubmitInputFactory

class SearchSubmitCallback(
    private val isRetry: Boolean,
    private val fragment: MidaRioBookDetailFragment,
    private val bookTidBubble: BookTidBubble?,
    private val isBubbleShown: Boolean,
    private val continuation: CancellableContinuation<Intent?>,
    private val photoBytes: ByteArray,
    private val url: String,
    private val resultCode: Int,
) : UploadRequest.Callback2<SearchSubmitSingle> {

    // 搜题接口请求成功
    override fun onSuccess(data: SearchSubmitSingle?) {
        SearchSubmitInputFactory.lastSubmitSingle = data
        // A first attempt whose response has isMultiquestions == 2 goes to the multi-question
        // intent; a retry always takes the single-result path, even for a value of 2.
        val shouldBubbleMulti = data?.isMultiquestions == 2 && !isRetry
        if (shouldBubbleMulti) {
            NewV2DraroLioActivity.intentHelper.clearRequest()
            fragment.trackBubbleExposure(bookTidBubble, 2, isBubbleShown)
            // The isActive check skips resuming a continuation that is already cancelled or
            // completed.
            if (continuation.isActive) continuation.resume(fragment.buildManyIntent(url, photoBytes), null)
        } else {
            if (isRetry) {
                fragment.trackBubbleExposure(bookTidBubble, 6, isBubbleShown)
            } else {
                fragment.trackBubbleExposure(bookTidBubble, 4, isBubbleShown)
            }
            if (continuation.isActive) continuation.resume(fragment.buildSingleIntent(photoBytes, url, resultCode), null)
        }
    }

    // 搜题接口请求失败
    override fun onError(error: NetException) {
        NewV2DraroLioActivity.intentHelper.getSubmitRequest()?.error = error

        SearchSubmitInputFactory.lastResponse = error
        if (isRetry) {
            fragment.trackBubbleExposure(bookTidBubble, 6, isBubbleShown)
        } else {
            fragment.trackBubbleExposure(bookTidBubble, 4, isBubbleShown)
        }
        if (continuation.isActive) continuation.resume(fragment.buildSingleIntent(photoBytes, url, resultCode), null)
    }
}

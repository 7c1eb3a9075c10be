/*
 * Converts a network error into a failed Result and resumes the waiting coroutine with it.
 */
package com.baidu.homework.feature.home.data.feed

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import kotlinx.coroutines.CancellableContinuation

class FeedErrorListener<T>(val continuation: CancellableContinuation<Result<T>>) : NetRequest.ErrorListener() {
    override fun onErrorResponse(netError: NetException) {
        // The null argument means no extra cleanup runs if the continuation was already cancelled.
        continuation.resume(Result.failure<T>(netError), null)
    }
}

/*
 * Bridges the callback-based NetRequest into coroutines: executeRequest suspends until either
 * listener fires, then resumes with the typed response or null.
 */
package com.dradenor.jump.viewmodel.base

import android.app.Activity
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.common.InputBase
import kotlinx.coroutines.suspendCancellableCoroutine

open class BaseRepository {

    /**
     * Network errors and null responses both yield null, so callers cannot tell them apart, and
     * the empty lambda passed to resume ignores cancellation.
     */
    suspend fun <T> executeRequest(
        activity: Activity,
        base: InputBase
    ): T? = suspendCancellableCoroutine { continuation ->
        NetRequest.request(
            activity,
            base,
            object : NetRequest.ResponseListener<Any>() {
                override fun onResponse(response: Any?) {
                    // A null response resumes the caller with null.
                    if (response != null) {
                        // T is erased, so as? T does no type check here; a mismatch surfaces as a
                        // ClassCastException where the caller uses the value.
                        @Suppress("UNCHECKED_CAST")
                        continuation.resume(response as? T) {}
                    } else {
                        continuation.resume(null) {}
                    }
                }
            },
            object : NetRequest.ErrorListener() {
                override fun onErrorResponse(error: NetException?) {
                    continuation.resume(null) {}
                }
            }
        )
    }

}

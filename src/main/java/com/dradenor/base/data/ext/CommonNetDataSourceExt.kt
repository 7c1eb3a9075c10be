/*
 * Turns the callback-based postRequest of CommonNetDataSource into coroutine APIs, with each
 * result wrapped in Result: success holds the cast response, and failure holds the NetError. Each
 * of the three payload kinds has a pair of functions: plain input, input with File uploads, and
 * input with in-memory byte arrays. The Flow variant bridges the listeners through callbackFlow.
 * The suspending variant bridges them through suspendCancellableCoroutine. Errors are never thrown
 * to the caller; they come back as Result.failure.
 */
package com.dradenor.base.data.ext

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.common.InputBase
import com.baidu.homework.common.net.NetError
import com.dradenor.base.data.datasource.CommonNetDataSource
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * This is the only variant that handles onCacheResponse, so a collector may get a cached value
 * before the network value or error.
 */
fun <T> CommonNetDataSource.postFlow(input: InputBase): Flow<Result<T>> = callbackFlow {
    this@postFlow.postRequest(input, null, null, null, object : NetRequest.ResponseListener<T>() {
        override fun onCacheResponse(response: T?) {
            // A cache hit emits but leaves the channel open, so the later network response still
            // reaches the collector.
            trySend(Result.success(response as T))
        }

        override fun onResponse(response: T?) {
            trySend(Result.success(response as T))
            // Closing after the final response ends collection; the error listener closes the same
            // way.
            close()
        }
    }, object : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetError) {
            trySend(Result.failure(e))
            close()
        }
    })
    // Suspends the producer until a listener calls close or the collector cancels; callbackFlow
    // fails if its block returns while the channel is still open.
    awaitClose()
}

/**
 * Suspends until the network response or error arrives and returns it as a Result; cache responses
 * are not listened for here.
 */
suspend fun <T> CommonNetDataSource.postSync(input: InputBase): Result<T> = suspendCancellableCoroutine { cancellableContinuation ->
    this@postSync.postRequest(input, null, null, null, object : NetRequest.ResponseListener<T>() {
        override fun onResponse(response: T?) {
            // The isActive check drops a callback that arrives after cancellation, so the
            // continuation is not resumed when it is no longer active.
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(Result.success(response as T), null)
            }
        }
    }, object : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetError) {
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(Result.failure(e), null)
            }
        }
    })
}

fun <T> CommonNetDataSource.postFileListFlow(
    input: InputBase,
    fileNames: List<String>,
    files: List<File>,
): Flow<Result<T>> = callbackFlow {
    // fileNames and files fill the second and third slots, and the byte-array slot is null.
    this@postFileListFlow.postRequest(input, fileNames, files, null, object : NetRequest.ResponseListener<T>() {
        override fun onResponse(response: T?) {
            trySend(Result.success(response as T))
            close()
        }
    }, object : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetError) {
            trySend(Result.failure(e))
            close()
        }
    })
    awaitClose()
}

suspend fun <T> CommonNetDataSource.postFileListSync(
    input: InputBase,
    fileNames: List<String>,
    files: List<File>,
): Result<T> = suspendCancellableCoroutine {
        // Same resume-once pattern as postSync, with files attached.
        cancellableContinuation ->
    this@postFileListSync.postRequest(input, fileNames, files, null, object : NetRequest.ResponseListener<T>() {
        override fun onResponse(response: T?) {
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(Result.success(response as T), null)
            }
        }
    }, object : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetError) {
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(Result.failure(e), null)
            }
        }
    })
}

fun <T> CommonNetDataSource.postByteListFlow(
    input: InputBase,
    fileNames: List<String>,
    fileBytes: List<ByteArray>
): Flow<Result<T>> = callbackFlow {
    // fileBytes fills the fourth slot, and the File slot is null.
    this@postByteListFlow.postRequest(input, fileNames, null, fileBytes, object : NetRequest.ResponseListener<T>() {
        override fun onResponse(response: T?) {
            trySend(Result.success(response as T))
            close()
        }
    }, object : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetError) {
            trySend(Result.failure(e))
            close()
        }
    })
    awaitClose()
}

suspend fun <T> CommonNetDataSource.postByteListSync(
    input: InputBase,
    fileNames: List<String>,
    fileBytes: List<ByteArray>,
): Result<T> = suspendCancellableCoroutine {
           // Same resume-once pattern as postSync, with byte arrays attached.
           cancellableContinuation ->
    this@postByteListSync.postRequest(input, fileNames, null, fileBytes, object : NetRequest.ResponseListener<T>() {
        override fun onResponse(response: T?) {
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(Result.success(response as T), null)
            }
        }
    }, object : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetError) {
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(Result.failure(e), null)
            }
        }
    })
}

/*
 * Ties one CommonNetDataSource to the IRepository lifecycle. Callback-style posts go straight to
 * it, and onCleared passes cleanup on to it. The Result and Flow variants are extension functions
 * that reach the same data source through the internal field.
 */
package com.dradenor.base.data.repository

import com.android.volley.Request
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.common.InputBase
import com.dradenor.base.data.datasource.CommonNetDataSource
import java.io.File

/**
 * Each repository built without an argument gets its own new CommonNetDataSource; passing one in
 * lets repositories share it.
 */
class CommonNetRepository(
    internal val mNetDataSource: CommonNetDataSource = CommonNetDataSource()
) : IRepository {

    override fun onCleared() {
        mNetDataSource.onCleared()
    }

    suspend fun <T> post(
        input: InputBase,
        success: NetRequest.ResponseListener<T>?,
        error: NetRequest.ErrorListener?
    ): Request<*>? {
        // The Request from the data source, which may be null, is returned to the caller. Outcomes
        // arrive through success or error, and either listener may be null.
        return mNetDataSource.post(input, success, error)
    }

    suspend fun <T> postByteList(
        input: InputBase,
        fileNames: List<String>,
        fileBytes: List<ByteArray>,
        success: NetRequest.ResponseListener<T>?,
        error: NetRequest.ErrorListener?
    ): Request<*>? {
        return mNetDataSource.postByteList(input, fileNames, fileBytes, success, error)
    }

    suspend fun <T> postFileList(
        input: InputBase,
        fileNames: List<String>,
        files: List<File>,
        success: NetRequest.ResponseListener<T>?,
        error: NetRequest.ErrorListener?
    ): Request<*>? {
        return mNetDataSource.postFileList(input, fileNames, files, success, error)
    }
}

/*
 * Sends network requests through NetRequest, wrapping the caller's success and error callbacks in
 * delegates that hold them only weakly. The post variants all go through postRequest. postRequest
 * builds the delegates with DelegateListenerUtils and registers the original callbacks in
 * listenerRefDelegate, which keeps them reachable from this source. When the owner calls
 * onCleared, that registry is emptied. After that, a late response reaches the caller's callback
 * only if something else still holds it.
 */
package com.dradenor.base.data.datasource

import com.android.volley.Request
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.common.InputBase
import com.dradenor.base.data.datasource.net.DelegateListenerUtils
import com.dradenor.base.data.datasource.net.IRequestListenerRef
import com.dradenor.base.data.datasource.net.RequestListenerRefImpl
import java.io.File

open class CommonNetDataSource : IDataSource, IRequestListenerRef {
    /**
     * Holds the strong references to caller callbacks, keyed by request id. Every
     * IRequestListenerRef method here forwards to it.
     */
    private val listenerRefDelegate = RequestListenerRefImpl()

    fun <T> createDelegateListener(
        success: NetRequest.ResponseListener<T>?,
        error: NetRequest.ErrorListener?
    ): Pair<NetRequest.ResponseListener<T>, NetRequest.ErrorListener> {
        // Passes this source as the owner, so the delegates remove their entries from
        // listenerRefDelegate when a response or error arrives.
        return DelegateListenerUtils.createDelegateListener(this, success, error)
    }

    /**
     * post 请求
     */
    suspend fun <T> post(
        input: InputBase,
        success: NetRequest.ResponseListener<T>?,
        error: NetRequest.ErrorListener?
    ) = postRequest(input, success = success, error = error)

    /**
     * post 请求，上传文件列表
     */
    suspend fun <T> postFileList(
        input: InputBase,
        fileNames: List<String>,
        files: List<File>,
        success: NetRequest.ResponseListener<T>?,
        error: NetRequest.ErrorListener?
    ) = postRequest(input, fileNames, files, null, success, error)

    /**
     * post 请求，上传字节数组列表
     */
    suspend fun <T> postByteList(
        input: InputBase,
        fileNames: List<String>,
        fileBytes: List<ByteArray>,
        success: NetRequest.ResponseListener<T>?,
        error: NetRequest.ErrorListener?
    ) = postRequest(
        input, fileNames, null, fileBytes, success, error
    )

    /**
     * Picks the NetRequest call by which lists are present. fileNames with files wins, then
     * fileNames with fileBytes. If fileNames is null, any files or bytes are ignored and a plain
     * request is sent. Returns whatever the chosen NetRequest call returns.
     */
    internal fun <T> postRequest(
        input: InputBase,
        fileNames: List<String>? = null,
        files: List<File>? = null,
        fileBytes: List<ByteArray>? = null,
        success: NetRequest.ResponseListener<T>?,
        error: NetRequest.ErrorListener?
    ): Request<*>? {
        val listenerPair = createDelegateListener(success, error)
        val delegateSuccess = listenerPair.first
        val delegateError = listenerPair.second
        return when {
            fileNames != null && files != null -> {
                NetRequest.postFiles(
                    AppContext.application,
                    input,
                    fileNames,
                    files,
                    delegateSuccess,
                    delegateError
                )
            }
            fileNames != null && fileBytes != null -> {
                NetRequest.postMultipart(
                    AppContext.application,
                    input,
                    fileNames,
                    null,
                    fileBytes,
                    delegateSuccess,
                    delegateError
                )
            }
            else -> {
                NetRequest.request(AppContext.application, input, delegateSuccess, delegateError)
            }
        }
    }

    override fun addListenerRef(key: Int, listener: Any?) {
        listenerRefDelegate.addListenerRef(key, listener)
    }

    override fun onClearListeners() {
        listenerRefDelegate.onClearListeners()
    }

    override fun removeListenerRef(key: Int) = listenerRefDelegate.removeListenerRef(key)

    /**
     * Empties the registry, so the held callbacks are no longer kept alive by this source.
     */
    override fun onCleared() {
        onClearListeners()
    }
}

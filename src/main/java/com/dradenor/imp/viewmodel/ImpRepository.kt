/*
 * Sends post requests through a CommonNetDataSource, handing it new listeners that forward each
 * response or error to the caller's listeners, and passes clearing on to the same data source.
 */
package com.dradenor.imp.viewmodel

import com.android.volley.Request
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.common.InputBase
import com.dradenor.base.data.datasource.CommonNetDataSource
import com.dradenor.base.data.repository.IRepository

class ImpRepository(
    private val mDataSource: CommonNetDataSource = CommonNetDataSource()
) : IRepository {

    override fun onCleared() {
        mDataSource.onCleared()
    }

    /**
     * A null success or error listener is passed on as null rather than wrapped, and the Request
     * the data source returns, which may be null, is returned unchanged.
     */
    suspend fun <T> post(input: InputBase, success: NetRequest.ResponseListener<T>?, error: NetRequest.ErrorListener? = null): Request<*>? {
        // The data source takes NetRequest's listener types; these hand each answer on to the given
        // ones.
        return mDataSource.post(input, success?.let {
            object : NetRequest.ResponseListener<T>() {
                override fun onResponse(response: T) = it.onResponse(response)
            }
        }, error?.let {
            object : NetRequest.ErrorListener() {
                override fun onErrorResponse(e: NetException) = it.onErrorResponse(e)
            }
        })
    }
}

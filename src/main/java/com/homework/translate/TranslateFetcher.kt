/*
 * Sends picture-translation requests through NetRequestHelper.upload and relays each outcome to a
 * NetResponseListener. requestTranslateData sends an Input that the caller built, while
 * requestTranslateHistory builds its Input from sid and queryType. Both pass data with the "image"
 * argument and wrap the caller's listener in two callbacks: a response listener that calls
 * onSuccess and an error listener that calls onError. No state is kept between calls except the
 * patch redirect field, and results arrive only through the listener, never as a return value.
 * Each function and each callback first offers the call to PatchProxy and skips its own body when
 * a patch handles it.
 */
package com.homework.translate

import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.Search_browse_pictranslate
import com.baidu.homework.common.net.model.v1.Search_submit_pictranslate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object TranslateFetcher {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 发送拍翻译接口请求
     */
    fun requestTranslateData(
        context: ZybBaseActivity,
        input: Search_submit_pictranslate.Input,
        data: ByteArray?,
        listener: NetResponseListener<Search_submit_pictranslate>
    ) {
        // If a patch handles the call, no upload is started and this function never calls the
        // listener.
        if (PatchProxy.proxy(
                arrayOf(*arrayOf<Any?>(context, input, data, listener)),
                this,
                changeQuickRedirect,
                false,
                25571,
                arrayOf<Class<*>>(
                    ZybBaseActivity::class.java,
                    Search_submit_pictranslate.Input::class.java,
                    ByteArray::class.java,
                    NetResponseListener::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Forwards the response unchanged, null included, to listener.onSuccess; no check on its
        // contents happens here.
        val responseListener = object : NetRequestHelper.ResponseListener<Search_submit_pictranslate?>() {
            override fun onResponse(response: Search_submit_pictranslate?) {
                if (PatchProxy.proxy(
                        arrayOf(*arrayOf<Any?>(response)),
                        this,
                        changeQuickRedirect,
                        false,
                        25573,
                        arrayOf<Class<*>>(Search_submit_pictranslate::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    // When a patch handles this callback, the caller's listener is not notified by
                    // this code.
                    return
                }
                listener.onSuccess(response)
            }
        }
        // Forwards the NetError as received, possibly null, to listener.onError.
        val errorListener: NetRequestHelper.ErrorListener = object : NetRequestHelper.ErrorListener() {
            override fun onErrorResponse(error: NetError?) {
                if (PatchProxy.proxy(
                        arrayOf(*arrayOf<Any?>(error)),
                        this,
                        changeQuickRedirect,
                        false,
                        25575,
                        arrayOf<Class<*>>(NetError::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                listener.onError(error)
            }
        }
        // context, input and data are passed exactly as received; data is nullable and this
        // function adds no check on it.
        NetRequestHelper.upload(
            context,
            input,
            "image",
            data,
            responseListener,
            errorListener
        )
    }

    /**
     * Works like requestTranslateData, but the request Input is derived from sid and queryType
     * instead of being supplied by the caller. sid may be null and is passed straight to
     * buildInput.
     */
    fun requestTranslateHistory(
        context: ZybBaseActivity,
        sid: String?,
        queryType: Int,
        data: ByteArray?,
        listener: NetResponseListener<Search_browse_pictranslate>
    ) {
        if (PatchProxy.proxy(
                arrayOf(*arrayOf<Any?>(context, sid, queryType, data, listener)),
                this,
                changeQuickRedirect,
                false,
                25572,
                arrayOf<Class<*>?>(
                    ZybBaseActivity::class.java,
                    String::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    ByteArray::class.java,
                    NetResponseListener::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The third buildInput argument is fixed at 2 for every history request, so callers cannot
        // change it.
        val input = Search_browse_pictranslate.Input.buildInput(sid, queryType, 2)
        // Uses the same forwarding as requestTranslateData, typed for Search_browse_pictranslate,
        // and passes null responses on to onSuccess.
        val responseListener = object : NetRequestHelper.ResponseListener<Search_browse_pictranslate?>() {
            override fun onResponse(response: Search_browse_pictranslate?) {
                if (PatchProxy.proxy(
                        arrayOf(*arrayOf<Any?>(response)),
                        this,
                        changeQuickRedirect,
                        false,
                        25576,
                        arrayOf<Class<*>>(Search_browse_pictranslate::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                listener.onSuccess(response)
            }
        }
        // Error path mirrors the submit request: the caller's onError receives the NetError
        // unchanged.
        val errorListener: NetRequestHelper.ErrorListener = object : NetRequestHelper.ErrorListener() {
            override fun onErrorResponse(error: NetError?) {
                if (PatchProxy.proxy(
                        arrayOf(*arrayOf<Any?>(error)),
                        this,
                        changeQuickRedirect,
                        false,
                        25578,
                        arrayOf<Class<*>>(NetError::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                listener.onError(error)
            }
        }
        // The history request also uploads the caller's data under the same "image" argument, not
        // only the built Input.
        NetRequestHelper.upload(
            context,
            input,
            "image",
            data,
            responseListener,
            errorListener
        )
    }
}

/*
 * Starts two image-translation uploads and routes each network outcome back to a
 * TranslateCallback. submitPicTranslate sends an input the caller builds, while browsePicTranslate
 * builds its browse input from a string and an int; both hand the image bytes to
 * NetRequest.upload. Each request gets a pair of nested listeners. The success listener casts the
 * untyped response to the request's model type and forwards it to onSuccess, and the error
 * listener forwards the NetException to onError. Every method first asks the Robust PatchProxy
 * whether a redirect handles the call, and returns early if it does.
 */
package com.homework.translate

import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Search_browse_pictranslate
import com.baidu.homework.common.net.model.v1.Search_submit_pictranslate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 图片翻译
 */
object PicTranslateHelper {
    /**
     * The input is sent as is, and bs is not checked here, so null is passed through to
     * NetRequest.upload unchanged.
     */
    fun submitPicTranslate(activity: ZybBaseActivity, input: Search_submit_pictranslate.Input, bs: ByteArray?, listener: TranslateCallback<Search_submit_pictranslate>) {
        // If the Robust redirect reports that it supports this call, the redirected version has
        // already run and this body is skipped; while changeQuickRedirect is null, the normal path
        // below runs.
        if (PatchProxy.proxy(arrayOf(activity, input, bs, listener), this, changeQuickRedirect, false, 22876, arrayOf(ZybBaseActivity::class.java, Search_submit_pictranslate.Input::class.java, ByteArray::class.java, TranslateCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // The same callback is wrapped twice, so success and failure reach one TranslateCallback
        // through NetRequest's two different listener types.
        NetRequest.upload(activity, input, "image", bs, SubmitSuccessListener(listener), SubmitErrorListener(listener))
    }

    fun browsePicTranslate(activity: ZybBaseActivity, s: String?, i: Int, bs: ByteArray?, listener: TranslateCallback<Search_browse_pictranslate>) {
        if (PatchProxy.proxy(arrayOf(activity, s, i, bs, listener), this, changeQuickRedirect, false, 22877, arrayOf(ZybBaseActivity::class.java, String::class.java, Int::class.java, ByteArray::class.java, TranslateCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // The query string and int go into the input along with a fixed third argument; a null s
        // is passed as is.
        val input: Search_browse_pictranslate.Input = Search_browse_pictranslate.Input.buildInput(s, i, 2)
        // This is the same upload path as submitPicTranslate, and differs only in the input and in
        // the model type the listeners cast to.
        NetRequest.upload(activity, input, "image", bs, BrowseSuccessListener(listener), BrowseErrorListener(listener))
    }


    /**
     * Adapts NetRequest's error callback to TranslateCallback.onError, forwarding the exception,
     * possibly null, without change.
     */
    class SubmitErrorListener(private val listener: TranslateCallback<Search_submit_pictranslate>) : NetRequest.ErrorListener() {
        override fun onErrorResponse(error: NetException?) {
            if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 22880, arrayOf(NetException::class.java), Void.TYPE).isSupported) {
                return
            }
            listener.onError(error)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class SubmitSuccessListener(private val listener: TranslateCallback<Search_submit_pictranslate>) : NetRequest.ResponseListener<Any?>() {

        override fun onResponse(o: Any?) {
            if (PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 22879, arrayOf(Any::class.java), Void.TYPE).isSupported) {
                return
            }
            // A null response stays null through the nullable cast, but a non-null response of any
            // other type throws ClassCastException here, before the callback runs.
            onSuccess(o as Search_submit_pictranslate?)
        }

        /**
         * Public, so a caller that already has a typed result can call it directly and skip the
         * cast in onResponse.
         */
        fun onSuccess(data: Search_submit_pictranslate?) {
            if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 22878, arrayOf(Search_submit_pictranslate::class.java), Void.TYPE).isSupported) {
                return
            }
            listener.onSuccess(data)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class BrowseSuccessListener(private val listener: TranslateCallback<Search_browse_pictranslate>) : NetRequest.ResponseListener<Any?>() {
        override fun onResponse(o: Any?) {
            if (PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 22882, arrayOf(Any::class.java), Void.TYPE).isSupported) {
                return
            }
            // Same cast rule as the submit listener: null passes through, and any other type
            // throws.
            onSuccess(o as Search_browse_pictranslate?)
        }

        fun onSuccess(data: Search_browse_pictranslate?) {
            if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 22881, arrayOf(Search_browse_pictranslate::class.java), Void.TYPE).isSupported) {
                return
            }
            listener.onSuccess(data)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class BrowseErrorListener(private val listener: TranslateCallback<Search_browse_pictranslate>) : NetRequest.ErrorListener() {
        override fun onErrorResponse(error: NetException?) {
            if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 22883, arrayOf(NetException::class.java), Void.TYPE).isSupported) {
                return
            }
            listener.onError(error)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Holds the Robust redirect that the two top-level methods consult; it stays null unless
     * something assigns it, and each nested listener keeps its own separate field.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}

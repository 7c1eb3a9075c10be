/*
 * Sends picture-translate requests through NetRequest.submit and routes each reply to a typed
 * ResultCallback. Each entry point pairs one success listener with one error listener, both built
 * around the same callback. The success listeners receive an untyped response, cast it to the
 * expected model and forward it to onSuccess, while the error listeners forward the NetException,
 * possibly null, to onError. The object keeps no request state of its own, and every call builds
 * fresh listeners.
 */
package com.homework.translate

import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Search_browse_pictranslate
import com.baidu.homework.common.net.model.v1.Search_submit_pictranslate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PictureTranslateRequester {
    /**
     * Read by the object's own methods when consulting the patch proxy; each nested listener class
     * has its own separate field.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The caller supplies a ready Input and the image bytes bs, and both go to NetRequest.submit
     * unchanged, so a null bs is passed through as null.
     */
    fun submitPictureTranslate(activity: ZybBaseActivity, input: Search_submit_pictranslate.Input, bs: ByteArray?, callback: ResultCallback<Search_submit_pictranslate?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, input, bs, callback), this, changeQuickRedirect, false, 32676, arrayOf<Class<*>>(ZybBaseActivity::class.java, Search_submit_pictranslate.Input::class.java, ByteArray::class.java, ResultCallback::class.java), Void.TYPE).isSupported) return
        NetRequest.submit(activity, input, bs, SubmitSuccessListener(callback), SubmitErrorListener(callback))
    }

    /**
     * Unlike submitPictureTranslate, the Input is built here from s and i plus a fixed third
     * argument of 2, so callers cannot choose that value.
     */
    fun browsePictureTranslate(activity: ZybBaseActivity, s: String?, i: Int, bs: ByteArray?, callback: ResultCallback<Search_browse_pictranslate?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, s, Integer.valueOf(i), bs, callback), this, changeQuickRedirect, false, 32677, arrayOf<Class<*>>(ZybBaseActivity::class.java, String::class.java, Integer.TYPE, ByteArray::class.java, ResultCallback::class.java), Void.TYPE).isSupported) return
        NetRequest.submit(activity, Search_browse_pictranslate.Input.buildInput(s, i, 2), bs, BrowseSuccessListener(callback), BrowseErrorListener(callback))
    }

    /**
     * Bridges NetRequest's untyped response to a ResultCallback typed for submit replies.
     */
    class SubmitSuccessListener(private val callback: ResultCallback<Search_submit_pictranslate?>) : NetRequest.ResponseListener<Any?>() {
        override fun onResponse(o: Any?) {
            if (PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 32679, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) return
            // The cast lets a null response through as null but throws ClassCastException for a
            // non-null object of another type; the typed overload below then forwards the result.
            onResponse(o as Search_submit_pictranslate?)
        }

        fun onResponse(result: Search_submit_pictranslate?) {
            if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 32678, arrayOf<Class<*>>(Search_submit_pictranslate::class.java), Void.TYPE).isSupported) return
            callback.onSuccess(result)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Passes the NetException straight to the callback without inspecting it, leaving any mapping
     * of error codes to the callback.
     */
    class SubmitErrorListener(private val callback: ResultCallback<Search_submit_pictranslate?>) : NetRequest.ErrorListener() {
        override fun onErrorResponse(exception: NetException?) {
            if (PatchProxy.proxy(arrayOf<Any?>(exception), this, changeQuickRedirect, false, 32680, arrayOf<Class<*>>(NetException::class.java), Void.TYPE).isSupported) return
            callback.onError(exception)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Same cast-and-forward pattern as SubmitSuccessListener, applied to browse replies.
     */
    class BrowseSuccessListener(private val callback: ResultCallback<Search_browse_pictranslate?>) : NetRequest.ResponseListener<Any?>() {
        override fun onResponse(o: Any?) {
            if (PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 32682, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) return
            // A non-null response of any other type fails this cast with ClassCastException; null
            // is forwarded as null.
            onResponse(o as Search_browse_pictranslate?)
        }

        fun onResponse(result: Search_browse_pictranslate?) {
            if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 32681, arrayOf<Class<*>>(Search_browse_pictranslate::class.java), Void.TYPE).isSupported) return
            callback.onSuccess(result)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Forwards browse failures unchanged, including a null exception, to the callback's onError.
     */
    class BrowseErrorListener(private val callback: ResultCallback<Search_browse_pictranslate?>) : NetRequest.ErrorListener() {
        override fun onErrorResponse(exception: NetException?) {
            if (PatchProxy.proxy(arrayOf<Any?>(exception), this, changeQuickRedirect, false, 32683, arrayOf<Class<*>>(NetException::class.java), Void.TYPE).isSupported) return
            callback.onError(exception)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}

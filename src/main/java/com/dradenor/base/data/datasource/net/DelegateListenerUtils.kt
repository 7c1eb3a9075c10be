/*
 * Builds a pair of NetRequest listeners that forward to the caller's callbacks through weak
 * references. They stop forwarding once either the owner or the callback has been collected. Each
 * call takes two fresh ids and registers the success callback under the first and the error
 * callback under the second in the owner. The first final response or error removes both entries.
 * Exceptions thrown by the caller's callbacks are caught and printed, not propagated.
 */
package com.dradenor.base.data.datasource.net

import com.baidu.homework.base.AppStatus
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetError
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

object DelegateListenerUtils {
    private val mRequestId = AtomicInteger()

    fun <T> createDelegateListener(
        requestRef: IRequestListenerRef,
        success: NetRequest.ResponseListener<T>?,
        error: NetRequest.ErrorListener?
    ): Pair<NetRequest.ResponseListener<T>, NetRequest.ErrorListener> {
        // Ids come from one shared atomic counter, so concurrent calls get distinct ids. The first
        // call gets 1 and 2, the next 3 and 4.
        val requestId1 = mRequestId.addAndGet(1)
        val requestId2 = mRequestId.addAndGet(1)

        //委托回调和限死生命周期
        val successListener = object : NetRequest.ResponseListener<T>() {
            @JvmField
            var successListenerWeakReference: WeakReference<NetRequest.ResponseListener<T>?>? = null
            @JvmField
            var refWeakReference: WeakReference<IRequestListenerRef>? = null

            // A cache hit leaves both registry entries in place, so a later onResponse still finds
            // the callback registered. Cache results are also dropped while AppStatus reports it
            // is not initialized.
            override fun onCacheResponse(t: T?) {
                val ref = refWeakReference?.get()
                val listener = successListenerWeakReference?.get()
                try {
                    if (ref == null || listener == null || !AppStatus.isInitialized()) return
                    listener.onCacheResponse(t)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onResponse(t: T?) {
                val ref = refWeakReference?.get()
                val listener = successListenerWeakReference?.get()
                // Both ids are removed even when the callback is already gone, so neither entry
                // outlives the request.
                ref?.removeListenerRef(requestId1)
                ref?.removeListenerRef(requestId2)
                if (ref == null || listener == null) return
                try {
                    listener.onResponse(t)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        //委托回调和限死生命周期
        val errorListener = object : NetRequest.ErrorListener() {
            @JvmField
            var errorListenerWeakReference: WeakReference<NetRequest.ErrorListener?>? = null
            @JvmField
            var refWeakReference: WeakReference<IRequestListenerRef>? = null

            override fun onErrorResponse(error: NetError?) {
                val ref = refWeakReference?.get()
                val listener = errorListenerWeakReference?.get()
                ref?.removeListenerRef(requestId1)
                ref?.removeListenerRef(requestId2)

                if (ref == null || listener == null) return
                try {
                    listener.onErrorResponse(error)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        successListener.successListenerWeakReference = WeakReference(success)
        successListener.refWeakReference = WeakReference(requestRef)
        errorListener.errorListenerWeakReference = WeakReference(error)
        errorListener.refWeakReference = WeakReference(requestRef)

        // These strong entries keep the weakly referenced callbacks alive until a response, an
        // error or onClearListeners.
        requestRef.addListenerRef(requestId1, success)
        requestRef.addListenerRef(requestId2, error)

        return Pair(successListener, errorListener)
    }
}

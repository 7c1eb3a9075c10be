/*
 * Caches page strings in a two-level grid of slots, keyed first by correctIndex and then by
 * answerIndex, and fetches missing ones over the network. Callers go through loadPageData: a
 * cached non-empty string calls onLoad at once; otherwise the listener is stored for the slot and
 * doLoad starts a request, unless one for that slot is already in flight. The response handler
 * writes mainPageInfo into dataMap and notifies the slot's stored listener, after which
 * getItemData returns the string. Each method first passes its arguments to PatchProxy, and when
 * the redirect reports itself supported, its result is used instead of the body.
 */
package com.baidu.homework.activity.search.correctall

import android.content.Context
import android.util.SparseArray
import androidx.collection.ArrayMap
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.Search_submit_wholecorrectapplicationdetail
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MultiCorrectAnswerDataManager(val context: Context) {
    /**
     * Outer key is correctIndex and inner key is answerIndex. loadPageData creates the inner
     * array, and responses only write into an inner array that already exists.
     */
    private val dataMap = SparseArray<SparseArray<String?>?>()
    /**
     * Holds at most one listener per slot, so a later loadPageData call for the same slot replaces
     * the earlier listener, even with null.
     */
    private val loadPagerListenerMap = SparseArray<SparseArray<ILoadPagerListener?>?>()
    /**
     * Keys come from getWaitingReqMapKey and the value is only a marker. A key is present only
     * while a request for that slot is in flight, and it is removed on both success and failure.
     */
    private val waitingReqMap = ArrayMap<String, Any>()
    /**
     * Reads the cache only and never triggers a load. It returns null when either the correctIndex
     * row or the answerIndex entry is missing.
     */
    fun getItemData(correctIndex: Int, answerIndex: Int): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(correctIndex), Integer.valueOf(answerIndex)), this, changeQuickRedirect, false, 8507, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), String::class.java)
        return if (result.isSupported) {
            result.result as String?
        } else {
            val asArray = dataMap[correctIndex]
            if (asArray != null) {
                return asArray[answerIndex]
            }
            return null
        }
    }

    fun loadPageData(correctIndex: Int, answerIndex: Int, sid: String, seqNo: Int, extra: String, info: String, listener: ILoadPagerListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(correctIndex), Integer.valueOf(answerIndex), sid, Integer.valueOf(seqNo), extra, info, listener), this, changeQuickRedirect, false, 8506, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, ILoadPagerListener::class.java), Void.TYPE).isSupported) {
            return
        }
        if (dataMap[correctIndex] == null) {
            dataMap.put(correctIndex, SparseArray<String?>())
        }
        val asArray = dataMap[correctIndex]
        val str = asArray?.get(answerIndex)
        // An empty cached string counts as missing, so that slot is requested again.
        if (str == null || str.isEmpty()) {
            // Example: two calls for slot (2,3) before the reply. The second listener overwrites
            // the first, and doLoad skips the second request, so only the second listener hears
            // onLoad.
            val sparseArray = loadPagerListenerMap[correctIndex]
            if (sparseArray == null) {
                val listenerArray = SparseArray<ILoadPagerListener?>()
                listenerArray.put(answerIndex, listener)
                loadPagerListenerMap.put(correctIndex, listenerArray)
            } else {
                sparseArray.put(answerIndex, listener)
            }
            doLoad(correctIndex, answerIndex, sid, seqNo, extra, info)
            return
        }
        // A cache hit notifies synchronously and does not register the listener.
        listener?.onLoad(this)
    }

    private fun doLoad(correctIndex: Int, answerIndex: Int, sid: String, seqNo: Int, extra: String, info: String) {
        // The marker check turns repeat calls for an in-flight slot into no-ops. It is tested
        // before the marker is set.
        if (!PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(correctIndex), Integer.valueOf(answerIndex), sid, Integer.valueOf(seqNo), extra, info), this, changeQuickRedirect, false, 8508, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java), Void.TYPE).isSupported && waitingReqMap[getWaitingReqMapKey(correctIndex, answerIndex)] == null) {
            waitingReqMap.put(getWaitingReqMapKey(correctIndex, answerIndex), 1)
            // sid, seqNo, extra and info come straight from the caller, and the grade comes from
            // GradeHelper. The "multi_" tag carries the current time in milliseconds, so it
            // differs per request.
            val buildInput = Search_submit_wholecorrectapplicationdetail.Input.buildInput(sid, 0, seqNo, 0, extra, GradeHelper.getCurrentGrade(), "multi_" + System.currentTimeMillis(), "", info)
            NetRequestHelper.request(context, buildInput, object : NetRequestHelper.ResponseListener<Search_submit_wholecorrectapplicationdetail?>() {
                override fun onResponse(response: Search_submit_wholecorrectapplicationdetail?) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 8511, arrayOf(Search_submit_wholecorrectapplicationdetail::class.java), Void.TYPE).isSupported) {
                        val mainPageInfo: String? = response?.mainPageInfo
                        // A null or empty mainPageInfo stores nothing and calls the slot's
                        // onLoadError. The in-flight mark is cleared as well.
                        if (!(mainPageInfo == null || mainPageInfo.length == 0)) {
                            val asArray = dataMap[correctIndex]
                            if (asArray != null) {
                                // The listener is called only after the string is stored, so
                                // getItemData inside onLoad already sees it.
                                asArray.append(answerIndex, mainPageInfo)
                            }
                            val sparseArray = loadPagerListenerMap[correctIndex]
                            if (sparseArray != null) {
                                val listener = sparseArray[answerIndex]
                                listener?.onLoad(this@MultiCorrectAnswerDataManager)
                            }
                        } else {
                            loadPagerListenerMap[correctIndex]?.get(answerIndex)?.onLoadError(this@MultiCorrectAnswerDataManager)
                        }
                        // The marker is cleared only after the callback. A retry for the same slot
                        // issued from inside onLoadError finds the marker still set and is
                        // skipped.
                        waitingReqMap.remove(getWaitingReqMapKey(correctIndex, answerIndex))
                    }
                }
            }, object : NetRequestHelper.ErrorListener() {
                override fun onErrorResponse(netError: NetError?) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(netError), this, changeQuickRedirect, false, 8513, arrayOf(NetError::class.java), Void.TYPE).isSupported) {
                        // The listener is looked up by the slot's answerIndex key.
                        loadPagerListenerMap[correctIndex]?.get(answerIndex)?.onLoadError(this@MultiCorrectAnswerDataManager)
                        waitingReqMap.remove(getWaitingReqMapKey(correctIndex, answerIndex))
                    }
                }
            })
        }
    }

    private fun getWaitingReqMapKey(correctIndex: Int, answerIndex: Int): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(correctIndex), Integer.valueOf(answerIndex)), this, changeQuickRedirect, false, 8509, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), String::class.java)
        // Example: correctIndex 12 and answerIndex 3 give "12-3". The dash keeps this distinct
        // from 1 and 23, which give "1-23".
        return if (result.isSupported) result.result as String else "$correctIndex-$answerIndex"
    }

    /**
     * onLoad fires on a cache hit or after a non-empty response is stored. onLoadError fires on a
     * network error or an empty or null mainPageInfo.
     */
    interface ILoadPagerListener {
        fun onLoad(manager: MultiCorrectAnswerDataManager)

        fun onLoadError(manager: MultiCorrectAnswerDataManager)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

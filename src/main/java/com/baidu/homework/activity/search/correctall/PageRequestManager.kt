/*
 * Fetches and caches one text for each page/index pair through a network request, and tells the
 * callback registered for that pair when the text arrives or the request fails. loadPage answers
 * at once from the cache when a non-empty text is stored. Otherwise it records the callback and
 * passes the work to submitRequest, which skips the request while one for the same pair is still
 * in flight. The text and callback maps are keyed by page and then index, while inFlight uses a
 * string built from both numbers.
 */
package com.baidu.homework.activity.search.correctall

import android.content.Context
import android.util.SparseArray
import androidx.collection.ArrayMap
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Search_submit_wholecorrectapplicationdetail

class PageRequestManager(val context: Context) {

    private val pageTexts = SparseArray<SparseArray<String>>()
    private val inFlight = ArrayMap<String, Any>()
    /**
     * Only the latest callback for a pair is kept, so a second loadPage while that pair is in
     * flight replaces the first callback, and the first caller is never notified.
     */
    private val pendingCallbacks = SparseArray<SparseArray<PageCallback?>>()

    interface PageCallback {
        fun onLoaded(manager: PageRequestManager)
        fun onFailed(manager: PageRequestManager)
    }

    fun getPageText(page: Int, index: Int): String? {
        val pageMap = pageTexts[page]
        return pageMap?.get(index)
    }

    fun loadPage(page: Int, index: Int, sid: String, subject: Int, extra: String, callback: PageCallback?) {
        // The inner map is created here because the response handler appends through ?. and would
        // drop the text if the page had no map.
        if (pageTexts[page] == null) {
            pageTexts.put(page, SparseArray())
        }
        val pageMap = pageTexts[page]
        val existing = pageMap?.get(index)
        if (!existing.isNullOrEmpty()) {
            callback?.onLoaded(this)
            return
        }

        val callbackMap = pendingCallbacks[page]
        if (callbackMap == null) {
            val newMap = SparseArray<PageCallback?>()
            newMap.put(index, callback)
            pendingCallbacks.put(page, newMap)
        } else {
            callbackMap.put(index, callback)
        }
        submitRequest(page, index, sid, subject, extra)
    }

    private fun makeKey(page: Int, index: Int): String {
        // Page 3, index 12 gives "3-12", and the dash keeps pairs such as (1,12) and (11,2) apart.
        return "$page-$index"
    }

    private fun submitRequest(page: Int, index: Int, sid: String, subject: Int, extra: String) {
        val key = makeKey(page, index)
        if (inFlight[key] != null) return
        inFlight[key] = 1

        val input = Search_submit_wholecorrectapplicationdetail.Input.buildInput(
            sid, 0, subject, 0, extra, GradeUtils.resolveGrade(),
            "multi_" + System.currentTimeMillis()
        )

        NetRequest.request(context, input, object : NetRequest.ResponseListener<Any?>() {
            override fun onResponse(response: Any?) {
                val detailResponse = response as Search_submit_wholecorrectapplicationdetail?
                val text = detailResponse?.mainPageInfo
                // An empty or missing text is reported as a failure and stores nothing, so the
                // pair can be requested again.
                if (!text.isNullOrEmpty()) {
                    pageTexts[page]?.append(index, detailResponse?.mainPageInfo)
                    pendingCallbacks[page]?.get(index)?.onLoaded(this@PageRequestManager)
                } else {
                    pendingCallbacks[page]?.get(index)?.onFailed(this@PageRequestManager)
                }
                // Removing the key after the callbacks lets a later loadPage for the same pair
                // send a new request.
                inFlight.remove(key)
            }
        }, object : NetRequest.ErrorListener() {
            override fun onErrorResponse(error: NetException?) {
                pendingCallbacks[page]?.get(index)?.onFailed(this@PageRequestManager)
                inFlight.remove(key)
            }
        })
    }
}

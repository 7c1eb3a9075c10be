/*
 * Fetches pages of topic search results by turning each callback-based network request into a
 * one-shot flow and collecting it in the lifecycle owner's coroutine scope. The two first-page
 * loaders reset pn to 1. The load-more method asks for pn + 1 and advances pn only when a response
 * arrives. pn and totalCount are shared paging state that only a successful response updates.
 * Callers learn of a failure only through failCallback, which carries no error details.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.UgcstationTopicSearch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * If lifecycleOwner is null, no load method launches anything and neither callback ever runs.
 */
class UgcTopicListDataSource(val context: Context, private val lifecycleOwner: LifecycleOwner?) {
    /**
     * Set from the total of the most recent successful response and stays 0 until one arrives.
     */
    var totalCount: Long = 0
    private val RN = 20
    /**
     * Page number of the last successful load; it starts at 1, so a first loadMore call requests
     * page 2.
     */
    var pn = 1

    /**
     * Emits one value and then closes: the response on success, or null on a network error. A null
     * response body also comes through as null, so collectors treat it as a failure.
     */
    private fun doRequest(pn: Int, rn: Int, content: String): Flow<UgcstationTopicSearch?> {
        return callbackFlow<UgcstationTopicSearch?> {
            NetRequestHelper.request(context, UgcstationTopicSearch.Input.buildInput(AppContextHolder.getAppId(), content, GradeHelper.getCurrentGrade(), pn, rn), object : NetRequestHelper.ResponseListener<UgcstationTopicSearch>(){
                override fun onResponse(response: UgcstationTopicSearch?) {
                    trySend(response)
                    close()
                }

            }, object : NetRequestHelper.ErrorListener(){
                override fun onErrorResponse(error: NetError?) {
                    trySend(null)
                    close()
                }

            })
            // Keeps the producer open until one of the listeners calls close().
            awaitClose()
        }
    }

    fun loadContentTopicList(content: String, successCallback: ((UgcstationTopicSearch) -> Unit), failCallback: (() -> Unit)) {
        lifecycleOwner?.lifecycleScope?.launch {
            doRequest(1, RN, content).collectLatest { articles ->
                if (articles == null) {
                    failCallback.invoke()
                } else {
                    pn = 1
                    totalCount = articles.total
                    successCallback.invoke(articles)
                }
            }
        }
    }

    fun loadDefaultTopicList(successCallback: ((UgcstationTopicSearch) -> Unit), failCallback: (() -> Unit)) {
        lifecycleOwner?.lifecycleScope?.launch {
            doRequest(1, RN, "").collectLatest { articles ->
                if (articles == null) {
                    failCallback.invoke()
                } else {
                    pn = 1
                    totalCount = articles.total
                    successCallback.invoke(articles)
                }
            }
        }
    }

    fun loadMoreContentTopicList(content: String, successCallback: ((UgcstationTopicSearch) -> Unit), failCallback: (() -> Unit)) {
        lifecycleOwner?.lifecycleScope?.launch {
            // pn changes only when this request succeeds, so after a failure a retry asks for the
            // same page again.
            doRequest(pn + 1, RN, content).collectLatest { articles ->
                if (articles == null) {
                    failCallback.invoke()
                } else {
                    pn += 1
                    totalCount = articles.total
                    successCallback.invoke(articles)
                }
            }
        }
    }
}

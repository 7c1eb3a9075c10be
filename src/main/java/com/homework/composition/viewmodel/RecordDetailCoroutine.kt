/*
 * Fetches the stored detail of an earlier composition search by sid and publishes it as a
 * CompositionResult on the state flow. A null or empty sid returns before any request is made. The
 * response is copied much like a fresh search, but AI is never marked, no AI entry is added, and
 * the caller can override the picture size. A non-null error becomes an Error state, and a null
 * one changes nothing.
 */
package com.homework.composition.viewmodel

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.homework.composition.model.CompositionResult
import search.SearchRecord

fun CompositionViewModel.recordDetailCoroutine(
    sid: String?,
    context: android.content.Context,
    viewModel: CompositionViewModel,
    width: Int,
    height: Int
) {
    // Without a sid, no request is sent and the state is not touched.
    if (sid.isNullOrEmpty()) {
        return
    }
    val request = SearchRecord.SearchRecordDetailRequest()
    request.__aClass = SearchRecord::class.java
    request.__url = "/toolcenter/composition/searchrecorddetail"
    request.__pid = "toolcenter"
    request.__method = 0
    request.sid = sid
    NetRequest.request(
        context,
        request,
        object : NetRequest.ResponseListener<SearchRecord>() {
            override fun onResponse(response: SearchRecord?) {
                val result = CompositionResult()
                // A null response still publishes Success, carrying only status 1.
                if (response == null) {
                    result.status = 1
                } else {
                    // Records are always shown without AI, so answerCnt below is the raw answer
                    // count with nothing prepended.
                    result.isHitAI = false
                    result.sid = response.sid
                    result.pid = response.picture.pid
                    // A zero size falls back to the size of the recorded picture
                    if (width != 0) {
                        result.width = width
                    } else {
                        result.width = response.picture.width
                    }
                    // Each side is chosen on its own: a width of 720 with a height of 0 keeps 720
                    // and takes the height from the picture.
                    if (height != 0) {
                        result.height = height
                    } else {
                        result.height = response.picture.height
                    }
                    result.rotateAngle = response.rotateAngle
                    result.queryType = response.queryType
                    result.subjectId = response.searchInfo.subjectId
                    result.subjectName = response.searchInfo.subjectName
                    val pageInfoList = ArrayList<String>()
                    for (pageInfo in response.answers.mainPageInfo) {
                        pageInfoList.add(pageInfo)
                    }
                    result.pageInfoList = pageInfoList
                    val articleIds = ArrayList<String>()
                    val articleTitles = ArrayList<String>()
                    // The ids and titles are added in step, so index i in one list matches index i
                    // in the other.
                    for (article in response.answers.articleList) {
                        articleIds.add(article.articleId)
                        articleTitles.add(article.title)
                    }
                    result.articleIds = articleIds
                    result.articleTitles = articleTitles
                    result.articleIds = articleIds
                    result.answerCnt = response.answers.count
                    result.aiWriteUrlA = response.aiWriteURL.urlA
                    result.aiWriteUrlB = response.aiWriteURL.urlB
                    val mainPageInfo: Collection<String>? = response.answers.mainPageInfo
                    // status is 0 when mainPageInfo has entries and 1 otherwise; Success is
                    // published in both cases.
                    if (mainPageInfo != null && !mainPageInfo.isEmpty()) {
                        result.status = 0
                    } else {
                        result.status = 1
                    }
                }
                viewModel._uiState.value =
                    SearchState.Success(result)
            }
        },
        object : NetRequest.ErrorListener() {
            override fun onErrorResponse(error: NetException?) {
                // A null error returns early and leaves the previous state as it was.
                if (error == null) {
                    return
                }
                viewModel._uiState.value =
                    SearchState.Error(CompositionResult.create(error))
            }
        }
    )
}

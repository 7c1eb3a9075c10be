/*
 * Uploads an image for a composition search and turns the reply into a CompositionResult, which it
 * publishes on the view model's state flow. It first reads the grade and the AI switch from the
 * routed service and fills the request. It then uploads the bytes under the "image" part. On a
 * response, fields are copied one by one, and the AI answer is put at the front of the lists when
 * AI is on. On an error, a non-null error becomes an Error state. The state is written through the
 * viewModel argument.
 */
package com.homework.composition.viewmodel

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.homework.composition.model.CompositionResult
import com.homework.composition.router.CompositionServiceRouter
import com.brivolix.framework.utlis.MD5Util
import com.alibaba.android.arouter.launcher.ARouter
import search.SearchRecognizeInfo
import share.AIResult

fun CompositionViewModel.imageSearchCoroutine(
    imgData: ByteArray,
    refer: String,
    context: android.content.Context,
    viewModel: CompositionViewModel
) {
    val commonParams = ARouter.getInstance().navigation(
        CompositionServiceRouter::class.java
    ).commonParam
    val isOpenAi = ARouter.getInstance().navigation(
        CompositionServiceRouter::class.java
    ).isAiOpen()
    val request = SearchRecognizeInfo.ImageSearchRequest()
    request.__aClass = SearchRecognizeInfo::class.java
    request.__url = "/toolcenter/composition/search"
    request.__pid = "toolcenter"
    request.__method = 1
    // The picture is identified by the MD5 of the same byte array that is uploaded.
    request.picMd5 = MD5Util.byteToMd5(imgData, true)
    request.referer = refer
    // If the common parameter object is missing, gradeId is sent as 0.
    request.gradeId = (commonParams?.gradeId ?: 0).toLong()
    // isOpenAi is captured once and reused in the callback, so the result's AI handling matches
    // the flag that was sent.
    request.hitAi = if (isOpenAi) 1L else 0L
    NetRequest.upload(
        context,
        request,
        "image",
        imgData,
        object : NetRequest.ResponseListener<SearchRecognizeInfo>() {
            override fun onResponse(response: SearchRecognizeInfo?) {
                val result = CompositionResult()
                // A null response still publishes Success, with only status set to 1.
                if (response == null) {
                    result.status = 1
                } else {
                    result.isHitAI = isOpenAi
                    result.sid = response.sid
                    result.pid = response.picture.pid
                    result.width = response.picture.width
                    result.height = response.picture.height
                    result.rotateAngle = response.rotateAngle
                    result.queryType = response.queryType
                    result.subjectId = response.searchInfo.subjectId
                    result.subjectName = response.searchInfo.subjectName
                    val pageInfoList = ArrayList<String>()
                    val articleIds = ArrayList<String>()
                    val articleTitles = ArrayList<String>()
                    // Example with AI on, answers.count 3 and two articles: articleIds becomes
                    // [aiSid, id1, id2] and answerCnt becomes 4. pageInfoList gets an empty string
                    // at index 0 so that its positions line up with the other lists.
                    if (isOpenAi) {
                        result.aiResult = AIResult(
                            response.recognizeType,
                            response.aiSid,
                            response.recognizeId,
                            response.sessionId,
                            response.title,
                            response.aiWritingExt
                        )
                        // The AI answer takes the first place in every list
                        pageInfoList.add(0, "")
                        articleIds.add(0, response.aiSid)
                        articleTitles.add(0, response.title)
                        result.answerCnt = response.answers.count + 1
                    } else {
                        result.answerCnt = response.answers.count
                    }
                    for (pageInfo in response.answers.mainPageInfo) {
                        pageInfoList.add(pageInfo)
                    }
                    result.pageInfoList = pageInfoList
                    for (article in response.answers.articleList) {
                        articleIds.add(article.articleId)
                        articleTitles.add(article.title)
                    }
                    result.articleIds = articleIds
                    result.articleTitles = articleTitles
                    result.aiWriteUrlA = response.aiWriteURL.urlA
                    result.aiWriteUrlB = response.aiWriteURL.urlB
                    // status is 0 only when the response's mainPageInfo has at least one entry.
                    // The AI placeholder does not count, so an AI-only answer still gives status
                    // 1.
                    val mainPageInfo: Collection<String>? = response.answers.mainPageInfo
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
                // A null error returns early and leaves the previous state in place.
                if (error == null) {
                    return
                }
                viewModel._uiState.value =
                    SearchState.Error(CompositionResult.create(error))
            }
        }
    )
}

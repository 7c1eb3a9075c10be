/*
 * Uploads a photographed page for handwriting correction and publishes the parsed outcome to a
 * HandwritingViewModel. search reads common parameters from the HandwritingServiceRouter service
 * found through ARouter and builds the request input from an MD5 of the image bytes, refer, a
 * guide version and a grade id. It then uploads the bytes with NetRequest.upload. The response
 * listener turns the reply into a HandwritingResult with score bubbles and posts Success; the
 * error listener posts Error. Both write straight into model.mutableState.
 */
package com.homework.handwriting.viewmodel

import android.content.Context
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Toolcenter_wordcorrect_search
import com.homework.handwriting.bubble.CorrectBubble
import com.homework.handwriting.model.HandwritingResult
import com.homework.handwriting.model.PageInfoModel
import com.homework.handwriting.router.HandwritingServiceRouter
import com.brivolix.framework.utlis.MD5Util
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 搜题协议请求
 */
public final class SearchCoroutine {

    /**
     * Nothing is returned; the outcome reaches observers only through model.state once a listener
     * fires.
     */
    public fun search(
        isGuide: Boolean,
        imgData: ByteArray,
        refer: String,
        context: Context,
        model: HandwritingViewModel
    ) {
        ARouter.getInstance()
        val param = ARouter.getInstance().navigation(HandwritingServiceRouter::class.java)
            .commonParam
        val guideVersion = if (isGuide) {
            // The guide version is sent only when isGuide is true. It falls back to the literal
            // when commonParam is null or its guideVersion is null or empty; the trailing ?: ""
            // only keeps the expression non-null.
            if (param?.guideVersion.isNullOrEmpty()) "androidV1" else param?.guideVersion ?: ""
        } else {
            ""
        }
        val input = Toolcenter_wordcorrect_search.Input.buildInput(
            MD5Util.byteToMd5(imgData, true), 1L, refer, guideVersion, (param?.gradeId ?: 0).toLong()
        )
        // The raw bytes go in a part named "image", alongside the input that carries their hash.
        NetRequest.upload(
            context,
            input,
            "image",
            imgData,
            SearchResponseListener(model),
            SearchErrorListener(model)
        )
    }

    private class SearchResponseListener(
        private val model: HandwritingViewModel
    ) : NetRequest.ResponseListener<Toolcenter_wordcorrect_search>() {

        /**
         * Unlike the history request, width and height always come from the server's image info
         * here, with no caller override.
         */
        override fun onResponse(response: Toolcenter_wordcorrect_search?) {
            val data = HandwritingResult()
            if (response == null) {
                // A null response yields only status 1 but is still posted as Success below.
                data.status = 1
            } else {
                data.sid = response.sid
                data.pid = response.imageInfo.pid
                data.width = response.imageInfo.width
                data.height = response.imageInfo.height
                data.rotateAngle = response.rotateAngle
                data.queryType = response.queryType
                data.tips = response.tips
                data.statisticsInfo = response.statisticsInfo
                data.correctNum = response.statisticsInfo.standardNum
                data.errorNum = response.statisticsInfo.generalNum
                val pageInfoList = ArrayList<PageInfoModel>()
                val bubbles = ArrayList<CorrectBubble>()
                var answerCnt = 0
                if (!response.queryData.isNullOrEmpty()) {
                    pageInfoList.add(PageInfoModel(0, response.queryData))
                    answerCnt = 1
                }
                val ocrAreas = response.ocrAreas
                if (!ocrAreas.isNullOrEmpty()) {
                    for (index in 0 until ocrAreas.size) {
                        val item = response.ocrAreas[index]
                        if (item.socreMark > 0) {
                            // Bubble numbering skips unscored areas: scores [3, 0, 1] give bubbles
                            // (0, 0) and (1, 2).
                            val bubbleIndex = bubbles.size
                            // Side length along the unrotated axis of the image
                            val imageSide = if (data.rotateAngle % 180 == 0) data.width else data.height
                            bubbles.add(CorrectBubble(bubbleIndex, index, item, imageSide))
                        }
                    }
                }
                data.pageInfoList = pageInfoList
                data.answerCnt = answerCnt
                data.bubbles = bubbles
                // Status 0 means OCR areas were returned, whether or not any produced a bubble;
                // null or empty areas give 1.
                data.status = if (!ocrAreas.isNullOrEmpty()) 0 else 1
            }
            model.mutableState.value = HandwritingState.Success(data)
        }

    }

    private class SearchErrorListener(
        private val model: HandwritingViewModel
    ) : NetRequest.ErrorListener() {

        override fun onErrorResponse(exception: NetException?) {
            // A null exception is ignored, so the state stays as it was.
            if (exception != null) {
                val data = HandwritingResult.create(exception)
                model.mutableState.value = HandwritingState.Error(data)
            }
        }
    }
}

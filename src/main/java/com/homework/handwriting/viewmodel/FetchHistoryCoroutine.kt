/*
 * Requests a saved correction record by sid and publishes the parsed outcome to a
 * HandwritingViewModel. fetchHistory does nothing for a missing sid; otherwise it builds the
 * request input and passes a response listener and an error listener to NetRequest.request. The
 * response listener turns the reply into a HandwritingResult of image info, counts, page data and
 * score bubbles, and posts it as Success. The error listener posts Error. Both listeners write
 * straight into model.mutableState, so observers of model.state see the result without
 * fetchHistory returning anything.
 */
package com.homework.handwriting.viewmodel

import android.content.Context
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Toolcenter_wordcorrect_history
import com.homework.handwriting.bubble.CorrectBubble
import com.homework.handwriting.model.HandwritingResult
import com.homework.handwriting.model.PageInfoModel

/**
 * 历史协议请求
 */
public final class FetchHistoryCoroutine {

    /**
     * A width or height of 0 means "use the size the server reports"; any other value overrides it
     * in the response listener.
     */
    public fun fetchHistory(
        sid: String?,
        context: Context,
        model: HandwritingViewModel,
        width: Int,
        height: Int
    ) {
        // Without a sid no request is sent, and the view model's state keeps whatever value it
        // already had.
        if (sid.isNullOrEmpty()) {
            return
        }
        val input = Toolcenter_wordcorrect_history.Input.buildInput(
            sid, "wc_record"
        )
        NetRequest.request(
            context,
            input,
            HistoryResponseListener(model, width, height),
            HistoryErrorListener(model)
        )
    }

    private class HistoryResponseListener(
        private val model: HandwritingViewModel,
        private val width: Int,
        private val height: Int
    ) : NetRequest.ResponseListener<Toolcenter_wordcorrect_history>() {

        /**
         * A null response produces a result whose only field set here is status 1, yet it is still
         * posted as Success, so observers must check status rather than rely on the state type.
         */
        override fun onResponse(response: Toolcenter_wordcorrect_history?) {
            val data = HandwritingResult()
            if (response == null) {
                data.status = 1
            } else {
                data.sid = response.sid
                data.pid = response.imageInfo.pid
                // A non-zero requested size wins over the size reported by the server
                data.width = if (width != 0) width else response.imageInfo.width
                // Example: requested width 0 and server width 1080 gives 1080, while requested
                // width 720 gives 720 whatever the server reports.
                data.height = if (height != 0) height else response.imageInfo.height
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
                    // answerCnt is 1 only when queryData is non-empty, which matches the single
                    // PageInfoModel stored at page 0.
                    answerCnt = 1
                }
                val ocrAreas = response.ocrAreas
                if (!ocrAreas.isNullOrEmpty()) {
                    for (index in 0 until ocrAreas.size) {
                        val item = response.ocrAreas[index]
                        if (item.socreMark > 0) {
                            // bubbleIndex counts only the kept areas, while index is the position
                            // in ocrAreas: scores [0, 2, 1] yield bubbles (0, 1) and (1, 2).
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
                // Status is 0 whenever any OCR area came back, even if none scored above 0 and
                // bubbles is empty.
                data.status = if (!ocrAreas.isNullOrEmpty()) 0 else 1
            }
            model.mutableState.value = HandwritingState.Success(data)
        }

    }

    private class HistoryErrorListener(
        private val model: HandwritingViewModel
    ) : NetRequest.ErrorListener() {

        override fun onErrorResponse(exception: NetException?) {
            if (exception != null) {
                // A null exception is ignored and leaves the state unchanged.
                val data = HandwritingResult.create(exception)
                model.mutableState.value = HandwritingState.Error(data)
            }
        }
    }
}

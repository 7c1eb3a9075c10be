/*
 * Uploads image bytes for a point search and publishes the parsed result or error to the view
 * model's UI state. submit() builds the input from refer and the router's grade id, then sends it
 * with imgData through NetRequest.submit. The success callback fills a PigaiSubmitState with image
 * geometry, statistics, serialized JSON and one bubble per list item. The error callback wraps the
 * NetException, and both callbacks write mutableUiState.
 */
package com.homework.welnerix.viewmodule

import android.content.Context
import app.diagnose.PigaiSubmitState
import welnerix.support.AnalyticsTracker
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.PigaiSubmitPointsearch
import com.homework.welnerix.bubble.WelneRixBubble
import com.homework.welnerix.router.WelneRixServiceRouter
import com.dradenor.gson.GsonUtils

class SubmitPointSearchCoroutine(
    private val refer: String?,
    private val context: Context,
    private val imgData: ByteArray?,
    private val viewModel: WelneRixViewModel
) {

    fun submit() {
        // The grade id is read from the router's commonParam each time submit runs.
        val commonParam = (android.support.v4.media.RouterAndAppendHelper.b(WelneRixServiceRouter::class.java) as WelneRixServiceRouter).commonParam
        val input = PigaiSubmitPointsearch.Input.buildInput(
            refer, commonParam.gradeId
        )
        // Neither refer nor imgData is checked before sending, and submit returns before any
        // callback runs.
        NetRequest.submit(
            context,
            input,
            imgData,
            SubmitPointSearchCallback(viewModel),
            SubmitPointSearchErrorCallback(viewModel)
        )
    }

    private class SubmitPointSearchCallback(
        private val viewModel: WelneRixViewModel
    ) : NetRequest.ResponseListener<PigaiSubmitPointsearch>() {
        override fun onResponse(response: PigaiSubmitPointsearch?) {
            val result = PigaiSubmitState()
            // Even with no response body, the outcome is reported as SuccessState with status 1.
            if (response == null) {
                // 1 marks a result without any items
                result.status = 1
            } else {
                result.sid = response.sid
                result.imageUrl = response.imageInfo.url
                val imageInfo = response.imageInfo
                result.imageWidth = imageInfo.width.toInt()
                result.imageHeight = imageInfo.height.toInt()
                result.rotateAngle = response.rotateAngle.toInt()
                result.statisticsInfo = response.statisticsInfo
                result.courseId = response.courseId.toInt()
                // The conversion rewrites the response object itself, and it must come before
                // toJson so that responseJson holds the converted infos.
                response.pointInfo.correctInfo = (android.support.v4.media.RouterAndAppendHelper.b(WelneRixServiceRouter::class.java) as WelneRixServiceRouter)
                    .convertInfo(response.pointInfo.correctInfo)
                response.pointInfo.errorInfo = (android.support.v4.media.RouterAndAppendHelper.b(WelneRixServiceRouter::class.java) as WelneRixServiceRouter)
                    .convertInfo(response.pointInfo.errorInfo)
                result.responseJson = GsonUtils.toJson(response)
                val bubbles = ArrayList<WelneRixBubble>()
                val size = response.pigaiList.size
                for (index in 0 until size) {
                    val item = response.pigaiList[index]
                    // width of the image as displayed after rotation
                    val displayWidth = if (result.rotateAngle % 180 == 0) result.imageWidth else result.imageHeight
                    // The loop position becomes the bubble's index, so the bubbles follow
                    // pigaiList order.
                    bubbles.add(WelneRixBubble(index, item, displayWidth))
                }
                result.errorNum = response.statisticsInfo.errorNum.toInt()
                result.bubbles = bubbles
                // Status is 0 when there is at least one item and 1 when the list is empty.
                if (!response.pigaiList.isNullOrEmpty()) {
                    result.status = 0
                } else {
                    result.status = 1
                }
                AnalyticsTracker.recordCourseId(response.courseId.toString())
            }
            // Each callback creates a fresh SuccessState, and identity equality makes StateFlow
            // emit it even when the content matches.
            viewModel.mutableUiState.value = SearchState.SuccessState(result)
        }
    }

    private class SubmitPointSearchErrorCallback(
        private val viewModel: WelneRixViewModel
    ) : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetException?) {
            // When the exception is null, no state is emitted.
            e?.let {
                viewModel.mutableUiState.value = SearchState.ErrorState(
                    PigaiSubmitState.FACTORY.fromResponse(e)
                )
            }
        }
    }
}

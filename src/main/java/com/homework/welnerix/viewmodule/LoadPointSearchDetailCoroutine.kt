/*
 * Fetches point-search detail for a given sid and publishes the outcome to the view model's UI
 * state. load() builds a request from the sid and the router's grade id, then hands NetRequest two
 * callbacks. The success callback turns the response into a PigaiSubmitState with one bubble per
 * list item. The error callback wraps the NetException. Both write mutableUiState, which feeds the
 * view model's uiState and resultFlow.
 */
package com.homework.welnerix.viewmodule

import android.content.Context
import app.diagnose.PigaiSubmitState
import welnerix.support.AnalyticsTracker
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.PigaiRecordPointsearchdetail
import com.homework.welnerix.bubble.WelneRixBubble
import com.homework.welnerix.router.WelneRixServiceRouter
import com.dradenor.gson.GsonUtils

class LoadPointSearchDetailCoroutine(
    private val sid: String?,
    private val context: Context,
    private val viewModel: WelneRixViewModel
) {
    fun load() {
        // With no sid, no request is sent and uiState keeps whatever value it had before.
        if (sid.isNullOrEmpty()) {
            return
        }
        // The grade id is read from the router's commonParam on each load call.
        val commonParam = (android.support.v4.media.RouterAndAppendHelper.b(WelneRixServiceRouter::class.java) as WelneRixServiceRouter).commonParam
        val input = PigaiRecordPointsearchdetail.Input.buildInput(
            sid, commonParam.gradeId
        )
        // The request is asynchronous, so load returns before either callback runs, and each
        // callback sets the state on its own.
        NetRequest.request(
            context,
            input,
            PointSearchDetailCallback(viewModel),
            PointSearchDetailErrorCallback(viewModel),
        )
    }

    private class PointSearchDetailCallback(
        private val viewModel: WelneRixViewModel
    ) : NetRequest.ResponseListener<PigaiRecordPointsearchdetail>() {
        override fun onResponse(response: PigaiRecordPointsearchdetail?) {
            val result = PigaiSubmitState()
            // A null response still ends as SuccessState, with status 1 and every other field left
            // at its default.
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
                result.courseId = response.courseId.toInt()
                result.statisticsInfo = response.statisticsInfo
                // Both infos are replaced with the router's converted versions before
                // GsonUtils.toJson runs, so responseJson carries the converted data.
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
                    bubbles.add(WelneRixBubble(index, item, displayWidth))
                }
                result.bubbles = bubbles
                result.errorNum = response.statisticsInfo.errorNum.toInt()
                // Status 0 is set only when the list has items.
                if (!response.pigaiList.isNullOrEmpty()) {
                    result.status = 0
                } else {
                    result.status = 1
                }
                AnalyticsTracker.recordCourseId(response.courseId.toString())
            }
            // SuccessState has no equals override, so each new instance differs from the current
            // value and StateFlow emits it.
            viewModel.mutableUiState.value = SearchState.SuccessState(result)
        }
    }

    private class PointSearchDetailErrorCallback(
        private val viewModel: WelneRixViewModel
    ) : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetException?) {
            // A null exception leaves the UI state unchanged.
            e?.let {
                viewModel.mutableUiState.value = SearchState.ErrorState(
                    PigaiSubmitState.FACTORY.fromResponse(e)
                )
            }
        }
    }
}

/*
 * Uploads one training session's result and, on a non-null response, stores the returned id on the
 * view model and pushes a successful report state.
 */
package com.dradenor.jump.viewmodel

import android.app.Activity
import com.dradenor.jump.models.SportsPlanReport
import com.dradenor.jump.router.SRouter
import kotlin.jvm.internal.Ref

suspend fun jumpEndUploadTrainData(
    rid: Long,
    trainType: Int,
    planId: Long,
    time: Int,
    count: Ref.IntRef,
    isEnd: Boolean,
    localId: String,
    detail: String,
    viewModel: SportViewModel,
    context: Activity
) {

    // The count is taken from the IntRef's current element, and isEnd is sent as 1 or 0.
    val input = SportsPlanReport.Input.buildInput(
        rid,
        trainType.toLong(),
        planId,
        time.toLong(),
        count.element.toLong(),
        if (isEnd) 1 else 0,
        SRouter.getSex(),
        SRouter.getGrade(),
        localId,
        detail,
        viewModel.gtType,
        viewModel.gtBehaviorId,
        viewModel.gtTaskId,
        viewModel.gtActivityId
    )
    viewModel.mRepo.executeRequest<SportsPlanReport>(context, input)?.let {
        // The id is stored before the state is sent, so JumpEndReportWithDetailId can later report
        // the same id.
        viewModel.mDetailId = it.id.toInt()
        viewModel.sendUiState(JumpEndUploadTrainDataState(it))
    }
}

/*
 * Requests the pre-session info and, for a non-null response, builds rival data, pushes a
 * PreInfoState and passes the record to the count strategy; a null result does nothing.
 */
package com.dradenor.jump.viewmodel

import android.app.Activity
import com.dradenor.jump.models.PkOnlineModel
import com.dradenor.jump.models.SportsJumpPre

suspend fun requestPreInfo(
    type: Int,
    time: Int,
    number: Int,
    planId: Int,
    isTiCe: Int,
    isPkOnline: Boolean,
    viewModel: SportViewModel,
    context: Activity
) {
    val input = SportsJumpPre.Input.buildInput(
        type,
        time,
        number,
        planId,
        isTiCe,
        if (isPkOnline) 1 else 0
    )
    viewModel.mRepo.executeRequest<SportsJumpPre>(context, input)?.let {
        // The model is always created, so when isPkOnline is false the state gets an empty
        // PkOnlineModel and pkInfo is never read.
        val mPkOnlineModel = PkOnlineModel()
        if (isPkOnline) {
            mPkOnlineModel.rivalRid = it.pkInfo.rivalRid
            mPkOnlineModel.rivalNum = it.pkInfo.rivalNum
            mPkOnlineModel.rivalName = it.pkInfo.rivalName
            mPkOnlineModel.rivalUid = it.pkInfo.rivalUid
            mPkOnlineModel.rivalAvatar = it.pkInfo.rivalAvatar
            mPkOnlineModel.rivalDetail = it.pkInfo.rivalDetail
        }
        viewModel.sendUiState(
            PreInfoState(
                canEnterCoin = it.canEnterHighLight == 1L,
                pkOnline = mPkOnlineModel
            )
        )
        // This is skipped when countStrategy is null.
        viewModel.countStrategy?.setNetRecord(it.record)
    }
}

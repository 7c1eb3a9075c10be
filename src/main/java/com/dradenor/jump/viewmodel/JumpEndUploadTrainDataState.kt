/*
 * Reducer that records a plan report as a successful report status, converting its id with toInt.
 */
package com.dradenor.jump.viewmodel

import com.dradenor.jump.models.ReportModel
import com.dradenor.jump.models.SportsPlanReport

class JumpEndUploadTrainDataState(
    private val response: SportsPlanReport
) : Function1<SportViewModel.SportUiState, SportViewModel.SportUiState> {
    override fun invoke(currState: SportViewModel.SportUiState): SportViewModel.SportUiState {
        // The same toInt conversion is used when mDetailId is set, so both hold the same value.
        return currState.copy(reportStatus = ReportStatus.SUC(ReportModel(response.id.toInt())))
    }
}

/*
 * Reducer that marks the report as successful, using the view model's detail id as the report id.
 */
package com.dradenor.jump.viewmodel

import com.dradenor.jump.models.ReportModel

class JumpEndReportWithDetailId(
    private val viewModel: SportViewModel,
) : Function1<SportViewModel.SportUiState, SportViewModel.SportUiState> {
    override fun invoke(currState: SportViewModel.SportUiState): SportViewModel.SportUiState {
        // mDetailId is read when the reducer runs, so any later id assignment is reflected.
        return currState.copy(reportStatus = ReportStatus.SUC(ReportModel(viewModel.mDetailId)))
    }
}

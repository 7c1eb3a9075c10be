/*
 * Reducer that turns a jump report response into a successful report status carrying the
 * response's id.
 */
package com.dradenor.jump.viewmodel

import com.dradenor.jump.models.ReportModel
import com.dradenor.jump.models.SportsJumpReport

class JumpEndReportWithResponse(
    private val response: SportsJumpReport
) : Function1<SportViewModel.SportUiState, SportViewModel.SportUiState> {
    override fun invoke(currState: SportViewModel.SportUiState): SportViewModel.SportUiState {
        // Only reportStatus is replaced; copy keeps every other field of currState.
        return currState.copy(reportStatus = ReportStatus.SUC(ReportModel(response.id)))
    }
}

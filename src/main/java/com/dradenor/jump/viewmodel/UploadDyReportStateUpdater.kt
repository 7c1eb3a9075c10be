/*
 * State reducer that marks a report as uploaded by copying the old UI state and replacing only
 * reportStatus with a success holding callBackDetailId.
 */
package com.dradenor.jump.viewmodel

import com.dradenor.jump.models.ReportModel

class UploadDyReportStateUpdater(private val callBackDetailId: Int) :
    (SportViewModel.SportUiState) -> SportViewModel.SportUiState {
    override fun invoke(old: SportViewModel.SportUiState): SportViewModel.SportUiState {
        return old.copy(
            reportStatus = ReportStatus.SUC(
                ReportModel(callBackDetailId)
            )
        )
    }
}

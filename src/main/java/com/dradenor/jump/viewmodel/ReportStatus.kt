/*
 * Sealed state that is either INIT without data or SUC wrapping a ReportModel.
 */
package com.dradenor.jump.viewmodel

import com.dradenor.jump.models.ReportModel

sealed class ReportStatus{
    object INIT: ReportStatus()
    data class SUC(
        val model: ReportModel
    ): ReportStatus()
}

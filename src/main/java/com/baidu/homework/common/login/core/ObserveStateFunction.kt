/*
 * Reacts to SelectGradeViewModel state for RegisterSelectGradeActivity. It watches the gradeStatus
 * and modifyGradeStatus parts of the state flow in the given scope, and both watchers share one
 * lastValues map. An unloaded catalog shows a loading dialog the user cannot cancel, and a loaded
 * one dismisses it and renders the grades. A finished grade change dismisses the dialog and closes
 * the activity.
 */
package com.baidu.homework.common.login.core

import androidx.collection.ArrayMap
import com.dradenor.base.ui.ext.observeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.functions.Function3

class ObserveStateFunction(private val activity: RegisterSelectGradeActivity) :
    Function3<Flow<SelectGradeViewModel.UiState>, CoroutineScope, ArrayMap<String, Any?>, Unit> {
    override fun invoke(
        uiStateFlow: Flow<SelectGradeViewModel.UiState>,
        coroutineScope: CoroutineScope,
        lastValues: ArrayMap<String, Any?>
    ) {
        uiStateFlow.observeState(coroutineScope, lastValues, SelectGradeViewModel.UiState::gradeStatus) { uiState ->
            when (uiState) {
                is SelectGradeViewModel.GradeStatus.Idle -> {
                    activity.showLoadingNoCancelAble()
                }

                is SelectGradeViewModel.GradeStatus.Success -> {
                    activity.dismissLoadingWithResponceNoCancelAble()
                    activity.renderGradeList(uiState.gradeModel)
                }
            }
        }

        // ModifyIdle and Modifying do nothing here. Only Modified ends the page, and the loading
        // dialog is dismissed before finish.
        uiStateFlow.observeState(coroutineScope, lastValues, SelectGradeViewModel.UiState::modifyGradeStatus) { uiState ->
            when (uiState) {
                is SelectGradeViewModel.ModifyGradeStatus.ModifyIdle -> {
                }

                is SelectGradeViewModel.ModifyGradeStatus.Modifying -> {
                }

                is SelectGradeViewModel.ModifyGradeStatus.Modified -> {
                    activity.dismissLoadingWithResponceNoCancelAble()
                    activity.finish()
                }
            }

        }
    }
}

/*
 * A property reference named "sceneNew" on SportUiState whose get returns the state's
 * sceneNewStatus.
 */
package com.dradenor.jump

import com.dradenor.jump.viewmodel.SportViewModel
import kotlin.jvm.internal.PropertyReference1Impl

internal object RegisterEventSceneNewProperty :
    PropertyReference1Impl(
        SportViewModel.SportUiState::class.java,
        "sceneNew",
        "getSceneNew()Lcom/dradenor/jump/viewmodel/SceneNewStatus;", 0) {
  public override fun get(receiver: Any?): Any? {
    // The receiver must be a SportUiState, or this cast throws.
    return (receiver as SportViewModel.SportUiState).sceneNewStatus
  }

}

/*
 * A property reference named "pre" on SportUiState whose get reads the state's preStatus.
 */
package com.dradenor.jump

import com.dradenor.jump.viewmodel.SportViewModel
import kotlin.jvm.internal.PropertyReference1Impl

internal object RegisterEventPreProperty :
    PropertyReference1Impl(
        SportViewModel.SportUiState::class.java,
        "pre",
        "getPre()Lcom/dradenor/jump/viewmodel/PreStatus;", 0) {
  public override fun get(receiver: Any?): Any? {
    // Any receiver that is not a SportUiState makes this cast throw.
    return (receiver as SportViewModel.SportUiState).preStatus
  }

}

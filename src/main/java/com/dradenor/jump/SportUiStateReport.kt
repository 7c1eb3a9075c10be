/*
 * Exposes a reusable reference to SportUiState's reportStatus member.
 */
package com.dradenor.jump

import com.dradenor.jump.viewmodel.SportViewModel

val sportUiStateReport = SportViewModel.SportUiState::reportStatus

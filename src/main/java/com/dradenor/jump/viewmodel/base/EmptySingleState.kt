/*
 * Stateless singleton marking a single UI state that carries no data.
 */
package com.dradenor.jump.viewmodel.base

object EmptySingleState : ISingleUiState

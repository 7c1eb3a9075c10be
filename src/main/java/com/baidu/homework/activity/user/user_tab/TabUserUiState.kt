/*
 * One immutable snapshot of the user tab with a state for each section, replaced through
 * copy-based reducers.
 */
package com.baidu.homework.activity.user.user_tab

import com.dradenor.base.ui.mvi.IUiState

data class TabUserUiState(
    val userVipStatus: VipCardState,
    val userFuncState: KnowledgeCenterState,
    val userInfoState: UserInfoState,
    val userActivityState: ParentEntranceState,
) : IUiState

package com.dradenor.jump.viewmodel.base

/**
 * 单次 UI 状态的标记接口
 */
interface ISingleUiState

package com.dradenor.jump.viewmodel.base

/**
 * UI 状态的标记接口
 */
interface IUiState

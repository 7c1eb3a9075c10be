package com.baidu.homework.common.login.core

/**
 * 年级提交失败时的状态转换。
 */
internal val submitGradeErrorAction = { state: SelectGradeViewModel.UiState ->
    state.copy(modifyGradeStatus = SelectGradeViewModel.ModifyGradeStatus.ModifyIdle)
}

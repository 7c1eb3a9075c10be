package com.baidu.homework.common.login.core

import com.baidu.homework.common.login.core.SelectGradeViewModel.ModifyGradeStatus
import com.baidu.homework.common.login.core.SelectGradeViewModel.UiState
import kotlin.jvm.functions.Function1

class GradeStateResetMapper : Function1<UiState, UiState> {
    /**
     * Only modifyGradeStatus changes, always to Modified. Every other field is copied.
     */
    override fun invoke(it: UiState) = it.copy(modifyGradeStatus = ModifyGradeStatus.Modified())
}

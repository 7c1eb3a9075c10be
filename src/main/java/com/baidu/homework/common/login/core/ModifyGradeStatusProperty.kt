/*
 * Works like the gradeStatus reference but for modifyGradeStatus; a receiver that is not a UiState
 * makes get throw ClassCastException.
 */
package com.baidu.homework.common.login.core

import com.baidu.homework.common.login.core.SelectGradeViewModel.UiState
import kotlin.jvm.internal.PropertyReference1Impl

object ModifyGradeStatusProperty :
    PropertyReference1Impl(UiState::class.java, "modifyGradeStatus", "getModifyGradeStatus()Lcom/baidu/homework/common/login/core/SelectGradeViewModel\$ModifyGradeStatus;", 0
    ) {

    override fun get(receiver: Any?): Any? {
        return (receiver as UiState).modifyGradeStatus
    }
}

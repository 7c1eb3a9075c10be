/*
 * A reflective reference to UiState.gradeStatus that names its JVM getter; get casts the receiver
 * to UiState and reads the field.
 */
package com.baidu.homework.common.login.core

import com.baidu.homework.common.login.core.SelectGradeViewModel.UiState
import kotlin.jvm.internal.PropertyReference1Impl

object GradeStatusProperty :
    PropertyReference1Impl(UiState::class.java, "gradeStatus", "getGradeStatus()Lcom/baidu/homework/common/login/core/SelectGradeViewModel\$GradeStatus;", 0
    ) {

    override fun get(receiver: Any?): Any? {
        return (receiver as UiState).gradeStatus
    }
}

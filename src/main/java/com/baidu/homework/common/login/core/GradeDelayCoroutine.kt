/*
 * Suspends for 500 ms, then reports a null list to the view model, which is the same outcome as a
 * request error; if the scope is cancelled first, nothing is reported.
 */
package com.baidu.homework.common.login.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class GradeDelayCoroutine(val viewModel: SelectGradeViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)

        // 延迟后按无数据处理
        SelectGradeViewModel.onEduSystemListResult(viewModel, null)
    }
}

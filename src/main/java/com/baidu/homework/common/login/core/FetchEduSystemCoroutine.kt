/*
 * Builds the edu system list input, posts it through the view model's repository with both
 * callbacks, and stores the returned request in viewModel.request. The result reaches
 * onEduSystemListResult later through a callback, not from this coroutine.
 */
package com.baidu.homework.common.login.core

import com.baidu.homework.common.net.model.v1.Napiv2_user_getedusystemlist
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class FetchEduSystemCoroutine(val viewModel: SelectGradeViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val input = Napiv2_user_getedusystemlist.Input.buildInput()

        viewModel.request = viewModel.repository.post<Napiv2_user_getedusystemlist>(
            input,
            EduSystemSuccessCallback(viewModel),
            EduSystemErrorCallback(viewModel)
        )
    }
}

/*
 * Hands a successful edu system list response, which may itself be null, to the same view model
 * handler that the error path calls with null.
 */
package com.baidu.homework.common.login.core

import com.baidu.homework.common.net.model.v1.Napiv2_user_getedusystemlist
import com.baidu.homework.common.net.NetRequest.ResponseListener

class EduSystemSuccessCallback(val viewModel: SelectGradeViewModel) : ResponseListener<Napiv2_user_getedusystemlist>() {
    override fun onResponse(result: Napiv2_user_getedusystemlist?) {
        SelectGradeViewModel.onEduSystemListResult(viewModel, result)
    }
}

/*
 * Forwards a network failure to the view model's list result handler as null, so a failure and
 * missing data take one path.
 */
package com.baidu.homework.common.login.core

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest.ErrorListener

class EduSystemErrorCallback(val viewModel: SelectGradeViewModel) : ErrorListener() {
    override fun onErrorResponse(error: NetException) {
        SelectGradeViewModel.onEduSystemListResult(viewModel, null)
    }
}

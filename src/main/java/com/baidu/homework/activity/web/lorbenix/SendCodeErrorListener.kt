/*
 * Shows a toast for a failed send-code request with the error code's message, or a fixed fallback
 * text when StringUtils.isEmpty reports that message empty.
 */
package com.baidu.homework.activity.web.lorbenix

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.StringUtils
import com.syronix.design.dialog.DialogBuilder

class SendCodeErrorListener : NetRequest.ErrorListener() {
    override fun onErrorResponse(error: NetException?) {
        val message =
            if (StringUtils.isEmpty(error?.errorCode?.message)) "系统繁忙，请稍后再试" else error?.errorCode?.message
        DialogBuilder.showToast(message)
    }

}

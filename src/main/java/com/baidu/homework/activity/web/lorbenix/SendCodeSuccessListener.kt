/*
 * Shows a send-code response's message as a toast through showResponseMessage, which other code
 * can also call; a null response passes a null message.
 */
package com.baidu.homework.activity.web.lorbenix

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.AuthCode
import com.syronix.design.dialog.DialogBuilder

class SendCodeSuccessListener : NetRequest.ResponseListener<AuthCode?>() {
    override fun onResponse(response: AuthCode?) {
        showResponseMessage(response)
    }

    fun showResponseMessage(response: AuthCode?) {
        DialogBuilder.showToast(response?.message)
    }

}

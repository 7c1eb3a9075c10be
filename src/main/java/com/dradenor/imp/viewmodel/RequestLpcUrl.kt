/*
 * Posts an lpcUrl request and records the outcome in lpcUrlStatus through anonymous listeners that
 * capture the order extras.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.dradenor.imp.models.Lpcurl
import com.dradenor.imp.models.SubmitOrderExtraBean

/**
 * 请求lpcUrl内容
 */
internal suspend fun ImpViewModel.requestLpcUrl(taskId: String, channelId: String, uid: String, pvid: String,
                                       gradeId: String, skuId: String, actId: String, appletTypeId: String, submitOrderExtraBean: SubmitOrderExtraBean?) {
    val input = Lpcurl.Input.buildInput(taskId, channelId, uid, pvid, gradeId, skuId, actId, appletTypeId)
    mRepo.post(input, object : NetRequest.ResponseListener<Lpcurl>() {
        override fun onResponse(response: Lpcurl?) {
            setState {
                // A success carries the order extras with it; a null bean is replaced by a new
                // SubmitOrderExtraBean, so the success state never holds null extras.
                copy(lpcUrlStatus = LpcUrlStatus.SUC(response, submitOrderExtraBean ?: SubmitOrderExtraBean()))
            }
        }
    }, object : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetException?) {
            setState {
                // A failure keeps only the exception and drops the order extras.
                copy(lpcUrlStatus = LpcUrlStatus.ERR(e))
            }
        }
    })
}

/*
 * Posts a pay result request through the view model's repository, passing each argument into the
 * input with a fixed 17 placed between appId and actId. The success listener also receives
 * submitOrderExtraBean, so the success state can store it next to the response. Errors go to
 * RequestPageResultErrorListener.
 */
package com.dradenor.imp.viewmodel

import com.dradenor.imp.models.Payresult
import com.dradenor.imp.models.SubmitOrderExtraBean

internal suspend fun requestPageResult(
    orderIds: String,
    isZero: String,
    skuIds: String,
    scPathType: String,
    delayPathType: String,
    flowPond: String,
    appId: String,
    actId: String,
    extData: String,
    viewModel: ImpViewModel,
    submitOrderExtraBean: SubmitOrderExtraBean
) {
    viewModel.mRepo.post(
        Payresult.Input.buildInput(
            orderIds,
            isZero,
            skuIds,
            scPathType,
            delayPathType,
            flowPond,
            appId,
            17,
            actId,
            extData
        ), RequestPageResultSuccessListener(viewModel, submitOrderExtraBean), RequestPageResultErrorListener(viewModel)
    )
}

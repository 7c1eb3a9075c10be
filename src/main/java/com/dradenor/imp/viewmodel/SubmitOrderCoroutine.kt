/*
 * Submits an order through the view model's repository, building the request input from the
 * arguments and app info. A network error becomes an ERR submit-order status that keeps the extra
 * bean.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.dradenor.imp.models.SubmitOrderExtraBean
import com.dradenor.imp.models.Submitorder
import com.dradenor.imp.router.AppInfo

internal suspend fun ImpViewModel.submitOrderCoroutine(
    ruleId: String?,
    skuList: String?,
    saleChannel: String?,
    flowPondJson: String?,
    lastFrom: String?,
    appInfo: AppInfo,
    submitOrderExtraBean: SubmitOrderExtraBean
) {
    var mRuleId = ruleId
    // Only the literal text "null" becomes "0"; an actual null ruleId passes through unchanged.
    if (mRuleId == "null") {
        mRuleId = "0"
    }
    // The platform is fixed to "android", and the pay channel is sent as text.
    val input = Submitorder.Input.buildInput(skuList, saleChannel, flowPondJson, lastFrom, appInfo.appId, appInfo.userAgent, appInfo.cuid, appInfo.versionCode.toString(), appInfo.versionName, "android", submitOrderExtraBean.payChannel.toString(), mRuleId, submitOrderExtraBean.isPresent)
    mRepo.post(input, SubmitOrderSuccessListener(this, submitOrderExtraBean), object : NetRequest.ErrorListener() {
        override fun onErrorResponse(netError: NetException?) {
            // A null error leaves the state untouched.
            if (netError != null) {
                this@submitOrderCoroutine.setState {
                    copy(submitOrderStatus = SubmitOrderStatus.ERR(netError, submitOrderExtraBean))
                }
            }
        }
    })
}

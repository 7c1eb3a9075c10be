/*
 * Defines the event names and parameter keys for the payment flow, and sends one payment event to
 * StatisticsLogger with payment type and two optional extra fields.
 */
package com.dradenor.imp.util

import app.stat2.StatisticsLogger

object ImpPayStatics {

    val IMP_PAY_CLICK = "IMP_PAY_CLICK"  //购买点击
    val IMP_PAY_ORDER = "IMP_PAY_ORDER"  //下单
    val IMP_PAY_ORDER_SUCCESS = "IMP_PAY_ORDER_SUCCESS"  //下单成功

    val IMP_PAY_ORDER_FAILURE = "IMP_PAY_ORDER_FAILURE"  //下单失败
    val IMP_PAY_INVOKED = "IMP_PAY_INVOKED"  //拉起支付

    val IMP_PAY_CALLBACK = "IMP_PAY_CALLBACK"  //支付回调
    val IMP_PAY_SUCCESS = "IMP_PAY_SUCCESS"  //支付成功
    val IMP_PAY_FAILURE = "IMP_PAY_FAILURE"  //支付失败
    val IMP_PAY_CANCELLED = "IMP_PAY_CANCELLED"  //支付取消
    val IMP_PAY_CHECK_ORDER = "IMP_PAY_CHECK_ORDER"  //订单校验

    val PAY_TYPE = "payType"
    val EXT_INFO = "extInfo"
    val EXT_INFO_A = "extInfoA"
    /**
     * 支付相关统计
     */
    fun staticsPay(
        name: String, payType: String, extInfo: String = "", extInfoA: String = ""
    ) {
        // Arguments after the value 100 alternate key and value, so the three keys are always
        // sent, with an empty value when extInfo or extInfoA is left at its default.
        StatisticsLogger.logEvent(name, 100, PAY_TYPE, payType, EXT_INFO, extInfo,EXT_INFO_A,extInfoA)
    }

}

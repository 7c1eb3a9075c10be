/*
 * Long pay-type codes, one constant for each payment method.
 */
package com.dradenor.imp.util

object PayViewType {
    const val ALI_PAY : Long = 1    // 支付宝支付
    const val WECHAT_PAY : Long = 2 // 微信支付
    const val COIN_PAY: Long = 9    // 金币支付
    const val PARENT_PAY: Long = 44
}

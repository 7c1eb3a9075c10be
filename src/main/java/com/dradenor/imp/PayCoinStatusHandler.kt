/*
 * Turns each PayCoinStatus into UI changes and statistics. A SUC whose data is present with result
 * true finishes payment, opens the result and logs IMP_PAY_SUCCESS. A SUC with null data or a
 * false result, and any ERR, clear the paying state, show a payment-failed toast and log
 * IMP_PAY_FAILURE with the channel. ERR also sends the error message or an empty string. INIT is
 * ignored.
 */
package com.dradenor.imp

import com.dradenor.imp.util.ImpPayStatics
import com.dradenor.imp.viewmodel.PayCoinStatus
import ui.ToastUtil

internal class PayCoinStatusHandler(
    private val activity: ImpNaActivity
) : (PayCoinStatus) -> Unit {
    override fun invoke(status: PayCoinStatus) {
        when (status) {
            is PayCoinStatus.INIT -> {
                //初始状态处理
            }
            is PayCoinStatus.SUC -> {
                val data = status.data
                if (data != null && data.result) {
                    activity.paySuccessAndJumpResult()
                    /// 支付成功
                    ImpPayStatics.staticsPay(
                        ImpPayStatics.IMP_PAY_SUCCESS,
                        status.payChannel.toString()
                    )
                } else {
                    // When impPayView is null, setPaying is skipped, but the toast and the failure
                    // log still happen.
                    activity.impPayView?.setPaying(false)
                    ToastUtil.showToast("支付失败")
                    ImpPayStatics.staticsPay(
                        ImpPayStatics.IMP_PAY_FAILURE,
                        status.payChannel.toString()
                    )
                }
            }
            is PayCoinStatus.ERR -> {
                activity.impPayView?.setPaying(false)
                ToastUtil.showToast("支付失败")
                /// 支付失败
                ImpPayStatics.staticsPay(
                    ImpPayStatics.IMP_PAY_FAILURE,
                    status.payChannel.toString(),
                    status.err?.errorCode?.message ?: ""
                )
            }
        }
    }
}

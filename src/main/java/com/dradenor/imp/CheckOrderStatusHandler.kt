/*
 * Reacts to each CheckOrderStatus: a returned order status of 1 finishes payment and opens the
 * result, 5 shows an order-closed toast, and any other value or an error asks the activity to
 * check again. SUC and ERR both report the pay channel and checkOrderCount to ImpPayStatics; INIT
 * does nothing.
 */
package com.dradenor.imp

import com.dradenor.imp.util.ImpPayStatics
import com.dradenor.imp.viewmodel.CheckOrderStatus
import ui.ToastUtil

/**
 * 检查订单状态
 * @property activity ImpNaActivity
 */
internal class CheckOrderStatusHandler(
    private val activity: ImpNaActivity
) : (CheckOrderStatus) -> Unit {
    override fun invoke(status: CheckOrderStatus) {
        when (status) {
            is CheckOrderStatus.INIT -> {
                //初始状态处理
            }
            is CheckOrderStatus.SUC -> {
                val data = status.data
                // A null data or null status falls to else, so a missing result leads to another
                // reCheckOrder instead of failing.
                when (data?.status) {
                    1L -> activity.paySuccessAndJumpResult()
                    5L -> ToastUtil.showToast("订单已关闭")
                    else -> activity.reCheckOrder()
                }
                // Statistics are sent after the branch, so checkOrderCount is read after
                // reCheckOrder has run.
                ImpPayStatics.staticsPay(
                    ImpPayStatics.IMP_PAY_CHECK_ORDER,
                    activity.payInfo?.payChannel.toString(),
                    "status_${data?.status}",
                    "checkCount_${activity.checkOrderCount}"
                )
            }
            is CheckOrderStatus.ERR -> {
                activity.reCheckOrder()
                // The error text falls back to an empty string when err or its errorCode is null.
                ImpPayStatics.staticsPay(
                    ImpPayStatics.IMP_PAY_CHECK_ORDER,
                    activity.payInfo?.payChannel.toString(),
                    status.err?.errorCode?.message ?: "",
                    "checkCount_${activity.checkOrderCount}"
                )
            }
        }
    }
}

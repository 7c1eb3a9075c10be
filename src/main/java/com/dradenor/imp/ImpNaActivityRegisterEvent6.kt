/*
 * Handles the result of an order submission. On success it passes the QR-code URL and expiry times
 * to the module manager, then either takes the gift path when isPresent is 1 or stores the order
 * and pays. On error it clears the loading and paying state, reacts to specific error codes, and
 * records a failure stat; when zkTsJw is set, it returns right after dismissing the loading.
 */
package com.dradenor.imp

import com.dradenor.imp.router.ImpRouter
import com.dradenor.imp.util.ImpPayStatics
import com.dradenor.imp.util.ImpStaticsUtils
import com.dradenor.imp.viewmodel.SubmitOrderStatus
import ui.ToastUtil

/**
 * 注册 viewmodel 事件
 **/
class ImpNaActivityRegisterEvent6(private val activity: ImpNaActivity) : (SubmitOrderStatus) -> Unit {
    override fun invoke(status: SubmitOrderStatus) {
        when (status) {
            is SubmitOrderStatus.INIT -> {

            }
            is SubmitOrderStatus.SUC -> {
                val submitResult = status.data
                activity.moduleManager.setQrCodeUrl(submitResult.shortUrl)
                activity.moduleManager.setExpireTime(
                    submitResult.expireTime,
                    submitResult.currentTime
                )
                // On the gift path the loading is dismissed at once, and orderInfo is never
                // stored.
                if (status.submitOrderExtraBean.isPresent == 1) {
                    activity.dismissPayLoading()
                    //赠课成功的情况
                    if (submitResult.payStatus == 1L && !status.submitOrderExtraBean.zkTsJw) {
                        ToastUtil.showToast("赠课成功")
                        val flowPondJson = ImpStaticsUtils.flowPondJson(activity.mKeyInfo)
                        // The result page is requested only for payStatus 1 with zkTsJw false; a
                        // null mKeyInfo sends empty actId and extdata.
                        activity.mViewModel.requestPageResult(
                            status.data.orderIds,
                            submitResult.payStatus.toString(),
                            submitResult.skuIds,
                            status.submitOrderExtraBean.scPathType,
                            status.submitOrderExtraBean.delayPathType,
                            flowPondJson,
                            ImpRouter.getAppInfo().appId,
                            activity.mKeyInfo?.actId ?: "",
                            activity.mKeyInfo?.extdata ?: "",
                            status.submitOrderExtraBean
                        )
                        return
                    }
                } else {
                    // orderInfo is set before the payStatus check, so every non-gift success
                    // stores it whatever the channel.
                    activity.orderInfo = submitResult
                    if (submitResult.payStatus == 1L) {
                        //payStatus 为 1 时直接走支付成功流程
                        activity.paySuccessAndJumpResult()
                        ImpPayStatics.staticsPay(
                            ImpPayStatics.IMP_PAY_ORDER_SUCCESS,
                            "${activity.payInfo?.payChannel}",
                            "payStatus=1"
                        )
                        return
                    }
                    // This stat is recorded before the channel is picked, even when the channel
                    // matches no branch below.
                    ImpPayStatics.staticsPay(
                        ImpPayStatics.IMP_PAY_ORDER_SUCCESS,
                        "${activity.payInfo?.payChannel}"
                    )
                    // The channel comes from submitOrderExtraBean, not from the payInfo used in
                    // the stats. Channels 2 and 1 go to payInstance without dismissing the
                    // loading, 44 and 9 dismiss it first, and any other value does nothing more.
                    when (status.submitOrderExtraBean.payChannel) {
                        2L -> {
                            activity.payInstance(submitResult.payInfo, 2)
                        }
                        1L -> {
                            activity.payInstance(submitResult.payInfo, 1)
                        }
                        //代付
                        44L -> {
                            activity.dismissPayLoading()
                            activity.processParentPayOrder(submitResult)
                        }
                        9L -> {
                            activity.dismissPayLoading()
                            activity.processCoinOrder(submitResult, 9L)

                        }
                    }
                }
            }
            is SubmitOrderStatus.ERR -> {
                // Dismissed before the zkTsJw check, so the early return below still leaves the
                // pay loading closed.
                activity.dismissPayLoading()
                val netException = status.err
                if (status.submitOrderExtraBean.zkTsJw) {
                    return
                }
                activity.impPayView?.setPaying(false)
                // A null err or errorCode gives null here and falls to else.
                when (netException?.errorCode?.code) {
                    //未登录
                    4 -> {
                        // The callback keeps this ERR status so that it can resubmit by the same
                        // gift or normal path once login completes.
                        activity.login(activity, ImpNaActivityRegisterEvent6Login(status, activity))

                    }
                    //跳转金币充值
                    2505 -> {
                        ImpRouter.processZybIntent(activity, activity.payCoinChargeUrl)
                    }
                    // Codes 13021001, 13021003 and 13021006 are handled the same way: the server
                    // message as a toast plus the HTI_024 stat.
                    13021001 -> {
                        ToastUtil.showToast(netException?.errorCode?.message)
                        activity.statNlog("HTI_024")
                    }
                    13021003 -> {
                        ToastUtil.showToast(netException?.errorCode?.message)
                        activity.statNlog("HTI_024")
                    }
                    13021006 -> {
                        ToastUtil.showToast(netException?.errorCode?.message)
                        activity.statNlog("HTI_024")
                    }
                    else -> {
                        if (status.submitOrderExtraBean.isPresent == 1) {
                            //活动已结束
                            ToastUtil.showToast("活动已结束")
                        } else {
                            ToastUtil.showToast(netException?.errorCode?.message)
                        }
                    }
                }

                // Recorded after every error code branch, including login, with an empty string
                // when no message exists.
                ImpPayStatics.staticsPay(
                    ImpPayStatics.IMP_PAY_ORDER_FAILURE,
                    "${activity.payInfo?.payChannel}",
                    netException?.errorCode?.message ?: ""
                )
            }
            else -> {}
        }
    }
}

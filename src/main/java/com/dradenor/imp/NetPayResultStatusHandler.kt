/*
 * Routes a successful pay-result response to one follow-up destination for ImpNaActivity. With
 * non-null data it first passes the data's courseId to updateWxExt and then picks a branch. A
 * courseDelayStatus of 1 selects by delayPathType, and any other value selects by scPathType. Each
 * matched case calls one ParamConstantEnter opener with the activity's handleScheme as extra. The
 * delayed path knows the codes "1" and "3", and the normal path knows "2", "3" and "4". An
 * unmatched code opens nothing, though updateWxExt has already run. INIT is ignored and ERR is
 * only logged.
 */
package com.dradenor.imp

import com.dradenor.imp.ext.impLog
import com.dradenor.imp.router.ParamConstantEnter
import com.dradenor.imp.viewmodel.NetPayResultStatus

internal class NetPayResultStatusHandler(private val activity: ImpNaActivity) :
    Function1<NetPayResultStatus, Unit> {
    override fun invoke(status: NetPayResultStatus) {
        when (status) {
            is NetPayResultStatus.INIT -> {}
            is NetPayResultStatus.SUC -> {
                // Null data skips everything, including updateWxExt.
                status.data?.let {
                    activity.updateWxExt(it.courseId)
                    // Compared as a Long, so only exactly 1 counts as delayed; 0 or any other
                    // number takes the scPathType branch.
                    if (it.courseDelayStatus == 1L) {
                        //制课延期
                        when (status.submitOrderExtraBean.delayPathType) {
                            "1" -> {
                                //小程序路劲
                                ParamConstantEnter.WxMiniProgram.openWxMini(
                                    activity,
                                    it.labelAppleId,
                                    it.jumpUrl,
                                    extra = activity.mKeyInfo?.handleScheme
                                )
                            }

                            "3" -> {
                                //客服路劲
                                if (it.kfLink.isEmpty()) {
                                    // Case-sensitive substring test on jumpUrl, reached only when
                                    // kfLink is empty. For example, kfLink "" with a jumpUrl
                                    // containing "work.weixin" goes to openWxKf. The same empty
                                    // kfLink with any other jumpUrl goes to openWxMini with
                                    // labelAppleId.
                                    if (it.jumpUrl.contains("work.weixin")) {
                                        // kfLink is known to be empty here, so ifEmpty always
                                        // hands jumpUrl to openWxKf.
                                        ParamConstantEnter.WeChatKeFu.openWxKf(
                                            activity,
                                            it.corpId,
                                            it.kfLink.ifEmpty { it.jumpUrl },
                                            extra = activity.mKeyInfo?.handleScheme,
                                            it.isFast
                                        )
                                    } else {
                                        // Fallback when neither kfLink nor a "work.weixin" jumpUrl
                                        // is available: labelAppleId and jumpUrl go to openWxMini.
                                        ParamConstantEnter.WxMiniProgram.openWxMini(
                                            activity,
                                            it.labelAppleId,
                                            it.jumpUrl,
                                            extra = activity.mKeyInfo?.handleScheme
                                        )
                                    }
                                } else {
                                    // kfLink is non-empty here, so ifEmpty passes kfLink itself
                                    // and jumpUrl is not used for the link.
                                    ParamConstantEnter.WeChatKeFu.openWxKf(
                                        activity,
                                        it.corpId,
                                        it.kfLink.ifEmpty { it.jumpUrl },
                                        extra = activity.mKeyInfo?.handleScheme,
                                        it.isFast
                                    )
                                }
                            }
                        }
                    } else {
                        // Non-delayed routing, where "2" plays the role that "1" plays in the
                        // delayed branch. The "3" case below repeats the delayed "3" logic
                        // exactly.
                        when (status.submitOrderExtraBean.scPathType) {
                            "2" -> {
                                ParamConstantEnter.WxMiniProgram.openWxMini(
                                    activity,
                                    it.labelAppleId,
                                    it.jumpUrl,
                                    extra = activity.mKeyInfo?.handleScheme
                                )
                            }

                            "3" -> {
                                //客服路劲
                                if (it.kfLink.isEmpty()) {
                                    // Same rule as the delayed branch: an empty kfLink sends a
                                    // jumpUrl containing "work.weixin" to openWxKf and any other
                                    // jumpUrl to openWxMini.
                                    if (it.jumpUrl.contains("work.weixin")) {
                                        ParamConstantEnter.WeChatKeFu.openWxKf(
                                            activity,
                                            it.corpId,
                                            it.kfLink.ifEmpty { it.jumpUrl },
                                            extra = activity.mKeyInfo?.handleScheme,
                                            it.isFast
                                        )
                                    } else {
                                        ParamConstantEnter.WxMiniProgram.openWxMini(
                                            activity,
                                            it.labelAppleId,
                                            it.jumpUrl,
                                            extra = activity.mKeyInfo?.handleScheme
                                        )
                                    }
                                } else {
                                    ParamConstantEnter.WeChatKeFu.openWxKf(
                                        activity,
                                        it.corpId,
                                        it.kfLink.ifEmpty { it.jumpUrl },
                                        extra = activity.mKeyInfo?.handleScheme,
                                        it.isFast
                                    )
                                }
                            }

                            "4" -> {
                                //拓客路劲
                                if (it.customerAcquisitionLink.isNotEmpty()) {
                                    // A non-empty customerAcquisitionLink wins and is opened
                                    // through openWindowWithWxDialog.
                                    ParamConstantEnter.OpenWindow.openWindowWithWxDialog(
                                        activity,
                                        url = it.customerAcquisitionLink,
                                        extra = activity.mKeyInfo?.handleScheme
                                    )
                                } else {
                                    // With an empty customerAcquisitionLink this behaves like case
                                    // "2", using labelAppleId and jumpUrl.
                                    ParamConstantEnter.WxMiniProgram.openWxMini(
                                        activity,
                                        it.labelAppleId,
                                        it.jumpUrl,
                                        extra = activity.mKeyInfo?.handleScheme
                                    )
                                }
                            }
                        }
                    }
                }
            }

            is NetPayResultStatus.ERR -> {
                // A missing err or errorCode still logs, with an empty message.
                impLog(status.err?.errorCode?.message ?: "")
            }
        }
    }
}

/*
 * Reacts to LpcUrlStatus updates for an ImpNaActivity. On success with data it records the course
 * id on the activity, then opens either the returned url or a mini program target, passing the
 * activity's handleScheme as extra. On error it only logs. As a Function1, it can be passed
 * wherever a (LpcUrlStatus) -> Unit callback is expected.
 */
package com.dradenor.imp

import com.dradenor.imp.ext.impLog
import com.dradenor.imp.router.ParamConstantEnter
import com.dradenor.imp.viewmodel.LpcUrlStatus

internal class LpcUrlStatusHandler(private val activity: ImpNaActivity) :
    Function1<LpcUrlStatus, Unit> {
    override fun invoke(status: LpcUrlStatus) {
        when (status) {
            is LpcUrlStatus.INIT -> {}
            is LpcUrlStatus.SUC -> {
                status.data?.let {
                    // The course id here comes from submitOrderExtraBean, not from data, and is
                    // recorded before either open call.
                    activity.updateWxExt(status.submitOrderExtraBean.pageActionItem.courseId.toLong())
                    // A null or empty url falls through to openWxMini with wxUserName and wxpath.
                    if (!it.url.isNullOrEmpty()) {
                        ParamConstantEnter.OpenWindow.openWindowWithWxDialog(
                            activity,
                            it.url,
                            extra = activity.mKeyInfo?.handleScheme
                        )
                    } else {
                        ParamConstantEnter.WxMiniProgram.openWxMini(
                            activity,
                            it.wxUserName,
                            it.wxpath,
                            extra = activity.mKeyInfo?.handleScheme
                        )
                    }
                }
            }

            is LpcUrlStatus.ERR -> {
                // A missing err or errorCode still logs, with an empty message.
                impLog(status.err?.errorCode?.message ?: "")
            }
        }
    }

}

/*
 * After login completes, retries the failed submission kept in the stored ERR status: zkOrder with
 * the saved page action when isPresent is 1, otherwise doOrder with payInfo if it is non-null.
 */
package com.dradenor.imp

import com.dradenor.imp.router.IMoFangDialogInLoginCallback2
import com.dradenor.imp.viewmodel.SubmitOrderStatus

class ImpNaActivityRegisterEvent6Login(
    private val state: SubmitOrderStatus,
    private val activity: ImpNaActivity
) : IMoFangDialogInLoginCallback2 {
    override fun onLoginResult() {
        val errState = state as SubmitOrderStatus.ERR
        if (errState.submitOrderExtraBean.isPresent == 1) {
            activity.zkOrder(errState.submitOrderExtraBean.pageActionItem, false)
        } else {
            activity.payInfo?.let { activity.doOrder(it) }
        }
    }
}

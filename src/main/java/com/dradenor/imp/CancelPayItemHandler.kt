/*
 * Pay channel item callback: dismisses the current dialog first, then calls doPayClick with the
 * item and true.
 */
package com.dradenor.imp

import com.dradenor.imp.models.Info
import app.dialog2.DialogFactory

internal class CancelPayItemHandler(
    private val dialogUtil: DialogFactory,
    private val activity: ImpNaActivity
) : (Info.PayChannelListItem) -> Unit {
    override fun invoke(item: Info.PayChannelListItem) {
        dialogUtil.dismissDialog()
        activity.doPayClick(item, true)
    }
}

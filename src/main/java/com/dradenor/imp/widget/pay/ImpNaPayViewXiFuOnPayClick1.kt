/*
 * A singleton payment-item click handler that ignores every item it receives.
 */
package com.dradenor.imp.widget.pay

import com.dradenor.imp.models.Info

object ImpNaPayViewXiFuOnPayClick1 : Function1<Info.PayChannelListItem, Unit> {
    override fun invoke(it: Info.PayChannelListItem) {
    }
}

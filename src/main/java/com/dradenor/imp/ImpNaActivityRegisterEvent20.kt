/*
 * Reacts to ad-exchange results by saving only the first entry of a non-empty list through
 * mAdUtil; INIT, empty lists and every other state do nothing.
 */
package com.dradenor.imp

import com.dradenor.imp.viewmodel.AdxAdExchangeStatus

class ImpNaActivityRegisterEvent20(private val activity: ImpNaActivity) : (AdxAdExchangeStatus) -> Unit {
    override fun invoke(status: AdxAdExchangeStatus) {
        when (status) {
            is AdxAdExchangeStatus.INIT -> {

            }
            is AdxAdExchangeStatus.SUC -> {
                if (status.adx.list.isEmpty().not()) {
                    activity.mAdUtil.saveAdxAdExchange2(activity, status.adx.list[0])
                }
            }
            else -> {}
        }
    }
}

/*
 * Connects a flow of ImpUiState to the host activity: invoking it registers one observer per state
 * property on the given scope. Most observers delegate to a handler object bound to the activity.
 * The same lastValues map goes to every observeState call, so all observers share it. Only the
 * pay-list observer is written inline; it copies the pay URLs, channel list and coin balance into
 * the activity and its pay views.
 */
package com.dradenor.imp

import androidx.collection.ArrayMap
import kotlinx.coroutines.CoroutineScope
import com.dradenor.base.ui.ext.observeState
import com.dradenor.imp.viewmodel.ImpUiState
import com.dradenor.imp.viewmodel.PayListStatus
import com.dradenor.imp.widget.pay.ImpNaPayViewXiFu
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.Flow

/**
 * Shaped as a function type so it can be passed as a (flow, scope, map) callback; it only holds
 * the activity and does nothing until invoked.
 */
class ImpNaRegisterEventHandler(private val hostActivity: ImpNaActivity): (Flow<ImpUiState>, CoroutineScope, ArrayMap<KProperty1<*,*>, Any?>) -> Unit {
    override fun invoke(
        uiStateFlow: Flow<ImpUiState>,
        coroutineScope: CoroutineScope,
        lastValues: ArrayMap<KProperty1<*,*>, Any?>
    ) {
            uiStateFlow.observeState(coroutineScope, lastValues, ImpUiState::lastPcContent, action = ImpNaActivityRegisterEvent2(hostActivity))

            uiStateFlow.observeState(coroutineScope, lastValues, ImpUiState::configStatus, action = ImpNaActivityRegisterEvent4(hostActivity))

            uiStateFlow.observeState(coroutineScope, lastValues, ImpUiState::submitOrderStatus, action = ImpNaActivityRegisterEvent6(hostActivity))


            uiStateFlow.observeState(coroutineScope, lastValues, ImpUiState::payListStatus) { payListStatus ->
                // 该刷新模块支付列表，处理返回
                if (payListStatus is PayListStatus.INIT) {

                } else if (payListStatus is PayListStatus.SUC) {
                    // The balance is read once and passed to the module manager and both pay
                    // views, so all of them get the same value from one emission.
                    val userCoin = payListStatus.data.zybCoin.balanceCoin
                    hostActivity.payParentUrl = payListStatus.data.parentPayUrl
                    hostActivity.payCoinChargeUrl = payListStatus.data.coinReChargeUrl
                    hostActivity.moduleManager.setPayChannelList(
                        payListStatus.data.payChannelList,
                        userCoin,
                    )
                    // mImpPayPingPu and impPayView are nullable, so each is updated only if it
                    // exists when this state arrives.
                    hostActivity.mImpPayPingPu?.let {
                        it.setPayChannelList(payListStatus.data.payChannelList)
                        it.setPayCoin(userCoin)
                    }

                    val payView: ImpNaPayViewXiFu? = hostActivity.impPayView
                    if (payView != null) {
                        payView.setPayChannelList(payListStatus.data.payChannelList)
                        payView.setPayCoin(userCoin)
                        // Paying is enabled only after a successful list load; the ERR branch
                        // below disables it again.
                        payView.setPayEnable(true)
                    }
                } else if (payListStatus is PayListStatus.ERR) {
                    // On error only impPayView is disabled; the stored URLs, the module manager
                    // list and mImpPayPingPu keep their earlier values.
                    val payView: ImpNaPayViewXiFu? = hostActivity.impPayView
                    if (payView != null) {
                        payView.setPayEnable(false)
                    }
                }
            }

            uiStateFlow.observeState(coroutineScope, lastValues, ImpUiState::payCoinStatus, action = PayCoinStatusHandler(hostActivity))

            uiStateFlow.observeState(coroutineScope, lastValues, ImpUiState::checkOrderStatus, action = CheckOrderStatusHandler(hostActivity))

            uiStateFlow.observeState(coroutineScope, lastValues, ImpUiState::lpcUrlStatus, action = LpcUrlStatusHandler(hostActivity))

            uiStateFlow.observeState(coroutineScope, lastValues, ImpUiState::pageJsonStatus, action = PageJsonStatusHandler(hostActivity))

            uiStateFlow.observeState(coroutineScope, lastValues, ImpUiState::netPayResultStatus, action = NetPayResultStatusHandler(hostActivity))

            uiStateFlow.observeState(coroutineScope, lastValues, ImpUiState::adxAdExchangeStatus, action = ImpNaActivityRegisterEvent20(hostActivity))
    }
}

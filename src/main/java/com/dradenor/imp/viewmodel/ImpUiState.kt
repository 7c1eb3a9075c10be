/*
 * Keeps UI state as one value with ten status fields, each starting at its INIT value.
 */
package com.dradenor.imp.viewmodel

import com.dradenor.base.ui.mvi.IUiState

/**
 * As a data class it compares by all fields, and one status can be changed with copy, which keeps
 * the other nine as they are.
 */
data class ImpUiState(
    val lastPcContent: LastPCStatus = LastPCStatus.INIT,
    val configStatus: ConfigStatus = ConfigStatus.INIT,
    val payListStatus: PayListStatus = PayListStatus.INIT,
    val submitOrderStatus: SubmitOrderStatus = SubmitOrderStatus.INIT,
    val payCoinStatus: PayCoinStatus = PayCoinStatus.INIT,
    val checkOrderStatus: CheckOrderStatus = CheckOrderStatus.INIT,
    val lpcUrlStatus: LpcUrlStatus = LpcUrlStatus.INIT,
    val pageJsonStatus: PageJsonStatus = PageJsonStatus.INIT,
    val netPayResultStatus: NetPayResultStatus = NetPayResultStatus.INIT,
    val adxAdExchangeStatus: AdxAdExchangeStatus = AdxAdExchangeStatus.INIT
) : IUiState

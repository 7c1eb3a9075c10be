/*
 * Sealed states for an ad-exchange request: initial, init error, no data, and three outcomes that
 * carry the AdxAdExchange2 payload.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetException
import com.dradenor.imp.models.AdxAdExchange2

sealed class AdxAdExchangeStatus {
    object INIT : AdxAdExchangeStatus()
    object NoData : AdxAdExchangeStatus()
    data class NoAdData(val adExchange2: AdxAdExchange2) : AdxAdExchangeStatus()
    data class NoValidData(val adExchange2: AdxAdExchange2) : AdxAdExchangeStatus()
    data class SUC(val adx: AdxAdExchange2) : AdxAdExchangeStatus()
    object InitERR : AdxAdExchangeStatus()
    /**
     * Its error may be null, so handlers cannot assume one is present.
     */
    data class ResponseERR(val err: NetException?) : AdxAdExchangeStatus()
}

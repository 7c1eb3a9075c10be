/*
 * Coin payment states: initial, succeeded with a Docoinpay, or failed with a NetException.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetException
import com.dradenor.imp.models.Docoinpay

sealed class PayCoinStatus {
    object INIT : PayCoinStatus()
    /**
     * Success and failure both carry payChannel.
     */
    data class SUC(val data: Docoinpay?, val payChannel: Long) : PayCoinStatus()
    data class ERR(val err: NetException?, val payChannel: Long) : PayCoinStatus()
}

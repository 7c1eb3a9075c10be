package com.dradenor.imp.viewmodel

import com.dradenor.imp.models.Info

/**
 * The pay channels of the page, or that they could not be had.
 */
sealed class PayListStatus {
    object INIT : PayListStatus()
    data class SUC(val data: Info) : PayListStatus()
    object ERR : PayListStatus()
}

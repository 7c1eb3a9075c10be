/*
 * Sealed load state for the last page: initial, loaded page, or error message.
 */
package com.dradenor.imp.viewmodel

import com.dradenor.imp.models.LastPage

sealed class LastPCStatus {
    object INIT : LastPCStatus()
    data class SUC(val data: LastPage) : LastPCStatus()
    data class ERR(val errStr: String) : LastPCStatus()
}

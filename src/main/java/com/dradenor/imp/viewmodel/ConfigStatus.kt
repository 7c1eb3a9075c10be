/*
 * Config states: initial, or success holding non-null NativeData; no error state exists.
 */
package com.dradenor.imp.viewmodel

import com.dradenor.imp.models.NativeData

sealed class ConfigStatus {
    object INIT:ConfigStatus()
    data class SUC(val data: NativeData):ConfigStatus()
}

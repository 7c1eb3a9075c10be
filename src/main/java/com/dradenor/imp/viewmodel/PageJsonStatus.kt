/*
 * States of a page JSON request: initial, succeeded with a nullable PageJson, or failed with a
 * NetException.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetException
import com.dradenor.imp.models.PageJson

sealed class PageJsonStatus {
    object INIT : PageJsonStatus()
    data class SUC(val data: PageJson?) : PageJsonStatus()
    data class ERR(val err: NetException?) : PageJsonStatus()
}

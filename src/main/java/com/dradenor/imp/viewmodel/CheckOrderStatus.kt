/*
 * Order-check states: initial, success with nullable Checkorder data, or error with a nullable
 * NetException.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetException
import com.dradenor.imp.models.Checkorder

//检查数据的状态 和结果
sealed class CheckOrderStatus {
    object INIT:CheckOrderStatus()
    data class SUC(val data: Checkorder?):CheckOrderStatus()
    data class ERR(val err:NetException?):CheckOrderStatus()
}

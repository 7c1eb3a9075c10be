/*
 * Groups extra order-submission values: payment channel, two path-type strings, a toastTime
 * defaulting to 0.5, and a nested NativeData.PageActionItem.
 */
package com.dradenor.imp.models

data class SubmitOrderExtraBean(
    var payChannel: Long = 0,
    var isPresent: Int = 0,
    var scPathType: String = "",
    var delayPathType: String = "",
    var toastTime: Double = 0.5,
    var pageActionItem: NativeData.PageActionItem = NativeData.PageActionItem(),
    var zkTsJw: Boolean = false
)

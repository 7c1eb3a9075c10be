/*
 * Immutable sample pairing a time point with a count; both default to zero.
 */
package com.dradenor.jump.viewmodel

data class PerStepData(
    val timePoint : Int = 0,//时间点，单位秒
    val num : Int = 0//单位秒内跳了多少次
)

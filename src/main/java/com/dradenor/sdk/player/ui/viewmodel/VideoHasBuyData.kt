package com.dradenor.sdk.player.ui.viewmodel

/**
 * @desc: 是否购买
 */
data class VideoHasBuyData(val hasBuy: Int)

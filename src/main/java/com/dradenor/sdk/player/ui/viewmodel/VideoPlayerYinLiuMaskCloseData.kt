/*
 * Holds one close flag posted through the view model's mask-close LiveData.
 */
package com.dradenor.sdk.player.ui.viewmodel

data class VideoPlayerYinLiuMaskCloseData(
    val close: Boolean
)

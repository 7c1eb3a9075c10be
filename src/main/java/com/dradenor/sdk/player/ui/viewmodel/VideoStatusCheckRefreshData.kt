/*
 * Holds one flag posted through the view model's status-check-refresh LiveData.
 */
package com.dradenor.sdk.player.ui.viewmodel

data class VideoStatusCheckRefreshData(
    val isCheckRefresh: Boolean
)

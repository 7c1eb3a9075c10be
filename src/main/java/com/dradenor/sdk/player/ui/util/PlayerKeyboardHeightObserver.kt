package com.dradenor.sdk.player.ui.util

/**
 * Callback interface to notify for keyboard height changes.
 */
interface PlayerKeyboardHeightObserver {
    /**
     *
     * 键盘高度变化时被回调
     */
    fun onKeyboardHeightChanged(height: Int, orientation: Int)
}

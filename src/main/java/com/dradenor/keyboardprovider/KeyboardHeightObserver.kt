package com.dradenor.keyboardprovider

/**
 * 键盘值最小依赖
 */
interface KeyboardHeightObserver {
    /**
     *  键盘高度改变时触发
     * @param height the current soft input window height
     * @param orientation Configuration.ORIENTATION_LANDSCAPE/Configuration.ORIENTATION_PORTRAIT 横屏/竖屏
     */
    fun onKeyboardHeightChanged(height: Int, orientation: Int)
}

package com.baidu.homework.activity.web.keyboard

/**
 * keyboardHeight is how far the visible frame bottom dropped from its first reading; zero when
 * closed.
 */
interface OnKeyboardHeightChangeListener {
    /**
     * 监听键盘高度变化
     *
     * @param keyboardHeight 键盘高度
     * @param orientation 屏幕方向
     */
    fun onHeightChanged(keyboardHeight: Int, orientation: Int)
}

/*
 * Receives a keyboard height and a Configuration orientation value.
 */
package com.syronix.lib_correct.util

interface KeyboardHeightObserver {
    fun onKeyboardHeightChanged(height: Int, orientation: Int)
}

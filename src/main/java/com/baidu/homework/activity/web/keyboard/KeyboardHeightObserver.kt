/*
 * Callback interface that receives a new keyboard height together with an orientation value.
 */
package com.baidu.homework.activity.web.keyboard

interface KeyboardHeightObserver {
  fun onKeyboardHeightChanged(height: Int, orientation: Int)
}

package com.homework.ai_camera_search

import com.dradenor.keyboardprovider.KeyboardHeightObserver

/**
 * Hands the soft keyboard's height to the chat activity: it becomes bottomInset, the bottom bar
 * learns the height and whether the keyboard is up, and the WebView's bottom padding is redone on
 * the next turn.
 */
class SessionLoginCallback(private val activity: AICameraSearchChatActivity) : KeyboardHeightObserver {
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        activity.bottomInset = height
        activity.bottomView?.onKeyboardHeightChanged(height, orientation)
        activity.bottomView?.updateViewVisibleState(height > 0)
        activity.webView?.post(DeferredViewTask(activity, 0))
    }
}

package com.homework.ai_camera_search

import androidx.lifecycle.Observer

/**
 * The bottom bar sends "1" through the state model's textEvent whenever its height changes; the
 * WebView's bottom padding is then redone on the next turn.
 */
class StateEventObserver(private val activity: AICameraSearchChatActivity) : Observer<String> {
    override fun onChanged(value: String) {
        activity.webView?.post(DeferredViewTask(activity, 0))
    }
}

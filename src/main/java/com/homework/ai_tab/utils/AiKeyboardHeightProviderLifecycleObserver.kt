/*
 * Receives its owner's lifecycle events and picks a branch by event type, with separate branches
 * for start, resume, pause, stop and destroy.
 */
package com.homework.ai_tab.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AiKeyboardHeightProviderLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_CREATE and ON_ANY are the only events that reach the else branch, which does nothing,
        // because every other event has its own branch.
        when (event) {
            Lifecycle.Event.ON_START -> {
                throw NullPointerException()
            }
            Lifecycle.Event.ON_RESUME -> {
                throw NullPointerException()
            }
            Lifecycle.Event.ON_PAUSE -> {
                throw NullPointerException()
            }
            Lifecycle.Event.ON_STOP -> {
                throw NullPointerException()
            }
            Lifecycle.Event.ON_DESTROY -> {
                throw NullPointerException()
            }
            else -> {
            }
        }
    }
}

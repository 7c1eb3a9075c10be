/*
 * Declares a callback that is passed an event name, which may be null, and its EventType.
 */
package com.dradenor.doraemon.tracker.listener

import com.dradenor.doraemon.common.constant.EventType

interface OnSendEventListener {

    fun onSendEvent(eventName: String?, eventType: EventType)
}

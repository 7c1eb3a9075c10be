/*
 * Routes events between templates and registered listeners. Outgoing events go to the listener
 * registered under the event id. Incoming messages that match the current template model's event
 * id are stored in the context and then trigger that model's actions. A listener's result is
 * written under the callback's msgTo key before the callback's actions run.
 */
package com.syronix.bridano.core.event

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.utils.StringUtils

class EventDispatcher(private val hkContext: HKContext) {

    private val handlers: MutableMap<String?, EventListener?> by lazy {
        LinkedHashMap<String?, EventListener?>()
    }

    fun registerHandler(eventName: String?, listener: EventListener?) {
        if (eventName.isNullOrEmpty()) {
            return
        }

        // The first registration for a name wins and later ones are ignored, so a stored null
        // listener makes every send for that name do nothing.
        if (!handlers.containsKey(eventName)) {
            handlers[eventName] = listener
        }
    }

    fun dispatchMessage(eventId: String?, msg: String?) {
        val model = hkContext.template?.model

        if (model?.eventId == null) {
            return
        }

        if (model.eventId != eventId) {
            return
        }

        val msgTo = model.msgTo
        if (!StringUtils.isEmpty(msgTo)) {
            // A message wrapped in braces, such as {"a":1}, is parsed as a JSON object; any other
            // message, such as ok, is stored as a JSON string.
            if (!msg.isNullOrEmpty() && msg.startsWith("{") && msg.endsWith("}")) {
                val json = hkContext.gson?.fromJson(msg, JsonObject::class.java)
                hkContext.putData(msgTo, json)
            } else {
                hkContext.putData(msgTo, JsonPrimitive(msg))
            }
        }

        // The model's actions run even when msgTo is empty and nothing was stored.
        model.actions.forEach { action ->
            action.execute()
        }
    }

    fun sendEvent(sendEvent: SendEventComponent, eventId: String?, data: JsonObject?) {
        return sendEventWithCallback(sendEvent, eventId, data, null)
    }

    fun sendEventWithCallback(
        sendEvent: SendEventComponent,
        eventId: String?,
        data: JsonObject?,
        callback: CallbackComponent?
    ) {
        val listener = handlers[eventId]
        if (listener == null) {
            return
        }

        if (callback == null) {
            listener.onEvent(data, null)
            return
        }

        listener.onEvent(data, object : EventListener.ResultCallback {
            override fun onResult(result: String?) {
                val msgTo = callback.msgTo
                if (!StringUtils.isEmpty(msgTo)) {
                    val json = hkContext.gson?.fromJson(result, JsonObject::class.java)
                    hkContext.putData(msgTo, json)
                }

                sendEvent.getChildActionList()
            }
        })

    }
}

package com.syronix.bridano.core.data

import com.google.gson.JsonElement
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A template's data, by key, with the listeners that redraw what shows it: putting a key tells
 * each listener registered for that key, and those registered for "" (every key).
 */
class DataPool2 {

    private val values = HashMap<String, JsonElement?>()
    private val listeners = CopyOnWriteArrayList<DataChangeListener>()

    fun put(key: String?, value: JsonElement?) {
        key ?: return
        synchronized(values) {
            values[key] = value
        }
        for (listener in listeners) {
            if (key == listener.getKey() || "" == listener.getKey()) {
                listener.onDataChanged(key)
            }
        }
    }

    fun get(key: String?): JsonElement? {
        synchronized(values) {
            return values[key ?: return null]
        }
    }

    fun addListener(listener: DataChangeListener?) {
        listener ?: return
        listeners.add(listener)
    }

    interface DataChangeListener {
        fun getKey(): String

        fun onDataChanged(key: String)
    }
}

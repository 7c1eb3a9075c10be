package com.syronix.bridano.core.data

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap

/**
 * The global properties of one access key, which templates read as "pool.<key>". Values are kept
 * as put; a read gives the value when it is of the asked type (a JSON type is parsed from a
 * stored string), else null.
 */
class DataPool private constructor() {

    private val values = ConcurrentHashMap<String, Any>()

    /**
     * A null value removes the key.
     */
    fun put(key: String?, value: Any?) {
        key ?: return
        if (value == null) {
            values.remove(key)
        } else {
            values[key] = value
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String?, cls: Class<T>): T? {
        val value = values[key ?: return null] ?: return null
        val type = (cls as Class<*>).kotlin.javaObjectType
        if (type.isInstance(value)) {
            return value as T
        }
        if (value is String && JsonElement::class.java.isAssignableFrom(type)) {
            val element = try {
                JsonParser.parseString(value)
            } catch (e: RuntimeException) {
                return null
            }
            return if (type.isInstance(element)) element as T else null
        }
        return null
    }

    companion object {
        private val pools = ConcurrentHashMap<String, DataPool>()

        @JvmStatic
        fun getInstance(accessKey: String?): DataPool {
            return pools.getOrPut(accessKey ?: "") { DataPool() }
        }
    }
}

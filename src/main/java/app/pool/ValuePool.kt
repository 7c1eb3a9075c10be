package app.pool

import java.util.concurrent.ConcurrentHashMap

/**
 * Global properties of one bridano data domain (an access key or template context name):
 * values put by key, read back by key and wanted type. "${pool.key}" paths read from here.
 */
class ValuePool private constructor() {
    private val values = ConcurrentHashMap<String, Any>()

    fun put(key: String?, value: Any?) {
        if (key == null) {
            return
        }
        if (value == null) {
            values.remove(key)
        } else {
            values[key] = value
        }
    }

    /**
     * The value under [key] when it is of [type] (a primitive type matches its boxed values);
     * null otherwise.
     */
    fun get(type: Class<*>?, key: String?): Any? {
        if (type == null || key == null) {
            return null
        }
        val value = values[key] ?: return null
        val boxed = if (type.isPrimitive) type.kotlin.javaObjectType else type
        return if (boxed.isInstance(value)) value else null
    }

    companion object {
        private val pools = ConcurrentHashMap<String, ValuePool>()

        @JvmStatic
        fun getInstance(name: String?): ValuePool {
            return pools.getOrPut(name ?: "") { ValuePool() }
        }
    }
}

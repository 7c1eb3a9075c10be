/*
 * Adds a suppressed exception through reflection. Throwable.addSuppressed(Throwable) is looked up
 * once, when SuppressedMethodHolder initializes, and addSuppressed does nothing if that lookup
 * found no method.
 */
package app.exceptions

import java.lang.reflect.Method

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            // Only public methods are searched, matched by name and a single Throwable parameter.
            val suppressedMethod = methods.firstOrNull {
                it.name == "addSuppressed" &&
                        it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            addSuppressedMethod = suppressedMethod
            methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}

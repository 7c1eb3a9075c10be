package app.reflect

import kotlin.jvm.internal.d
import app.model4.c_2

@Suppress("UNCHECKED_CAST")
val <T> c_2<T>.java: Class<T>
    @JvmName("getJavaClass")
    get() = (this as d).c() as Class<T>

/**
 * Primitive classes become their wrappers, so int gives Integer and void gives Void; other classes
 * come back unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun <T> c_2<T>.toBoxedJavaClass(): Class<T> {
    val clazz = (this as d).c() as Class<T>
    if (!clazz.isPrimitive) {
        return clazz
    }
    return when (clazz.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> clazz
    } as Class<T>
}

/*
 * Turns a KClass into its Java Class by reading the backing jClass; toBoxedJavaClass also swaps
 * primitive classes for their wrapper types.
 */
package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.java: Class<T>
    @JvmName("getJavaClass")
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.toBoxedJavaClass(): Class<T> {
    val clazz = (this as ClassBasedDeclarationContainer).jClass as Class<T>
    // Classes that are not primitive, such as arrays or wrapper types, come back unchanged.
    if (!clazz.isPrimitive) {
        return clazz
    }
    // Matched by the primitive's name, so int becomes java.lang.Integer and void becomes
    // java.lang.Void.
    return when (clazz.name) {
        "double" -> Double::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "void" -> Void::class.java
        "boolean" -> Boolean::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "short" -> Short::class.javaObjectType
        else -> clazz
    } as Class<T>
}

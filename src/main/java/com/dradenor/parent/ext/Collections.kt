/*
 * Walks lists by index from last to first, and converts between Kotlin and Android pair types.
 */
package com.dradenor.parent.ext

/**
 * 反向遍历，从尾部向头部遍历
 */
inline fun <T> List<T>.forEachReversed(f: (item: T) -> Unit) {
    // An empty list gives the range -1 downTo 0, so f never runs.
    for (idx in (size - 1) downTo 0) {
        f(this[idx])
    }
}

/**
 * 反向遍历，带index索引，从尾部向头部遍历
 */
inline fun <T> List<T>.forEachReversedWithIndex(f: (index: Int, item: T) -> Unit) {
    for (index in (size - 1) downTo 0) {
        f(index, this[index])
    }
}

/**
 * kotlin Pair 转为 Android Pair
 */
fun <F : Any?, S : Any?> Pair<F, S>.toAndroidPair(): android.util.Pair<F, S> {
    return android.util.Pair(first, second)
}

/**
 * android Pair 转为 kotlin Pair
 */
fun <F : Any?, S : Any?> android.util.Pair<F, S>.toKotlinPair(): Pair<F, S> {
    return Pair(first, second)
}

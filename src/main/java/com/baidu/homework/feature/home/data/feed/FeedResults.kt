@file:JvmName("FeedResults")

package com.baidu.homework.feature.home.data.feed

/**
 * Boxes and reads kotlin.Result for the Java callbacks that resume the feed's Result continuations
 * (Java can't name Result's own box and read methods).
 */
fun success(value: Any?): Any = Result.success(value)

fun failure(error: Throwable): Any = Result.failure<Any?>(error)

fun isFailure(result: Any?): Boolean = (result as Result<*>).isFailure

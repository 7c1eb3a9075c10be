/*
 * Callback that receives a Throwable, writable as a lambda.
 */
package com.syronix.lib_correct.util

fun interface FunctionError {
    fun call(error: Throwable)
}

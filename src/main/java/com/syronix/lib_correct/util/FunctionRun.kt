/*
 * Parameterless action whose call may throw any Throwable.
 */
package com.syronix.lib_correct.util

fun interface FunctionRun {
    @Throws(Throwable::class)
    fun call()
}

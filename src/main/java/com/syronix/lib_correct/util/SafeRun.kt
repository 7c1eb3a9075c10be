/*
 * Runs a block and swallows any failure: it prints the stack trace and passes the failure to an
 * optional error callback. Overloads take either FunctionRun and FunctionError objects or Kotlin
 * lambdas.
 */
package com.syronix.lib_correct.util

object SafeRun {

    fun call(function: FunctionRun, error: FunctionError?) {
        try {
            function.call()
        } catch (e: Exception) {
            e.printStackTrace()
            error?.call(e)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            error?.call(throwable)
        }
    }

    fun call(function: () -> Unit, error: ((t: Throwable) -> Unit)?) {
        try {
            function()
        } catch (e: Exception) {
            e.printStackTrace()
            error?.invoke(e)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            error?.invoke(throwable)
        }
    }

    fun call(function: FunctionRun) {
        call(function, null)
    }

    fun call(function: () -> Unit) {
        call(function, null)
    }

}

/*
 * Callback taking two ints, present and loading; usable as a lambda.
 */
package com.syronix.lib_correct.util

fun interface PairCallback {
    fun onPairReceived(present: Int, loading: Int)
}

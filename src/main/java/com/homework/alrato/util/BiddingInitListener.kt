package com.homework.alrato.util

/**
 * Told when an ad network's SDK has started, or why it could not.
 */
interface BiddingInitListener {
    fun success()

    fun fail(code: Int, msg: String)
}

package com.homework.alrato.util

import android.os.SystemClock

/** Lets an action pass at most once per interval (ms); an interval of 0 lets every call pass. */
class IntervalThrottle(private val intervalMs: Long) {

    private var lastPass = 0L

    @Synchronized
    fun tryAcquire(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (intervalMs > 0 && lastPass != 0L && now - lastPass < intervalMs) {
            return false
        }
        lastPass = now
        return true
    }
}

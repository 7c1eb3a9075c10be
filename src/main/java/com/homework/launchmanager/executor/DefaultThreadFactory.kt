/*
 * Hands out threads named from a per-factory counter, each placed in the thread group of the
 * thread that constructed the factory.
 */
package com.homework.launchmanager.executor

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class DefaultThreadFactory : ThreadFactory {
    private val poolNumber = AtomicInteger(1)
    var group: ThreadGroup
    private val threadNumber = AtomicInteger(1)
    private val namePrefix: String

    init {
        group = Thread.currentThread().threadGroup
        namePrefix = "TaskDispatcherPool-" + poolNumber.getAndIncrement() + "-Thread-"
    }

    override fun newThread(r: Runnable): Thread {
        // A stack size of 0 leaves the size to the platform default.
        val t = Thread(group, r,
            namePrefix + threadNumber.getAndIncrement(),
            0)
        return t
    }
}

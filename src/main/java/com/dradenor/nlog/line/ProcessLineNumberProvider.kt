/*
 * Issues increasing line numbers that continue across restarts, seeding an atomic counter from
 * storage.
 */
package com.dradenor.nlog.line

import java.util.concurrent.atomic.AtomicLong

class ProcessLineNumberProvider(private val storageProvider: ProcessLineNumStorageProvider) {

    private var mLastUnusedLineNum: AtomicLong

    init {
        mLastUnusedLineNum = AtomicLong(storageProvider.readLastUnusedLineNumToSp())
    }

    /**
     * 取一个行号并更新下一个可用行号
     *
     * @return 行号
     */
    @Synchronized
    fun useNumber(): Long {
        val use = mLastUnusedLineNum.getAndIncrement()
        // Stores the next unused number, so issuing 5 saves 6 and a reload resumes at 6.
        storageProvider.saveLastUnusedLineNumToSp(use + 1)
        return use
    }

}

/*
 * Counts the timer up. The record is beaten when the count exceeds a nonzero record; totalCount is
 * ignored. For example, record 100 and count 101 give true.
 */
package com.dradenor.jump.strategy

class FreeModeStrategy : BaseStrategy() {

    override fun calculateTime() = runningTime.incrementAndGet()

    override fun calculateCount(count: Int): Int {
        currentCount.set(count)
        return currentCount.get()
    }

    override fun refreshRecord(totalCount: Int): Boolean =
        if (record == 0) {
            false
        } else if (currentCount.get() > record) {
            true
        } else {
            false
        }
}

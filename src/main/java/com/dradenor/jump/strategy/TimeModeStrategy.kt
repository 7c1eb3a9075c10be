/*
 * Counts the timer down from the initData value. The record is beaten when the count exceeds a
 * nonzero record; totalCount is ignored.
 */
package com.dradenor.jump.strategy

class TimeModeStrategy : BaseStrategy() {

    override fun calculateTime() = runningTime.decrementAndGet()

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

/*
 * Counts the timer up by one on each calculateTime call. The record is beaten only when the count
 * equals totalCount in less time than the record. For example, with record 60, reaching the total
 * at time 45 gives true.
 */
package com.dradenor.jump.strategy

class CountModeStrategy : BaseStrategy() {

    override fun calculateTime(): Int {
        return runningTime.incrementAndGet()
    }

    override fun calculateCount(count: Int): Int {
        currentCount.set(count)
        return currentCount.get()
    }

    override fun refreshRecord(totalCount: Int): Boolean =
        if (currentCount.get() != totalCount) {
            false
        } else if (runningTime.get() < record) {
            true
        } else {
            false
        }

}

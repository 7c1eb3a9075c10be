/*
 * Holds the state shared by the mode strategies: an atomic timer and counter, plus the stored
 * record, which initData and setNetRecord seed before counting starts. Subclasses decide how the
 * timer moves and when the record is beaten.
 */
package com.dradenor.jump.strategy

import java.util.concurrent.atomic.AtomicInteger

abstract class BaseStrategy {
    var record = 0

    abstract fun calculateTime(): Int

    abstract fun calculateCount(count: Int): Int

    abstract fun refreshRecord(totalCount: Int): Boolean

    //计时
    val runningTime = AtomicInteger(0)

    //计数
    val currentCount = AtomicInteger(0)

    /*
     时间默认值
     */
    public fun initData(time: Int) {
        runningTime.set(time)
    }

    /*
    设置上次记录
     */
    public fun setNetRecord(netRecord: Int) {
        record = netRecord
    }
}

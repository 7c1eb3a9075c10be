/*
 * Holds a single process-wide bounded queue of use-time records. Each record has an event name,
 * optional extra data and a start time, and flushUseTimeData removes records from it.
 */
package com.baidu.homework.common.utils

import java.util.concurrent.ArrayBlockingQueue

class UseTimeQueueHolder {
    companion object {
        @Volatile
        private var instance: UseTimeQueueHolder? = null

        /**
         * Double-checked locking on the volatile field creates only one instance, even when
         * callers race.
         */
        fun getInstance(): UseTimeQueueHolder {
            if (instance == null) {
                synchronized(UseTimeQueueHolder::class) {
                    if (instance == null) {
                        instance = UseTimeQueueHolder()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Holds at most 5 records; offer returns false and add throws once it is full.
     */
    private val queue = ArrayBlockingQueue<ZybUseTimeData>(5)

    fun getQueue(): ArrayBlockingQueue<ZybUseTimeData> {
        return queue
    }

    data class ZybUseTimeData(
        val eventName: String?, val extData: String?, val startTime: Long
    )
}

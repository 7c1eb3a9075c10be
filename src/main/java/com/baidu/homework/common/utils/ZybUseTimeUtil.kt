/*
 * Lazily creates one shared instance that owns a small queue of pending timing records.
 */
package com.baidu.homework.common.utils

import java.util.concurrent.ArrayBlockingQueue

class ZybUseTimeUtil {

    /**
     * Holds at most five records at once.
     */
    var zybUseTimeQueues: ArrayBlockingQueue<ZybUseTimeData> = ArrayBlockingQueue<ZybUseTimeData>(5)

    data class ZybUseTimeData(var eventName: String?, var extData: String?, var startTime: Long)

    companion object {
        @Volatile
        private var instance: ZybUseTimeUtil? = null

        // The lock is taken only while no instance exists yet, then checked again inside.
        fun getInstance() = instance ?: synchronized(ZybUseTimeUtil::class) {
            instance ?: ZybUseTimeUtil().also { instance = it }
        }
    }
}

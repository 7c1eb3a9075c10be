/*
 * On a background task, removes at most one record from the shared use-time queue, measures the
 * time from its start to now, and logs the event through StatsManager. The log carries startTime,
 * endTime, useTime and the key/value pairs parsed from the record's extData. A removed record is
 * dropped without logging if its name is empty, or if its start time or duration is not positive.
 */
package com.baidu.homework.common.utils

import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.task.AsyncRunner
import com.baidu.homework.common.task.Task
import com.google.gson.reflect.TypeToken
import com.syronix.util.GsonUtils2

/**
 * The anonymous TypeToken subclass keeps the Map<String, String> generic type available to Gson at
 * runtime.
 */
private class UseTimeDataTypeToken : TypeToken<Map<String, String>>()

fun flushUseTimeData() {
    AsyncRunner.execute(object : Task() {
        override fun work() {
            // Another thread may empty the queue between the size check and poll, in which case
            // poll returns null and the null check skips the record.
            if (UseTimeQueueHolder.getInstance().getQueue().size > 0) {
                val useTimeData = UseTimeQueueHolder.getInstance().getQueue().poll()
                if (useTimeData != null) {
                    val eventName = useTimeData.eventName
                    val startTime = useTimeData.startTime
                    val endTime = System.currentTimeMillis()
                    // For example, startTime 1000 and current time 1500 give useTime 500.
                    val useTime = endTime - startTime
                    val extData = useTimeData.extData
                    if (!eventName.isNullOrEmpty() && (startTime > 0) && (useTime > 0)) {
                        // Any parse, cast or logging failure is swallowed, so the record is lost
                        // without logging.
                        try {
                            var extDataValue = GsonUtils2.fromJson3<Any?>(extData, UseTimeDataTypeToken().type)
                            // Anything that is not a map, such as null for missing extData, adds
                            // no extra arguments.
                            if(extDataValue !is Map<*,*>){
                               extDataValue = null
                            }
                            val extArg = arrayListOf<String>()
                            when (extDataValue) {
                                is Map<*, *> -> {
                                    // Entries are flattened as key, value, key, value. A
                                    // non-string key or value throws ClassCastException, and the
                                    // catch below drops the whole record.
                                    for ((key, value) in extDataValue) {
                                        extArg.add(key as String)
                                        extArg.add((value as String))
                                    }
                                }

                                else -> {
                                }

                            }
                            StatsManager.logParamsEvent(
                                eventName,
                                "startTime",
                                startTime.toString(),
                                "endTime",
                                endTime.toString(),
                                "useTime",
                                useTime.toString(),
                                *extArg.toTypedArray()
                            )
                        } catch (e: Throwable) {
                        }
                    }
                }
            }
        }
    })
}

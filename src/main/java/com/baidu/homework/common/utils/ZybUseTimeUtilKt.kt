/*
 * Takes one timing record off the shared queue in a background task and logs it as a statistics
 * event. The event carries its start, end and elapsed times plus extra key-value pairs parsed from
 * a JSON object. Each call handles at most one record, and records with no name, a non-positive
 * start or a non-positive duration are dropped.
 */
@file:JvmName("ZybUseTimeUtilKt")

package com.baidu.homework.common.utils

import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.task.Task2
import com.baidu.homework.common.task.TaskExecutor
import com.google.gson.reflect.TypeToken
import com.homework.take.paper.util.JsonUtils
import java.lang.reflect.Type

fun statisUseTime() {
    TaskExecutor.execute(object : Task2() {
        override fun work() {
            if (ZybUseTimeUtil.getInstance().zybUseTimeQueues.size > 0) {
                // poll removes the head, so a record is consumed even when the checks below reject
                // it.
                ZybUseTimeUtil.getInstance().zybUseTimeQueues.poll()?.let {
                    val mEventName = it.eventName
                    val mStartTime = it.startTime
                    var mEndTime = System.currentTimeMillis()
                    val mUseTime = mEndTime - mStartTime
                    val mEext = it.extData

                    if (mEventName.isNullOrEmpty() || mStartTime <=0 || mUseTime <=0 ) {
                        return
                    }

                    try{
                        val map: Type = object : TypeToken<Map<String, String>>() {}.type
                        // A parse or logging failure is swallowed by the empty catch, and the
                        // event is skipped.
                        val hashMap = JsonUtils.fromJson<Map<String, String>>(mEext, map)

                        var eextList = arrayListOf<String>()
                        hashMap?.let {
                            for (entry in it.entries) {
                                eextList.add(entry.key);
                                eextList.add(entry.value)
                            }
                        }
                        // The timing pairs come first, then the extra pairs, as alternating key
                        // and value strings. For example, a start of 1000 and a current time of
                        // 1250 give useTime "250".
                        val eext2 = arrayOf("startTime", mStartTime.toString(), "endTime", mEndTime.toString(), "useTime", mUseTime.toString())
                        StatisticsLogger.logEvent(mEventName, *(eext2 + eextList))
                    }catch (t: Throwable) {
                    }
                }
            }
        }
    })
}

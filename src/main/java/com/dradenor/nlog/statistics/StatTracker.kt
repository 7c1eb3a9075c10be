/*
 * Collects counters, timings and arbitrary values for one named event and reports them as a flat
 * key/value string list through Statistics.onNlogStatEvent. getTracker hands out one cached
 * instance per event name, so every caller naming the same event shares its data until send or
 * clear empties it. A timing starts by storing a SystemClock.elapsedRealtime stamp under its key
 * and ends by replacing it with the elapsed milliseconds. durationEnd then moves that span into a
 * separate map where repeated spans add up. Every access locks on the StatTracker class object, so
 * all trackers share one lock.
 */
package com.dradenor.nlog.statistics

import android.os.SystemClock
import androidx.collection.SimpleArrayMap

class StatTracker private constructor(private val event: String) {

    /**
     * Counts (Int), start stamps and spans (Long) and put values share this key space. count casts
     * to Int and timeEnd casts to Long, so each key must keep one kind of value.
     */
    private val kvMap = SimpleArrayMap<String, Any>()
    /**
     * Created by durationEnd and set back to null by clear. It holds summed spans in milliseconds.
     */
    private var durationMap: SimpleArrayMap<String, Long>? = null
    private var startTime: Long = 0

    /**
     * 设置开始时间
     */
    fun setStartTime(): StatTracker {
        this.startTime = SystemClock.elapsedRealtime()
        return this
    }

    /**
     * 统计某个操作耗时多久
     */
    fun countActionTime(actionName: String): StatTracker {
        // Integer division truncates to whole seconds, so 2,500 ms after setStartTime is stored as
        // 2.
        put(actionName, (SystemClock.elapsedRealtime() - startTime) / 1000)
        return this
    }

    /**
     * 记录某个key的发生次数
     */
    fun count(key: String): StatTracker {
        return count(key, 1)
    }

    /**
     * 记录某个key的发生次数 增加指定的次数
     */
    fun count(key: String, increment: Int): StatTracker {
        synchronized(StatTracker::class.java) {
            if (kvMap.containsKey(key)) {
                // The stored value must be an Int. A key last set by timeBegin, or by put with
                // another type, fails this cast.
                val value = kvMap[key] as Int
                kvMap.put(key, value + increment)
            } else {
                kvMap.put(key, increment)
            }
        }

        return this
    }

    /**
     * 记录某个key的耗时， 开始记录
     */
    fun timeBegin(key: String): StatTracker {
        synchronized(StatTracker::class.java) { kvMap.put(key, SystemClock.elapsedRealtime()) }
        return this
    }

    /**
     * 记录某个key的耗时，结束记录, 最终数值是从timeBegin到timeEnd的时间差
     */
    fun timeEnd(key: String): StatTracker {
        synchronized(StatTracker::class.java) {
            if (kvMap.containsKey(key)) {
                val end = SystemClock.elapsedRealtime()
                // Replaces the start stamp with the span: a begin at 10,000 and an end at 10,450
                // stores 450.
                kvMap.put(key, end - (kvMap[key] as Long))
            } else {
                kvMap.remove(key)
            }
        }
        return this
    }

    /**
     * 记录某个key的Duration
     */
    fun durationBegin(key: String): StatTracker {
        return timeBegin(key)
    }

    /**
     * 记录某个key耗时，结束记录
     * 最终数值是从timeBegin到timeEnd的时间差累计产生的结果
     */
    fun durationEnd(key: String): StatTracker = apply {
        // First turns the key's stamp into a span. The span is then added to durationMap, so spans
        // of 300 and 200 give 500, and is removed from kvMap so send reports it only once.
        timeEnd(key)
        synchronized(StatTracker::class.java) {
            if (durationMap == null) {
                durationMap = SimpleArrayMap()
            }
            if (kvMap.containsKey(key) && durationMap!!.containsKey(key)) {
                val value = durationMap!![key]
                if (value != null) {
                    durationMap!!.put(key, value + kvMap[key] as Long)
                } else {
                    durationMap!!.put(key, kvMap[key] as Long)
                }
            } else if (kvMap.containsKey(key)) {
                durationMap!!.put(key, kvMap[key] as Long)
            }
        }

        synchronized(StatTracker::class.java) {
            kvMap.remove(key)
        }
    }

    /**
     * 自定义写入
     */
    fun put(key: String, value: Any): StatTracker {
        synchronized(StatTracker::class.java) { kvMap.put(key, value) }
        return this
    }

    /**
     * 发送统计事件
     */
    fun send() {
        synchronized(StatTracker::class.java) {
            // return@synchronized leaves only the lock block, so clear below still runs.
            if (kvMap.isEmpty() && (durationMap == null || durationMap!!.isEmpty())) {
                return@synchronized
            }

            // Two slots per entry: one for the key and one for its value's string.
            val capacity = kvMap.size() * 2 + if (durationMap == null) 0 else durationMap!!.size() * 2
            val params = arrayOfNulls<String>(capacity)

            var index = 0
            // Pairs are written from the last index down, with kvMap pairs before durationMap
            // pairs.
            for (i in kvMap.size() - 1 downTo 0) {
                val key = kvMap.keyAt(i)
                params[index++] = key
                params[index++] = kvMap[key].toString()
            }
            durationMap?.let {
                for (i in it.size() - 1 downTo 0) {
                    val key = it.keyAt(i)
                    params[index++] = key
                    val value = it.get(key)
                    params[index++] = value.toString()
                }
            }

            Statistics.onNlogStatEvent(event, *params)
        }

        clear()
    }

    /**
     * 清空所有数据
     */
    fun clear() {
        synchronized(StatTracker::class.java) {
            kvMap.clear()
            durationMap?.let {
                it.clear()
                durationMap = null
            }
        }

    }

    companion object {

        /**
         * One tracker per event name is kept for the life of the process and is never evicted.
         */
        private val trackerCache = SimpleArrayMap<String, StatTracker>()

        @JvmStatic
        fun getTracker(event: String): StatTracker {
            synchronized(StatTracker::class.java) {
                if(trackerCache.containsKey(event)) {
                    return trackerCache[event] as StatTracker;
                } else {
                    val statTracker = StatTracker(event)
                    trackerCache.put(event, statTracker)
                    return statTracker
                }
            }
        }
    }

}

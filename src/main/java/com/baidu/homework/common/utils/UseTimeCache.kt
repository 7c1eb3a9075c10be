/*
 * Keeps a process-wide singleton holding a bounded queue of up to five UseTimeData records, each
 * carrying an event name, extra data and a start time. getInstance creates the singleton lazily
 * with double-checked locking. UseTimeData compares by value over its three fields, so queue
 * operations that test elements, such as remove or contains, match records by content.
 */
package com.baidu.homework.common.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.ArrayBlockingQueue

/**
 * 缓存最多 5 条使用时长记录的单例
 */
class UseTimeCache private constructor() {
    /**
     * The capacity of 5 is fixed: offer returns false when the queue is full, add throws, and put
     * blocks.
     */
    val queue = ArrayBlockingQueue<UseTimeData>(5)

    class UseTimeData {
        var eventName:String?=null
        var extData:String?=null
        var startTime:Long = 0

        override fun toString(): String {
            return "ZybUseTimeData(eventName=$eventName, extData=$extData, startTime=$startTime)"
        }

        // Two records are equal only when eventName, extData and startTime all match, with two
        // nulls counting as equal.
        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 21560, arrayOf<Class<*>?>(Any::class.java), Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
            if (this === other) return true
            if (other !is UseTimeData) return false
            if (eventName != other.eventName) return false
            if (extData != other.extData) return false
            if (startTime != other.startTime) return false
            return true
        }

        // Combines the same three fields as equals, keeping it consistent with equals. Example:
        // with both strings null, the result is 31 * (31 * 0 + 0) + startTime.hashCode(), so
        // startTime 5 gives 5.
        override fun hashCode(): Int {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21559, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            var result = eventName?.hashCode() ?: 0
            result = 31 * result + (extData?.hashCode() ?: 0)
            result = 31 * result + startTime.hashCode()
            return result
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Volatile ensures that a thread seeing a non-null instance also sees it fully
         * constructed.
         */
        @Volatile
        private var instance:UseTimeCache?=null
        fun getInstance():UseTimeCache{
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21556, arrayOf<Class<*>?>(), UseTimeCache::class.java)
            if (result.isSupported) {
                return result.result as UseTimeCache
            }

            // The outer check skips the lock once the instance exists. The inner check stops two
            // threads that both passed the outer one from each creating an instance.
            if (instance == null) {
                synchronized(UseTimeCache::class) {
                    if (instance == null) {
                        instance=UseTimeCache()
                    }
                }
            }

            return instance!!
        }
    }
}

/*
 * Throttles queries for running app processes through a shared singleton. Each overload fetches a
 * fresh list only when none has been requested yet or more than 15 minutes of elapsed realtime
 * have passed, and otherwise serves a copy of the last stored list. Both overloads share one
 * timestamp and one cache, so a fetch through either one holds back the other.
 */
package com.dradenor.privacy

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.os.SystemClock
import android.util.Log
import com.baidu.homework.common.utils.DebugLogger

class ActivityManagerHook {
    @Volatile
    private var lastRequestTime: Long = 0

    private var infos: List<RunningAppProcessInfo>? = null

    /**
     * Returns a new ArrayList so callers can't change the cached list. A null cache gives an empty
     * list, so neither overload ever returns null.
     */
    private fun convertResult(): List<RunningAppProcessInfo> {
        val list = infos
        return if (list != null) ArrayList(list) else emptyList()
    }

    fun getCurrentTickStub(): Long {
        return SystemClock.elapsedRealtime()
    }

    // The process list is queried at most once every 15 minutes; otherwise the cached copy is returned.
    @Synchronized
    fun getRunningAppProcesses(block: () -> List<RunningAppProcessInfo>): List<RunningAppProcessInfo>? {
        val currentTick = getCurrentTickStub()
        // Example: with the last request at 1,000,000 ms, a call at 1,900,000 has a gap of exactly
        // 900,000, which is not more than the limit, so the cache is served. A call at 1,900,001
        // fetches again.
        val list: List<RunningAppProcessInfo> = if (lastRequestTime == 0L || currentTick - lastRequestTime > 15 * 60 * 1000) {
            // The time is set before the fetch, so a failed call still stores an empty list, and
            // that list is served for the next 15 minutes.
            lastRequestTime = currentTick
            try {
                block()
            } catch (e: Exception) {
                Log.e("ActivityManagerProxy", "getRunningAppProcesses failed: ${e.message}")
                emptyList()
            }
        } else {
            DebugLogger.log(
                "ActivityManagerProxy",
                "getRunningAppProcesses: return cached result: ${currentTick - lastRequestTime}"
            )
            return convertResult()
        }
        infos = list
        return convertResult()
    }

    fun getRunningAppProcessesStub(activityManager: ActivityManager): List<RunningAppProcessInfo>? {
        return activityManager.runningAppProcesses
    }

    @Synchronized
    fun getRunningAppProcesses(
        activityManager: ActivityManager
    ): List<RunningAppProcessInfo>? {
        val currentTick = getCurrentTickStub()
        // A null from the platform is stored as is and comes back as an empty list.
        val list: List<RunningAppProcessInfo>? = if (lastRequestTime == 0L || currentTick - lastRequestTime > 15 * 60 * 1000) {
            lastRequestTime = currentTick
            try {
                getRunningAppProcessesStub(activityManager)
            } catch (e: Exception) {
                emptyList()
            }
        } else {
            return convertResult()
        }
        infos = list
        return convertResult()
    }

    companion object {
        const val TAG = "ActivityManagerProxy"

        private val instance = ActivityManagerHook()
        fun getInstance(): ActivityManagerHook {
            return instance
        }
    }
}

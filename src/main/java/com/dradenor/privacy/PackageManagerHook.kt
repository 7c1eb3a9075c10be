/*
 * Caches PackageManager lookups of package info and application info by flags and package name,
 * using a shared singleton. Each lookup checks its own map and serves an entry that is 10 seconds
 * old or less by elapsed realtime; an older entry is dropped. On a miss it queries the platform,
 * evicts the oldest entry when the map already holds 100, and stores the result with its time. A
 * NameNotFoundException is stored as well, so repeated lookups of a missing package rethrow it
 * without querying again.
 */
package com.dradenor.privacy

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.SystemClock

class PackageManagerHook {
    /**
     * Each value pairs the lookup outcome with the elapsed-realtime tick at which it was fetched.
     */
    private var infoMap = mutableMapOf<String, Pair<Result<PackageInfo>, Long>>()
    private var applicationInfoMap = mutableMapOf<String, Pair<Result<ApplicationInfo>, Long>>()

    @Throws(PackageManager.NameNotFoundException::class)
    private fun getApplicationInfoImpl(
        packageManager: PackageManager,
        packageName: String,
        flags: Int
    ): ApplicationInfo {
        return packageManager.getApplicationInfo(packageName, flags)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private fun getPackageInfoImpl(
        packageManager: PackageManager,
        packageName: String,
        flags: Int
    ): PackageInfo {
        return packageManager.getPackageInfo(packageName, flags)
    }

    /**
     * Flags 0 and package a.b give the key 0_a.b, so the same package under different flags is
     * cached separately.
     */
    private fun getQueryKey(packageName: String, flags: Int) = "${flags}_$packageName"

    // Results (including lookup failures) are cached for 10 seconds; at 100 entries the oldest is evicted.
    @Synchronized
    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo(
        packageManager: PackageManager,
        packageName: String,
        flags: Int
    ): ApplicationInfo {
        val currentTick = getCurrentTickStub()
        val queryKey = getQueryKey(packageName, flags)
        applicationInfoMap[queryKey]?.run {
            // An entry stored at 5,000 ms is served up to 15,000 and replaced from 15,001 on.
            if (currentTick - second <= 10_000) {
                return first.getOrThrow()
            } else {
                applicationInfoMap.remove(queryKey)
            }
        }
        // Only NameNotFoundException is caught and cached; any other exception propagates, and
        // nothing is stored.
        val info = try {
            Result.success(getApplicationInfoImpl(packageManager, packageName, flags))
        } catch (e: PackageManager.NameNotFoundException) {
            Result.failure(e)
        }
        // Eviction runs before the insert. The new key is never already present here, because a
        // fresh hit has returned and a stale one was removed, so the map stays at 100 entries or
        // fewer.
        if (applicationInfoMap.size >= 100) {
            applicationInfoMap.minByOrNull { (_, pair) ->
                pair.second
            }?.run {
                applicationInfoMap.remove(key)
            }
        }
        applicationInfoMap[queryKey] = Pair(info, currentTick)
        return info.getOrThrow()
    }

    fun getCurrentTickStub(): Long {
        return SystemClock.elapsedRealtime()
    }

    @Synchronized
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(
        packageManager: PackageManager,
        packageName: String,
        flags: Int
    ): PackageInfo {
        val currentTick = getCurrentTickStub()
        val queryKey = getQueryKey(packageName, flags)
        infoMap[queryKey]?.run {
            if (currentTick - second <= 10_000) {
                return first.getOrThrow()
            } else {
                infoMap.remove(queryKey)
            }
        }
        val info = try {
            Result.success(getPackageInfoImpl(packageManager, packageName, flags))
        } catch (e: PackageManager.NameNotFoundException) {
            Result.failure(e)
        }
        if (infoMap.size >= 100) {
            infoMap.minByOrNull { (_, pair) ->
                pair.second
            }?.run {
                infoMap.remove(key)
            }
        }
        infoMap[queryKey] = Pair(info, currentTick)
        return info.getOrThrow()
    }

    companion object {
        private val instance = PackageManagerHook()
        fun getInstance(): PackageManagerHook {
            return instance
        }
    }
}

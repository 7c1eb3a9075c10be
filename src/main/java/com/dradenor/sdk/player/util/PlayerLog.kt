/*
 * Gates error logging behind a flag: isDebug starts from VideoViewGlobalConfig.isEnableLog,
 * setDebug can replace it at runtime, and both e overloads check it before writing to logcat.
 */
package com.dradenor.sdk.player.util

import android.util.Log
import com.dradenor.sdk.player.base.videoview.VideoViewGlobalConfig

// Only e() writes to logcat; the other levels are no-ops.
object PlayerLog {
    /**
     * Copied once when the object is first initialized; after that only setDebug changes it.
     */
    private var isDebug = VideoViewGlobalConfig.isEnableLog
    private const val TAG = "ZybPlayer"

    @JvmStatic
    fun setDebug(isDebug: Boolean) {
        this.isDebug = isDebug
    }

    @JvmStatic
    fun d(msg: String?) {
    }

    @JvmStatic
    fun i(msg: String?) {
    }

    @JvmStatic
    fun w(msg: String?) {
    }

    @JvmStatic
    fun e(msg: String?) {
        if (isDebug) {
            // A null message is written as an empty string.
            Log.e(TAG, msg ?: "")
        }
    }

    @JvmStatic
    fun d(tag: String, msg: String?) {
    }

    @JvmStatic
    fun i(tag: String, msg: String?) {
    }

    @JvmStatic
    fun w(tag: String, msg: String?) {
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        if (isDebug) {
            Log.e(tag, msg ?: "")
        }
    }
}

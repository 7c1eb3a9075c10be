package com.zhihu.matisse.community.helper

import android.util.Log

/**
 * 对 log 的封装，debug 与 info 级别不输出
 */
internal object CommunityLog {
    const val TAG = "CommunityGallery"

    /**
     * The body is empty, so debug messages are dropped; only e writes to Logcat.
     */
    fun d(msg: String) {
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun i(msg: String) {
    }

}

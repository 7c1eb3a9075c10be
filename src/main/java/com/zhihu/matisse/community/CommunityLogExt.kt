package com.zhihu.matisse.community

import android.util.Log

/**
 * Writes the receiver to Logcat at info level under tag.
 */
internal fun String.logi(tag: String) {
    Log.i(tag, this)
}

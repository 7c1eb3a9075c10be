/*
 * Shares a main-looper Handler and the main thread for code holding no view.
 */
package com.dradenor.parent.ext

import android.os.Handler
import android.os.Looper

/**
 * 通用context 用于非View持有地
 */
object ContextHelper {

    val handler: Handler = Handler(Looper.getMainLooper())
    val mainThread: Thread = Looper.getMainLooper().thread
}

/*
 * Owns one background HandlerThread and a Handler bound to its looper, so initAIThread must run
 * before checkMsgHandler is usable; quitHandlerThread drops pending work and clears both
 * references.
 */
package com.dradenor.camera.util

import android.os.Handler
import android.os.HandlerThread

class SearchAIHandlerThread {

    private var handlerThread: HandlerThread? = null
    var checkMsgHandler: Handler? = null

    fun initAIThread(name: String) {
        handlerThread = HandlerThread(name)
        handlerThread!!.start()
        checkMsgHandler = Handler(handlerThread!!.looper)
    }

    fun quitHandlerThread() {
        // Pending messages are removed before quitting so nothing still queued runs afterwards.
        checkMsgHandler?.removeCallbacksAndMessages(null)
        try {
            handlerThread?.quitSafely()
            handlerThread = null
            checkMsgHandler = null
        } catch (e: Exception) {
        }
    }
}

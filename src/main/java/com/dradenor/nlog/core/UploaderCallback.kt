/*
 * Relays upload start and finish events to one registered UploadCallback on the main thread, and
 * drops any event that arrives before setUploadCallback runs.
 */
package com.dradenor.nlog.core

import android.app.Application
import android.os.Handler
import app.stat2.UploadCallback

object UploaderCallback {

    private var mMainHandler: Handler? = null
    private var mUploadCallback: UploadCallback? = null

    internal fun onUploadStart(url: String, md5: String) {
        mMainHandler?.post {
            mUploadCallback?.onStart()
        }
    }

    internal fun onUploadFinished(url: String, md5: String, isSucc: Boolean) {
        mMainHandler?.post {
            mUploadCallback?.onFinish()
        }
    }

    fun setUploadCallback(appContext: Application, callback: UploadCallback?) {
        // Each call replaces both the handler and the callback, and passing a null callback stops
        // delivery.
        this.mMainHandler = Handler(appContext.mainLooper)
        this.mUploadCallback = callback
    }

}

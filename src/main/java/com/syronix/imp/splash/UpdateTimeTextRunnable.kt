/*
 * Polls on the given handler every 300 ms until the two-second countdown, measured from mStartTime
 * on the elapsedRealtime clock, has run out. It then signals the end once, through
 * countEndListener if set, otherwise the close listener.
 */
package com.syronix.imp.splash

import android.os.Handler
import android.os.SystemClock
import android.widget.TextView

class UpdateTimeTextRunnable @JvmOverloads constructor(
    private val mTimeText: TextView?,
    private val mStartTime: Long,
    private val mHandler: Handler,
    private val mCloseListener: SplashCloseListener?,
    private val countEndListener: (() -> Unit)? = null
) : Runnable {

    override fun run() {
        val endTime = SystemClock.elapsedRealtime()
        // The value goes negative only from 3000 ms elapsed: 2999 ms gives 2 - 2 = 0 and keeps
        // polling, while 3000 ms gives 2 - 3 = -1 and ends.
        val totalTimeStr = 2 - ((endTime - mStartTime) / 1000f).toInt()
        if (totalTimeStr < 0) {
            // 倒计时结束
            if (countEndListener != null) {
                countEndListener.invoke()
            } else {
                mCloseListener?.onSplashClose(false)
            }
        } else {
            mHandler.postDelayed(this, 300L)
        }
    }

}

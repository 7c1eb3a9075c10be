/*
 * Runs a countdown on the main looper by re-posting message 0 every tickInterval. Each message
 * takes one interval off remainingTime and passes the remainder to onTick, until remainingTime is
 * no longer positive; then it calls onFinish. isRunning and isPaused decide which of start, pause,
 * resume and cancel take effect, and removing message 0 is what stops the chain.
 */
package com.homework.alrato.util

import android.os.Handler
import android.os.Looper
import android.os.Message

class CountdownTimer(private val totalTime: Long, private val tickInterval: Long = 1000,
                     private val onTick: (Long) -> Unit,
                     private val onFinish: () -> Unit
) {

    private var remainingTime: Long = totalTime // 剩余时间

    private var isRunning = false // 是否正在运行

    private var isPaused = false // 是否暂停了

    // 使用Handler来处理延迟任务
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                // With totalTime 3000 and interval 1000, the ticks report 2000, 1000 and 0; the
                // next message finds 0 and finishes, one interval after the last tick.
                if (remainingTime > 0) {
                    // 更新剩余时间
                    remainingTime -= tickInterval
                    onTick(remainingTime)
                    sendEmptyMessageDelayed(0, tickInterval)
                } else {
                    isRunning = false
                    onFinish()
                }
            }
        }
    }

    // 停止计时器
    fun cancel() {
        if (!isRunning) return
        isRunning = false
        isPaused = false
        handler.removeMessages(0)
    }

    // 暂停计时器
    fun pause() {
        if (isRunning && !isPaused) {
            isPaused = true
            handler.removeMessages(0)
        }
    }

    // 恢复计时器
    fun resume() {
        // The message is posted with no delay, so a tick fires at once on resume.
        if (isRunning && isPaused) {
            isPaused = false
            handler.sendEmptyMessage(0)
        }
    }

    // 启动计时器
    fun start() {
        // start resets remainingTime, so starting again after cancel counts from totalTime.
        if (isRunning) return
        isRunning = true
        isPaused = false
        remainingTime = totalTime
        handler.sendEmptyMessage(0)
    }
}

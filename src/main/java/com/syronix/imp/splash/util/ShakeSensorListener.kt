/*
 * Turns accelerometer samples into a shake signal. Samples arriving less than 70 ms after the last
 * accepted one are skipped. For the rest, the change in the three axis values is divided by the
 * elapsed time, and onShakeTrigger fires once the scaled result reaches speedThreshold. After the
 * first trigger the listener ignores all further events.
 */
package com.syronix.imp.splash.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * @description: 重力感应摇一摇广告监听类
 * @property speedThreshold 触发摇一摇的加速度测量值
 * @property onShakeTrigger 触发摇一摇时的回调
 */
class ShakeSensorListener(
    val speedThreshold: Int = SPEED_THRESHOLD,
    val onShakeTrigger: () -> Unit
) : SensorEventListener {
    // 上次检测时间
    private var lastUpdateTime = 0L
    // 上次检测时加速度的x,y,z值
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f

    /**
     * One-way latch with no reset, so onShakeTrigger runs at most once per instance.
     */
    private var isShake = false

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (isShake) {
            return
        }
        if (event == null) return

        val currentTime = System.currentTimeMillis()
        // 两次监测时间差
        val timeInterval = currentTime - lastUpdateTime
        // lastUpdateTime starts at 0, so the first sample always passes, but its huge interval
        // makes its speed tiny and it cannot trigger.
        if (timeInterval < UPDATE_INTERVAL_TIME) return

        lastUpdateTime = currentTime

        // 获取三轴加速度值
        val x = event.values[0]
        // Assumes a three-value accelerometer event.
        val y = event.values[1]
        val z = event.values[2]

        // 加速度差值
        val deltaX = x - lastX
        val deltaY = y - lastY
        val deltaZ = z - lastZ

        lastX = x
        lastY = y
        lastZ = z
        // 计算加速度速度值
        val speed =  Math.sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()) / timeInterval * 10000

        if (speed >= speedThreshold) {
            isShake = true
            onShakeTrigger.invoke()
        }
    }
    companion object {
        const val SPEED_THRESHOLD = 1500
        // 两次检测的时间间隔，单位毫秒
        private const val UPDATE_INTERVAL_TIME = 70
    }
}

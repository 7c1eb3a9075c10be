/*
 * Calls onShake once when successive accelerometer samples change fast enough, then ignores every
 * later event. Samples within 70 ms of the last accepted one are dropped. Each accepted sample is
 * compared with the previous one, scaled by the elapsed time and checked against threshold.
 */
package sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

import kotlin.math.sqrt

/**
 * 摇晃检测器
 * 基于加速度传感器检测手机摇晃事件，检测到一次后不再回调
 */
class ShakeDetector(
    private val threshold: Int,
    private val onShake: () -> Unit
) : SensorEventListener {

    private var triggered = false
    private var lastShakeTime = 0L
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f

    override fun onSensorChanged(event: SensorEvent?) {
        if (triggered) return
        event ?: return

        val currentTime = System.currentTimeMillis()
        val interval = currentTime - lastShakeTime
        // The accepted time becomes the base of the interval for the next sample.
        if (interval < 70) return
        lastShakeTime = currentTime

        // On the first event lastShakeTime is 0, so the interval spans the whole epoch time and
        // the speed comes out near zero.
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        val deltaX = x - lastX
        val deltaY = y - lastY
        val deltaZ = z - lastZ

        lastX = x
        lastY = y
        lastZ = z

        // 计算加速度变化量
        val acceleration = sqrt((deltaZ * deltaZ + (deltaY * deltaY + deltaX * deltaX)).toDouble())
        // The speed is the change per millisecond times 10000: a change of 5 over 100 ms gives 5 /
        // 100 * 10000 = 500.
        val speed = acceleration / interval * 10000

        // 判断是否达到摇晃阈值
        if (speed >= threshold) {
            // Set before onShake runs and never reset, so later events return at the top.
            triggered = true
            onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // 不需要处理精度变化
    }
}

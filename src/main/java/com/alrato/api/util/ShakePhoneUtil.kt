/*
 * Detects a shake from accelerometer readings and reports it through a callback. registerSensor
 * stores the callback and optional adView, sets the threshold and attaches this object as
 * listener. onSensorChanged then samples at most every 80 ms and measures the change since the
 * previous accepted sample. It fires the callback when the scaled change beats the threshold, no
 * more than once per 3 seconds. unregisterSensor detaches the listener, and the saved readings and
 * timestamps stay on the instance between registrations.
 */
package com.alrato.api.util

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import kotlin.math.sqrt

/**
 * 单例时,sensorSpeed每次从默认值28计算
 */
class ShakePhoneUtil : SensorEventListener {
    private var sensorManager: SensorManager? = null
    // 两次检测的时间间隔
    private val timeInterval = 80L
    /**
     * Time of the last accepted sample; starting at 0 lets the first reading through the 80 ms
     * gate.
     */
    private var lastTime: Long = 0
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    //整个摇动的加速度    默认28
    private var sensorSpeed = 28L
    private var onClick: ((x: Float, y: Float, z: Float) -> Unit)? = null
    private var adView: View? = null
    private var lastClickTime: Long = 0
    /**
     * Stays false after the first accepted sample for the life of the instance, so a later
     * registerSensor compares new readings against the last saved ones.
     */
    private var firstInit = true

    fun registerSensor(
        activity: Activity,
        onClick: (x: Float, y: Float, z: Float) -> Unit,
        sensitivity: Int,//灵敏度
        adView: View? = null
    ) {
        this.onClick = onClick
        this.adView = adView
        // Each call sets the threshold from 28, not from its current value: sensitivity 2 gives
        // 18 on every call.
        sensorSpeed = 28L - sensitivity * 5
        // Each sensitivity step lowers the threshold by 5: 0 gives 28 and 5 gives 3, while 6 or
        // more gives a negative threshold that any sample exceeds.
        sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        sensorManager?.registerListener(
            this, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    /**
     * 取消监听
     */
    fun unregisterSensor() {
        sensorManager?.unregisterListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Readings are ignored while adView is set and its window lacks focus; without adView
        // every reading is checked.
        if (adView?.hasWindowFocus() == false) {
            return
        }
        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            val nowTime = System.currentTimeMillis()
            //两次时间间隔
            val diffTime: Long = nowTime - lastTime
            // Samples arriving less than 80 ms after the last accepted one are dropped without
            // updating the saved axes.
            if (timeInterval > diffTime) {
                return
            }

            lastTime = nowTime

            // 获取坐标
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            // The first accepted sample becomes its own baseline, giving a zero change, so it can
            // never fire.
            if (firstInit) {
                firstInit = false
                lastX = x
                lastY = y
                lastZ = z
            }
            // 通过加速度感应的3个参数，获取手机的摇动幅度  用勾股定理计算下面总共的加速度
            val deltaX = x - lastX
            val deltaY = y - lastY
            val deltaZ = z - lastZ
            val voiceValue = sqrt(
                (deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()
            ).toFloat()
            // Scales by the fixed 80 ms rather than diffTime: a change of 16 gives 16 / 80 * 100 =
            // 20, which fires at sensitivity 2 (threshold 18) but not at 0 (threshold 28).
            val speed: Double = voiceValue.toDouble() / timeInterval * 100

            // 保存当前的 x, y, z值
            lastX = x
            lastY = y
            lastZ = z

            //防抖动
            if (System.currentTimeMillis() - lastClickTime > 3000) {
                if (speed > sensorSpeed) {
                    // lastX, lastY and lastZ already hold this sample here, so the callback gets
                    // the current axes.
                    onClick?.invoke(lastX, lastY, lastZ)
                    lastClickTime = System.currentTimeMillis()
                }
            }

        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        private const val TAG = "ShakePhoneHelper"

        // 两次振动识别的间隔时间
        private const val CLICK_TIME_INTERVAL = 3 * 1000
    }

}

package com.syronix.camel.util

import android.hardware.Sensor
import android.hardware.SensorManager

/**
 * The sensors a camera view reads: the sensor service, one shared accelerometer registration and a
 * sensor by type. Each answers null when the device has none.
 */
interface SensorProvider {
    fun getSensorManager(): SensorManager?

    fun getListenerManager(): AccelerometerListenerManager?

    fun getSensor(type: Int): Sensor?
}

/*
 * Looks up a sensor by type through the ISensorProvider contract. It fetches the full sensor list
 * from SensorManager once and caches it in a volatile field for later calls. Any thrown error
 * gives null.
 */
package com.syronix.camel.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

class CachedSensorProvider(private val context: Context) : ISensorProvider {

    @Volatile
    private var sensorList: List<Sensor>? = null

    override fun getDefaultSensor(type: Int): Sensor? {
        return try {
            val localSensorList = sensorList
                ?: (context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.getSensorList(
                    Sensor.TYPE_ALL
                ).also {
                    sensorList = it
                }
            val iterator: Iterator<Sensor> = localSensorList?.iterator() ?: return null
            while (iterator.hasNext()) {
                val sensor: Sensor = iterator.next()
                // The first match in list order wins. No match, or no SensorManager, gives null.
                if (sensor.type == type) {
                    return sensor
                }
            }
            null
        } catch (t: Throwable) {
            null
        }
    }
}

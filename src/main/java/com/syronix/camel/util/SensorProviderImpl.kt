/*
 * Supplies the system SensorManager, sensors by type and one shared AccelerometerListenerManager,
 * using the application context so no Activity is held. The sensor manager is looked up once, and
 * a failed lookup yields null, which each getter passes on. The full sensor list is fetched once,
 * then scanned for the first sensor of the requested type.
 */
package com.syronix.camel.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

internal class SensorProviderImpl(contextTemp: Context) : SensorProvider {

    private val context: Context = contextTemp.applicationContext

    @Volatile
    private var sensorList: List<Sensor>? = null

    private var listenerManager: AccelerometerListenerManager? = null

    /**
     * Computed once under the lazy lock; a null result is cached as well.
     */
    private val sensorManagerLazy = lazy {
        try {
            context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        } catch (e: Throwable) {
            null
        }
    }

    override fun getSensorManager(): SensorManager? {
        val sensorManager: SensorManager? = obtainSensorManager()
        return sensorManager
    }

    override fun getListenerManager(): AccelerometerListenerManager? {
        val sensorManager: SensorManager = obtainSensorManager() ?: return null
        val sensor: Sensor = getSensor(Sensor.TYPE_ACCELEROMETER) ?: return null
        // Created on the first call and reused; null is returned without creating one when the
        // sensor manager or accelerometer is missing.
        if (listenerManager == null) {
            listenerManager = AccelerometerListenerManager(sensorManager, sensor)
        }
        return listenerManager
    }

    override fun getSensor(type: Int): Sensor? {
        val sensorManager: SensorManager = obtainSensorManager() ?: return null
        try {
            if (sensorList == null) {
                // Cached once fetched; if getSensorList throws, the field stays null and the next
                // call fetches again.
                sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL)
            }
            sensorList?.forEach {
                if (it.type == type) {
                    return it
                }
            }
            return null
        } catch (ignored: Throwable) {
            return null
        }
    }

    private fun obtainSensorManager(): SensorManager? {
        return sensorManagerLazy.value
    }
}

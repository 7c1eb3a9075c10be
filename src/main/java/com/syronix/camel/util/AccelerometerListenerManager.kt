/*
 * Fans accelerometer events out to listeners, catching, reporting and logging each listener's
 * exception so one failing listener does not stop the rest. addListener and removeListener drive
 * register and unregister from whether the listener set is empty. The registered flag stops a
 * second registration or unregistration. finalize clears the listeners and unregisters if the
 * object is collected.
 */
package com.syronix.camel.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.dradenor.base.ExceptionReporter
import com.dradenor.log.LoggerFactory
import com.dradenor.tp.ThreadUtils
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Shares one accelerometer registration among listeners: the sensor is
 * registered when the first listener is added and unregistered when the
 * last one is removed.
 */
class AccelerometerListenerManager internal constructor(
    private val sensorManager: SensorManager,
    private val sensor: Sensor
) {

    /**
     * Receives each event delivered to the shared sensor listener; an exception thrown here is
     * reported and logged, not rethrown.
     */
    interface AccelerometerListener {
        fun onSensorChanged2(event: SensorEvent)
    }

    private val logger = LoggerFactory.getLogger("ZybCameraViewDebug")

    /**
     * Iteration works on a snapshot, so adding or removing a listener during dispatch does not
     * throw; adding the same listener twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<AccelerometerListener>()

    /**
     * True only from a registerListener call that returned true until an unregisterListener call
     * that did not throw.
     */
    private var registered = false

    private val sensorListener: SensorEventListener = object : SensorEventListener {

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            ThreadUtils.runningOnUiThread()
            for (listener in listeners) {
                try {
                    listener.javaClass
                } catch (e: Exception) {
                    ExceptionReporter.report(e)
                    logger.e("AccelerometerListenerManager: error in accuracy callback", e)
                }
            }
        }

        override fun onSensorChanged(event: SensorEvent) {
            ThreadUtils.runningOnUiThread()
            for (listener in listeners) {
                try {
                    listener.onSensorChanged2(event)
                } catch (e: Exception) {
                    ExceptionReporter.report(e)
                    logger.e("AccelerometerListenerManager: error in listener callback", e)
                }
            }
        }
    }

    fun addListener(listener: AccelerometerListener) {
        ThreadUtils.runningOnUiThread()
        // Read before the add, so registration is tried only when the set goes from empty to
        // non-empty.
        val shouldRegister = listeners.isEmpty()
        listeners.add(listener)
        logger.i("AccelerometerListenerManager: addListener, total listeners=%d", listeners.size)
        if (shouldRegister && !registered) {
            register()
        }
    }

    fun removeListener(listener: AccelerometerListener) {
        ThreadUtils.runningOnUiThread()
        listeners.remove(listener)
        logger.i("AccelerometerListenerManager: removeListener, total listeners=%d", listeners.size)
        // Removing from an empty set still reaches unregister, which returns at once when not
        // registered.
        if (listeners.isEmpty()) {
            unregister()
        }
    }

    private fun register() {
        if (registered) {
            logger.w("AccelerometerListenerManager: already registered")
            return
        }
        try {
            // Set from the result of registerListener, so a failed registration leaves it false
            // and the next first add retries.
            registered = sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            if (registered) {
                logger.i("AccelerometerListenerManager: sensor registered successfully")
            } else {
                logger.w("AccelerometerListenerManager: sensor registration returned false")
            }
        } catch (e: Exception) {
            ExceptionReporter.report(e)
            logger.e("AccelerometerListenerManager: failed to register sensor", e)
        }
    }

    /**
     * If unregisterListener throws, registered stays true, so a later call tries again.
     */
    fun unregister() {
        if (!registered) {
            return
        }
        try {
            sensorManager.unregisterListener(sensorListener)
            registered = false
            logger.i("AccelerometerListenerManager: sensor unregistered")
        } catch (e: Exception) {
            ExceptionReporter.report(e)
            logger.e("AccelerometerListenerManager: failed to unregister sensor", e)
        }
    }

    /**
     * Listeners are cleared first, so events arriving before unregister completes reach no
     * listener.
     */
    private fun destroy() {
        listeners.clear()
        logger.i("AccelerometerListenerManager: destroyed")
        unregister()
    }

    /**
     * Called by the runtime when the object is collected; it logs a warning and tears down.
     */
    fun finalize() {
        logger.w("AccelerometerListenerManager: finalized without destroy, listeners=%d", listeners.size)
        destroy()
    }
}

/*
 * Turns a strong device shake into an ad click while a given view is on screen. attach() listens
 * for the view's window attach state and registers for accelerometer events only while the view is
 * attached. onSensorChanged checks window focus, visibility and a 100 ms gap since the last shake,
 * which is shared by all instances. It then compares the acceleration magnitude to a threshold.
 * The first shake that passes destroys the trigger, records a click and a show, and passes the
 * readings to onShake, so each instance fires at most once.
 */
package com.homework.alrato.common.tool

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.model.local.ShakeStartConfig
import com.homework.fastad.util.AlraToUtils
import ad.frequency.AdClickLimiter
import com.homework.alrato.AdFormat
import sensor.data.AccData
import kotlin.math.pow
import kotlin.math.sqrt

class ShakeAdTrigger(
    activity: Activity,
    private var attachedView: View?,
    config: ShakeStartConfig,
    private val position: Int,
    private val onShake: ((AccData) -> Unit)?,
    var onDestroy: (() -> Unit)?
) : SensorEventListener {
    companion object {
        /**
         * This is shared across all instances, so a shake on one trigger blocks every trigger for
         * the next 100 ms.
         */
        var lastShakeTime: Long = 0L
    }

    private val adPos: AdPos? = config.adSlot?.adPos
    private val codePos: CodePos? = config.adSlot?.adCodePos
    private val alraToType: AdFormat = config.alraToType
    private val sensorManager = activity.applicationContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private var listening = false
    /**
     * Defaults to 15 when no strategy config supplies shakeAcc. The raw accelerometer reading
     * includes gravity, so a device at rest reads about 9.8.
     */
    private val shakeThreshold = config.strategyConfig?.shakeAcc ?: 15f
    var destroyed = false
        private set
    private val reportDelayTimes = config.strategyConfig?.reportDelayTime
    private val enableCtrMutex = config.strategyConfig?.enableCtrMutex == 1
    private var reported = false

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            startListening()
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Clearing the flag lets startListening register again after a later reattach.
            listening = false
            sensorManager?.unregisterListener(this@ShakeAdTrigger)
        }
    }

    fun destroy() {
        // Repeated calls do nothing, so onDestroy runs at most once.
        if (destroyed) return
        attachedView?.removeOnAttachStateChangeListener(attachListener)
        sensorManager?.unregisterListener(this)
        attachedView = null
        onDestroy?.invoke()
        destroyed = true
    }

    fun startListening() {
        // Prevents a second registration when both attach() and the attach callback call this.
        if (listening) return
        listening = true
        try {
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        } catch (_: Exception) {
        }
    }

    fun attach(): ShakeAdTrigger? {
        if (destroyed) return null
        // Registration starts here if the view is already attached, otherwise in the attach callback.
        attachedView?.addOnAttachStateChangeListener(attachListener)
        if (attachedView?.isAttachedToWindow == true) startListening()
        return this
    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        val event = sensorEvent ?: return
        if (attachedView?.hasWindowFocus() != true) return
        attachedView?.let {
            if (!AlraToUtils.hasVisibleArea(it)) return
        }
        if (attachedView?.let { AlraToUtils.isViewShown(it) } != true) return
        if (destroyed) return
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastShakeTime <= 100L) return
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        // Magnitude of the acceleration vector
        val acceleration = sqrt((x.pow(2) + y.pow(2) + z.pow(2)).toDouble())
        // Example: x=10, y=10, z=5 gives sqrt(225)=15, which does not exceed the default 15, so
        // nothing fires.
        if (acceleration <= shakeThreshold) return
        // Destroying first unregisters the sensor, so no later event can trigger a second click.
        destroy()
        AdClickLimiter.recordClick(adPos?.adId, codePos, alraToType, position)
        if (!reported) {
            reported = true
            AdClickLimiter.recordShow(adPos, codePos, position)
        }
        lastShakeTime = currentTime
        onShake?.invoke(
            AccData(
                x = x,
                y = y,
                z = z,
                optimizeReportDelayTime = reportDelayTimes,
                isOptimize = enableCtrMutex
            )
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}

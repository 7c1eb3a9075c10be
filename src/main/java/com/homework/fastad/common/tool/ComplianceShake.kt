package com.homework.fastad.common.tool

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.view.View
import com.baidu.homework.common.camera.CameraDispatchRunnable
import com.homework.fastad.common.model.InteractConfig
import com.meituan.robust.ChangeQuickRedirect
import sensor.data.AccData
import kotlin.math.sqrt

/**
 * The compliant shake interaction: only a whole shake counts. A shake starts when the acceleration
 * passes the threshold and finishes when it falls back below it; the check posted when it starts
 * (CameraDispatchRunnable kind 1) stops a shake that has not finished within SHAKE_WINDOW_MS, so a
 * single jolt or a device carried along does not click. A finished shake clicks once
 * (onYaoOneYao) and releases the listener. The sensor runs only while the ad view is attached.
 */
internal class ComplianceShake(
    activity: Activity,
    private val shakeConfig: InteractConfig?,
    private var adView: View?,
    private val onYaoOneYao: ((AccData) -> Unit)?,
    private var onRemoveAnimation: (() -> Unit)?
) : SensorEventListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Acceleration (m/s², gravity included) a shake must pass; as ShakeAdTrigger's default. */
        private const val SHAKE_ACC = 15f

        /** Time a started shake has to finish. */
        private const val SHAKE_WINDOW_MS = 1000L
    }

    private val sensorManager = activity.applicationContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val handler = Handler(Looper.getMainLooper())
    private var listening = false
    private var released = false
    private var peak: AccData? = null

    @JvmField
    var started = false

    @JvmField
    var finished = false

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            startListening()
        }

        override fun onViewDetachedFromWindow(v: View) {
            listening = false
            sensorManager?.unregisterListener(this@ComplianceShake)
        }
    }

    /** Listens while the ad view is attached; null when there is no accelerometer or it was released. */
    fun initialize(): ComplianceShake? {
        if (released || sensor == null || adView == null) return null
        adView?.addOnAttachStateChangeListener(attachListener)
        if (adView?.isAttachedToWindow == true) startListening()
        return this
    }

    fun start(): ComplianceShake? = initialize()

    /** Returns this while it still listens (the callers' chained forms). */
    fun activate(): ComplianceShake? = if (released) null else this

    fun bind(): ComplianceShake? = activate()

    fun applyDowngrade(): ComplianceShake? = activate()

    private fun startListening() {
        if (listening || released) return
        listening = true
        try {
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
        } catch (_: Exception) {
        }
    }

    /** Drops the shake in progress; the next one starts anew. */
    fun stop() {
        started = false
        finished = false
        peak = null
    }

    fun release() {
        if (released) return
        released = true
        handler.removeCallbacksAndMessages(null)
        adView?.removeOnAttachStateChangeListener(attachListener)
        sensorManager?.unregisterListener(this)
        adView = null
        onRemoveAnimation?.invoke()
        onRemoveAnimation = null
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null || released || adView?.hasWindowFocus() != true) return
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val acc = sqrt(x * x + y * y + z * z)
        if (acc > SHAKE_ACC) {
            if (!started) {
                started = true
                finished = false
                handler.postDelayed(CameraDispatchRunnable(this, 1), SHAKE_WINDOW_MS)
            }
            peak = AccData(x, y, z)
        } else if (started && !finished) {
            finished = true
            val data = peak ?: AccData(x, y, z)
            release()
            onYaoOneYao?.invoke(data)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}

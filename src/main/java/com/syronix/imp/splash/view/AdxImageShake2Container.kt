/*
 * Splash image container that plays an idle animation and listens to the accelerometer. On a shake
 * it swaps in a shaking animation, vibrates, and performs the ad click 400 ms later. init must
 * call super.init first so that layoutView and adxItem exist before it looks up views and
 * registers the sensor. close stops the pending click, the sensor, the animations and the
 * vibration. When the countdown ends, a shake that has not yet clicked clicks at once; with no
 * shake, the splash just closes.
 */
package com.syronix.imp.splash.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.homework.common.utils.NumberParser
import com.syronix.imp.R
import com.syronix.imp.splash.ADXCacheItem
import com.syronix.imp.splash.AdxClickListener
import com.syronix.imp.splash.SplashAd
import com.syronix.imp.splash.SplashCloseListener
import com.syronix.imp.splash.util.ShakeSensorListener

/**
 * 摇一摇样式的开屏广告容器
 *
 */

class AdxImageShake2Container(
    activity: Activity, flag: Boolean, closeListener: SplashCloseListener, splash: SplashAd
) : AdxImageContainer(activity, flag, closeListener, splash) {

    private var vibrator: Vibrator? = null

    private var sensorManager: SensorManager? = null

    private var shakeSensorListener: ShakeSensorListener? = null

    private var imageView: ImageView? = null

    private var shakingDrawable: AnimationDrawable? = null

    private var initDrawable: AnimationDrawable? = null

    /**
     * Shared by the shake callback, the delayed click and the countdown-end lambda: isTrigger
     * marks a shake, and isNav marks that the click already happened so it is not repeated.
     */
    @Volatile
    private var isTrigger = false
    @Volatile
    private var isNav = false

    /**
     * Posted 400 ms after a shake so the shaking animation shows before navigation.
     */
    private val shakeClickRunnable = Runnable {
        innerClickListener?.onClick(imageView)
        isTrigger = false
        isNav = true
    }

    override val layoutId: Int
        get() = R.layout.layout_splash_adx_image_shake2

    /**
     * The wrapped listener is only kept here; it is invoked by the delayed shake click or at
     * countdown end.
     */
    override fun processClick(listener: View.OnClickListener?) {
        val clickListener = AdxClickListener(listener, adxItem, layout)
        innerClickListener = clickListener
    }

    override fun init(
        item: ADXCacheItem?, listener: View.OnClickListener?
    ) {
        super.init(item, listener)
        imageView = layoutView?.findViewById(R.id.iv_shake)
        if (adxItem?.adtitle?.isNotEmpty() == true) {
            val tvDesc = layoutView?.findViewById<TextView>(R.id.tv_desc)
            tvDesc?.text = adxItem!!.adtitle
        }
        // The iv_shake background must be an AnimationDrawable; the cast throws otherwise.
        initDrawable = imageView?.background as AnimationDrawable
        initDrawable?.start()
        try {
            sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        } catch (e: Exception) {
        }
        if (sensorManager != null) {
            shakeSensorListener = ShakeSensorListener(
                NumberParser.parseIntOrDefault(adxItem?.androidsensibility ?: "1500", 1500)
            ) {
                isTrigger = true
                shakeTrigger()
                vibrator()
            }
            sensorManager?.registerListener(
                shakeSensorListener,
                sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_FASTEST
            )
        }
    }

    override fun close() {
        super.close()
        // Drops a click still pending from a shake so it cannot fire after closing.
        layoutView?.removeCallbacks(shakeClickRunnable)
        sensorManager?.unregisterListener(shakeSensorListener)
        releaseAnimationDrawable(initDrawable)
        releaseAnimationDrawable(shakingDrawable)
        vibrator?.cancel()
    }

    private fun releaseAnimationDrawable(drawable: AnimationDrawable?) {
        if (drawable != null && drawable.isRunning) {
            drawable.stop()
        }
    }

    private fun shakeTrigger() {
        // The shaking drawable is loaded fresh when triggered; the listener fires only once, so
        // this runs at most once.
        shakingDrawable = activity?.let { ContextCompat.getDrawable(it, R.drawable.anim_splash_adx_im_shake2) as AnimationDrawable? }
        shakingDrawable?.also { shakingDrawable ->
            initDrawable?.stop()
            imageView?.background = shakingDrawable
            shakingDrawable.start()
            layoutView?.postDelayed(shakeClickRunnable, 400)
        }
    }

    private fun vibrator() {
        // The vibrator service is fetched on first use and reused; each call vibrates for 200 ms.
        vibrator = if (vibrator != null) vibrator else activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.vibrate(200)
    }

    override val countEndListener: () -> Unit
        get() {
            return {
                // Shake seen but click not yet run: cancel the delayed click and click now. Click
                // already run: do nothing. No shake: close the splash.
                if (isTrigger){
                    if (!isNav) {
                        layoutView?.removeCallbacks(shakeClickRunnable)
                        isNav = true
                        innerClickListener?.onClick(layoutView)
                    }
                }else this.closeListener?.onSplashClose(false)
            }
        }
}

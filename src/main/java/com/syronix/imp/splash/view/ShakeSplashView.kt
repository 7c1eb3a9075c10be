/*
 * Shows a splash ad that plays a looping shake-hint animation and listens to the accelerometer,
 * with a sensitivity taken from the ad item. A detected shake switches the image to a bounce
 * animation, vibrates for 200 ms and posts a task built from this view 400 ms later. bindAd sets
 * everything up and close tears it down. The public flags shakeTriggered and clicked let outside
 * code and the timeout callback tell whether the ad should be clicked on timeout or the splash
 * closed.
 */
package com.syronix.imp.splash.view

import com.syronix.imp.R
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
import com.baidu.homework.activity.search.newsearchv3.utils.TaskRunnable
import com.baidu.homework.common.utils.NumberParseUtils
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.imp.splash.ADXCacheItem
import com.syronix.imp.splash.AdClickListener
import com.syronix.imp.splash.AdxSplashPresenter
import com.syronix.imp.splash.SplashCloseListener
import sensor.ShakeDetector

class ShakeSplashView(
    activity: Activity?,
    isOriginSplash: Boolean,
    splashCloseListener: SplashCloseListener?,
    presenter: AdxSplashPresenter
) : BaseSplashView(activity, isOriginSplash, splashCloseListener, presenter) {
    private var shakeAnimation: AnimationDrawable? = null
    private var bounceAnimation: AnimationDrawable? = null

    /**
     * These members are public, so code outside the class can read and change the image and the
     * flags.
     */
    var shakeImage: ImageView? = null
    private var sensorManager: SensorManager? = null
    private var sensorListener: ShakeDetector? = null
    @Volatile
    var shakeTriggered = false
    @Volatile
    var clicked = false
    private var vibrator: Vibrator? = null

    override val layoutId: Int
        get() = R.layout.shake_splash_layout

    /**
     * Calls super first, because rootView and adItem come from the base binding.
     */
    override fun bindAd(item: ADXCacheItem?, clickListener: View.OnClickListener?) {
        super.bindAd(item, clickListener)
        shakeImage = rootView?.findViewById(R.id.shake_image)
        adItem?.let { item ->
            item.adtitle?.takeIf { it.isNotEmpty() }?.apply {
                rootView?.findViewById<TextView>(R.id.tvAdTitle)?.text = item.adtitle
            }

        }
        // init animation
        shakeAnimation = shakeImage?.background as AnimationDrawable
        shakeAnimation?.start()
        // A failure here leaves sensorManager null, so no shake listener is registered and only
        // the timeout ends the splash.
        try {
            sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        } catch (e: Exception) {
        }
        sensorManager?.let { sensorManager ->
            sensorListener = ShakeDetector(
                NumberParseUtils.parseIntOrDefault(
                    adItem?.androidsensibility ?: "1500",
                    1500
                )
            ) {
                // The flag is set before the drawable loads, so a timeout still takes the click
                // path if the bounce drawable is missing.
                shakeTriggered = true
                bounceAnimation = activity?.let {
                    ContextCompat.getDrawable(it, R.drawable.ad_shake_bounce) as AnimationDrawable?
                }
                // Only when the bounce drawable exists: stop the hint, swap the background, start
                // it and post the task after 400 ms.
                bounceAnimation?.let {
                    shakeAnimation?.stop()
                    shakeImage?.background = it
                    it.start()
                    rootView?.postDelayed(TaskRunnable(this, 2), 2 * 200L)
                }
                // The vibrator is looked up lazily once and reused by later shakes and by the
                // cancel in close.
                if (vibrator == null) {
                    vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                }
                vibrator?.vibrate(200)
            }
            sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_FASTEST
            )
        }
    }

    /**
     * Stops only a running animation, and a null drawable is ignored.
     */
    private fun stopAnimation(animationDrawable: AnimationDrawable?) {
        animationDrawable?.let { d ->
            if (d.isRunning) {
                d.stop()
            }
        }
    }

    /**
     * Marks clicked first so a late timeout won't click, then unregisters the sensor, stops both
     * animations and cancels vibration.
     */
    override fun close() {
        super.close()
        clicked = true
        sensorManager?.unregisterListener(sensorListener)
        stopAnimation(shakeAnimation)
        stopAnimation(bounceAnimation)
        vibrator?.cancel()
    }

    override fun bindClickListener(clickListener: View.OnClickListener?) {
        clickHandler = AdClickListener(clickListener as AdxSplashPresenter.ItemClickListener?, adItem)
    }

    /**
     * Each read returns a new lambda. A shake with no prior click clicks once, and no shake closes
     * the splash with false.
     */
    override val timeoutCallback: (() -> Unit)?
        get() = {
            if (shakeTriggered) {
                if (!clicked) {
                    clickHandler?.onClick(rootView)
                    clicked = true
                }
            } else {
                callback?.onSplashClose(false)
            }
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

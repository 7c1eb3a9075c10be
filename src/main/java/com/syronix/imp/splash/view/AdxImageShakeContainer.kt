/*
 * Shows an image splash ad that asks the user to shake the device, playing an idle animation until
 * the accelerometer reports a shake. init fills the layout, starts the idle animation and
 * registers a ShakeSensorListener. On a shake the listener swaps in the shake animation, vibrates,
 * logs an event and, 400 ms later, fires the click listener built in processClick. When the
 * countdown ends it navigates if a shake was seen and nothing has navigated yet; otherwise it
 * closes the splash. Each navigation path checks isNav first and sets it afterwards, and close
 * sets it too.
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

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.R
import com.syronix.imp.splash.ADXCacheItem
import com.syronix.imp.splash.AdxClickListener
import com.syronix.imp.splash.SplashAd
import com.syronix.imp.splash.SplashCloseListener
import com.syronix.imp.splash.util.ShakeSensorListener
import com.syronix.imp.util.NLogUtils

class AdxImageShakeContainer(activity: Activity, isDefaultFront: Boolean, closeListener: SplashCloseListener, splash: SplashAd) : AdxImageContainer(activity, isDefaultFront, closeListener, splash) {
    companion object {
        /**
         * When a Robust patch claims a method through this field, PatchProxy.proxy reports it as
         * supported. The method then returns at once, which is why every method here starts with
         * the same check.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    /**
     * Fetched on the first vibration and reused, so close can cancel it.
     */
    private var vibrator: Vibrator? = null
    private var sensorManager: SensorManager? = null
    /**
     * The idle animation, read from the image's background in init.
     */
    private var initDrawable: AnimationDrawable? = null
    private var imageView: ImageView? = null
    private var shakeSensorListener: ShakeSensorListener? = null
    /**
     * Reloaded on every shake. It stays null if no shake happened, which releaseAnimationDrawable
     * tolerates.
     */
    private var shakingDrawable: AnimationDrawable? = null

    // 摇一摇触发
    @Volatile
    private var isTrigger = false

    // 摇一摇触发后，跳转已经执行
    @Volatile
    private var isNav = false

    /**
     * Accepts null or stopped drawables, so close can pass both animations whether or not a shake
     * occurred.
     */
    private fun releaseAnimationDrawable(animationDrawable: AnimationDrawable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(animationDrawable), this, changeQuickRedirect, false, 31733, arrayOf<Class<*>>(AnimationDrawable::class.java), Void.TYPE).isSupported) {
            return
        }
        if (animationDrawable != null && animationDrawable.isRunning) {
            animationDrawable.stop()
        }
    }

    private fun shakeTrigger() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31728, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
            return
        }
        // A null activity leaves shakingDrawable null, so nothing below runs and no navigation is
        // posted.
        shakingDrawable = activity?.let { ContextCompat.getDrawable(it, R.drawable.svg_adx_shake_anim) as AnimationDrawable? }
        shakingDrawable?.let { drawable ->
            initDrawable?.stop()
            imageView?.background = drawable
            drawable.start()
            // The 400 ms delay lets the shake animation play before the click. Each shake posts
            // its own runnable.
            layoutView?.postDelayed({
                if (PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 31734, arrayOf<Class<*>>(AdxImageShakeContainer::class.java), Void.TYPE).isSupported) {
                    return@postDelayed
                }
                // An earlier runnable, the countdown end or close may already have set isNav, so
                // later runnables return without clicking again.
                if (isNav) {
                    return@postDelayed
                }
                innerClickListener?.onClick(imageView)
                // With isTrigger cleared, a countdown that ends after this takes the close branch
                // instead.
                isTrigger = false
                isNav = true
            }, 400L)
        }
    }

    override val layoutId: Int
        get() = R.layout.adx_splash_layout_image_shake

    private fun vibrator() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31729, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
            return
        }
        // If the activity is null, the vibrator stays null and the vibration is skipped.
        this.vibrator = this.vibrator ?: (activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)
        this.vibrator?.vibrate(200L)
    }

    override fun processClick(clickListener: View.OnClickListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(clickListener), this, changeQuickRedirect, false, 31730, arrayOf<Class<*>>(View.OnClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // Wraps the caller's listener together with the ad item and layout. shakeTrigger and the
        // countdown end invoke it.
        innerClickListener = AdxClickListener(clickListener, adxItem, this.layout)
    }

    override val countEndListener: () -> Unit
        get() {
            // A new function object is built on every read.
            val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31731, arrayOfNulls<Class<*>?>(0), Function0::class.java)
            if (patchProxy.isSupported) {
                return patchProxy.result as Function0<Unit>
            }
            return object : Function0<Unit> {
                override fun invoke() {
                    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31737, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
                        return
                    }

                    // For example, the user shakes at 2 s and the countdown ends before the 400 ms
                    // post runs. This branch then navigates, and isNav makes the post return. With
                    // no shake, the splash closes with false.
                    if (isTrigger) {
                        if (!isNav) {
                            innerClickListener?.onClick(layoutView)
                            isNav = true
                        }
                    } else {
                        closeListener?.onSplashClose(false)
                    }
                }
            }
        }

    override fun init(adxCacheItem: ADXCacheItem?, clickListener: View.OnClickListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(adxCacheItem, clickListener), this, changeQuickRedirect, false, 31727, arrayOf<Class<*>?>(ADXCacheItem::class.java, View.OnClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        super.init(adxCacheItem, clickListener)
        imageView = layoutView?.findViewById(R.id.adx_item_img)
        // The layout's own text stays when the title is null or empty.
        if (adxItem?.adtitle?.isNotEmpty() == true) {
            layoutView?.findViewById<TextView>(R.id.adx_item_tv)?.text = adxItem!!.adtitle
        }
        // The layout must give the image an AnimationDrawable background for this cast.
        initDrawable = imageView?.background as AnimationDrawable
        initDrawable?.start()
        try {
            sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        } catch (exception: Exception) {
        }
        // Without a sensor manager, no listener is registered and only the countdown can end the
        // splash.
        sensorManager?.let {
            shakeSensorListener = ShakeSensorListener { // 摇一摇触发
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31739, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                    return@ShakeSensorListener
                }
                isTrigger = true
                shakeTrigger()
                vibrator()

                NLogUtils.onNlogStatEvent("F5T_003")
            }
            // The accelerometer is sampled at the fastest rate; ShakeSensorListener decides what
            // counts as a shake.
            val sensor = it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            it.registerListener(shakeSensorListener, sensor, SensorManager.SENSOR_DELAY_FASTEST)
        }
    }

    override fun close() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31732, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
            return
        }
        super.close()
        // Setting isNav makes any pending shake runnable return. Unregistering stops further shake
        // callbacks.
        isNav = true
        sensorManager?.unregisterListener(shakeSensorListener)
        releaseAnimationDrawable(initDrawable)
        releaseAnimationDrawable(shakingDrawable)
        vibrator?.cancel()
    }
}

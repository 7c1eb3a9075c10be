/*
 * Shake-to-open ADX splash: showAd starts the image's background animation and registers an
 * accelerometer listener whose threshold comes from the ad item. A shake swaps in a shaking
 * animation, vibrates and, 400 ms later, sends the click through the ThirdClickListener built in
 * setClickListener. The shake callback, that delayed click and the close callback share
 * shakeTriggered and animDone, so only the first of them to act delivers the click. stopCountdown
 * releases the sensor, animations and vibrator while blocking a pending click.
 */
package com.syronix.imp.splash.adxview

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
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.R
import com.syronix.imp.splash.ADXCacheItem
import com.syronix.imp.splash.AdxSplashAd
import com.syronix.imp.splash.SplashCloseListener
import com.syronix.imp.splash.ThirdClickListener
import com.syronix.imp.splash.util.ShakeSensorListener

class AdxShakeSplash
  constructor(
    activity: Activity,
    isCold: Boolean,
    closeListener: SplashCloseListener,
    splash: AdxSplashAd
) : AdxSplashBase(activity, isCold, closeListener, splash) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var sensorManager: SensorManager? = null
    private var shakeListener: ShakeSensorListener? = null
    private var shakeImage: ImageView? = null
    private var bgAnim: AnimationDrawable? = null
    private var shakeAnim: AnimationDrawable? = null
    // True from a shake until the delayed click runs; while true, the close callback sends the
    // click instead of closing.
    @Volatile private var shakeTriggered = false
    // Once true, neither the delayed runnable nor the close callback clicks; stopCountdown sets it
    // to cancel a pending click.
    @Volatile private var animDone = false  // 标记动画已播放完

    /**
     * 初始化 AdxShakeSplash
     */
    override fun showAd(itemData: ADXCacheItem?, clickListener: View.OnClickListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(itemData, clickListener), this, changeQuickRedirect, false, 27402, arrayOf<Class<*>>(ADXCacheItem::class.java, View.OnClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        super.showAd(itemData, clickListener)
        shakeImage = getContentView()?.findViewById(R.id.adx_img_shake_iv)
        if (getAdItem()?.adtitle?.let { it.length > 0 } == true) {
            getContentView()?.findViewById<TextView>(R.id.adx_img_nav_hint_text)?.text = getAdItem()!!.adtitle
        }
        bgAnim = shakeImage?.background as AnimationDrawable
        bgAnim?.start()

        // 注册传感器
        try {
            // A failure here is swallowed and leaves sensorManager null, so no shake detection is
            // set up.
            sensorManager = getActivity()?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        } catch (e: Exception) {
        }
        sensorManager?.let { sensor ->
            val value = getAdItem()?.androidsensibility ?: "1500"
            // Each shake past the threshold runs this again, restarting the animation and
            // vibration and posting another delayed click.
            shakeListener = ShakeSensorListener(NumberParser.parseIntOrDefault(value, 1500)) {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27414, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return@ShakeSensorListener
                }
                shakeTriggered = true
                startShakeAnim()
                vibrate()
            }
            sensor.registerListener(shakeListener, sensor.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST)
        }
    }

    /**
     * 开始晃动动画
     */
    private fun startShakeAnim() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27403, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // If the drawable cannot be loaded, the method returns early: the background animation
        // keeps running and no click is scheduled.
        shakeAnim = getActivity()?.let {
            ContextCompat.getDrawable(it, R.drawable.ad_splash_shaking_anim)
        } as AnimationDrawable?
        if (shakeAnim == null) {
            return
        }
        bgAnim?.stop()

        shakeImage?.background = shakeAnim
        shakeAnim?.start()
        getContentView()?.postDelayed({
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27415, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return@postDelayed
            }
            // With several shakes queued, only the first runnable to run clicks; a runnable also
            // exits after stopCountdown or after a close-callback click.
            if (animDone) {
                return@postDelayed
            }
            getThirdClickListener()?.onClick(shakeImage)
            // Clearing this makes a later close callback take its non-shake branch and report
            // onSplashClose(false).
            shakeTriggered = false
            animDone = true
        }, 400L)
    }

    /**
     * 震动
     */
    private fun vibrate() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27404, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Looked up once and cached; every shake vibrates for 200 ms.
        vibrator = vibrator ?: getActivity()?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.vibrate(200)
    }

    // 震动器
    private var vibrator: Vibrator? = null

    /**
     * 设置点击事件
     */
    override fun setClickListener(clickListener: View.OnClickListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(clickListener), this, changeQuickRedirect, false, 27405, arrayOf<Class<*>>(View.OnClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // Super is not called; this wrapper, bound to the current ad item and splash, is what both
        // the shake and close paths click.
        setThirdClickListener(ThirdClickListener(clickListener, getAdItem(), getSplash()))
    }

    /**
     * 关闭回调
     */
    override fun getCloseCallback(): (() -> Unit)? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27406, arrayOf<Class<*>>(), Function0::class.java)
        if (result.isSupported) {
            return result.result as (() -> Unit)?
        }
        return fun() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27412, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            // Example: shake at 0 ms. A close at 300 ms clicks here and the 400 ms runnable then
            // exits. A close at 500 ms, after the runnable cleared shakeTriggered, closes
            // normally.
            if (shakeTriggered) {
                // 晃动已触发：如果动画还没播完就补发点击，否则什么都不做
                if (!animDone) {
                    getThirdClickListener()?.onClick(getContentView())
                    animDone = true
                }
            } else {
                // 晃动未触发：倒计时结束，通知外部
                getCloseListener()?.onSplashClose(false)
            }
        }
    }

    /**
     * 释放传感器、动画与震动
     */
    override fun stopCountdown() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27407, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.stopCountdown()
        // Set first so a still-queued delayed click returns without clicking.
        animDone = true
        sensorManager?.unregisterListener(shakeListener)
        stopAnim(bgAnim)
        stopAnim(shakeAnim)
        vibrator?.cancel()
    }

    /**
     * 停止动画
     */
    private fun stopAnim(anim: AnimationDrawable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(anim), this, changeQuickRedirect, false, 27408, arrayOf<Class<*>>(AnimationDrawable::class.java), Void.TYPE).isSupported) {
            return
        }
        // Stops only a running animation; shakeAnim stays null if no shake happened, and that case
        // is ignored.
        if (anim != null) {
            if (anim.isRunning) {
                anim.stop()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.splash_adx_shake_layout
    }
}

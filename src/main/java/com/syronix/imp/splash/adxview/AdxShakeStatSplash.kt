/*
 * ADX splash that opens the ad on a shake and records each shake to StatisticsLogger. showAd
 * starts the background animation and registers an accelerometer ShakeSensorListener at its
 * default sensitivity. A shake replaces the animation, vibrates, logs the event and schedules the
 * click 400 ms later via the ThirdClickListener from setClickListener. shakeTriggered and
 * animDone, shared by those three paths, let only one deliver the click, and stopCountdown tears
 * everything down and suppresses any queued click.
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
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.R
import app.stat2.StatisticsLogger
import com.syronix.imp.splash.ADXCacheItem
import com.syronix.imp.splash.AdxSplashAd
import com.syronix.imp.splash.SplashCloseListener
import com.syronix.imp.splash.ThirdClickListener
import com.syronix.imp.splash.util.ShakeSensorListener

class AdxShakeStatSplash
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
    // Raised by a shake and lowered once the delayed click fires; it decides which branch the
    // close callback takes.
    @Volatile private var shakeTriggered = false
    // Checked before clicking by both the delayed runnable and the close callback; stopCountdown
    // also sets it so that no click follows.
    @Volatile private var animDone = false

    /**
     * 初始化 AdxShakeStatSplash
     */
    override fun showAd(itemData: ADXCacheItem?, clickListener: View.OnClickListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(itemData, clickListener), this, changeQuickRedirect, false, 27416, arrayOf<Class<*>>(ADXCacheItem::class.java, View.OnClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        super.showAd(itemData, clickListener)
        shakeImage = getContentView()?.findViewById(R.id.adx_img_shake_iv)
        if (getAdItem()?.adtitle?.let { it.length > 0 } == true) {
            getContentView()?.findViewById<TextView>(R.id.adx_img_nav_hint_text)?.text = getAdItem()!!.adtitle
        }
        bgAnim = shakeImage?.background as AnimationDrawable
        bgAnim?.start()

        // 注册传感器（使用默认灵敏度）
        try {
            // Exceptions are ignored here; a null sensorManager means the shake listener is never
            // created or registered.
            sensorManager = getActivity()?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        } catch (e: Exception) {
        }
        sensorManager?.let { sensor ->
            shakeListener = ShakeSensorListener {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27428, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return@ShakeSensorListener
                }
                shakeTriggered = true
                startShakeAnim()
                vibrate()
                // Logged on every shake callback, not once per ad, because repeated shakes reach
                // this line each time.
                StatisticsLogger.logEvent("F5T_003")
            }
            sensor.registerListener(shakeListener, sensor.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST)
        }
    }

    /**
     * 开始晃动动画
     */
    private fun startShakeAnim() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27417, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Loaded anew on each shake; a null result returns before the background animation is
        // stopped, so nothing is clicked.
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
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27429, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return@postDelayed
            }
            // Multiple shakes leave multiple runnables queued; after the first one clicks, or
            // after stopCountdown or the close callback, the rest return here.
            if (animDone) {
                return@postDelayed
            }
            getThirdClickListener()?.onClick(shakeImage)
            // With this cleared, a close callback arriving afterwards reports onSplashClose(false)
            // rather than clicking again.
            shakeTriggered = false
            animDone = true
        }, 400L)
    }

    /**
     * 震动
     */
    private fun vibrate() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27418, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Cached after the first lookup; each vibration lasts 200 ms.
        vibrator = vibrator ?: getActivity()?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.vibrate(200)
    }

    // 震动器
    private var vibrator: Vibrator? = null

    /**
     * 设置点击事件
     */
    override fun setClickListener(clickListener: View.OnClickListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(clickListener), this, changeQuickRedirect, false, 27419, arrayOf<Class<*>>(View.OnClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // Super is not called; clicks from both the shake and close paths go through this wrapper
        // holding the ad item and splash.
        setThirdClickListener(ThirdClickListener(clickListener, getAdItem(), getSplash()))
    }

    /**
     * 关闭回调
     */
    override fun getCloseCallback(): (() -> Unit)? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27420, arrayOf<Class<*>>(), Function0::class.java)
        if (result.isSupported) {
            return result.result as (() -> Unit)?
        }
        return fun() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27426, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            // Example: with a shake at 0 ms, a close at 250 ms sends the click from here; a close
            // at 450 ms finds shakeTriggered already cleared and closes.
            if (shakeTriggered) {
                if (!animDone) {
                    getThirdClickListener()?.onClick(getContentView())
                    animDone = true
                }
            } else {
                getCloseListener()?.onSplashClose(false)
            }
        }
    }

    /**
     * 释放传感器、动画与震动
     */
    override fun stopCountdown() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27421, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.stopCountdown()
        // Raised before releasing resources so a pending delayed click returns early.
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
        if (PatchProxy.proxy(arrayOf<Any?>(anim), this, changeQuickRedirect, false, 27422, arrayOf<Class<*>>(AnimationDrawable::class.java), Void.TYPE).isSupported) {
            return
        }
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

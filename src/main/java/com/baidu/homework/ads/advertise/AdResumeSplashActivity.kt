/*
 * Shows a fullscreen splash screen that loads a splash ad into a frame and closes itself when the
 * ad reports being shown, loaded or finished, or after a fixed delay. onCreate sets up the window
 * and layout, styles the bottom area and logo from SplashAdManager.config, requests the ad with a
 * load callback and a listener, then arms a 3500 ms timeout on splashHandler. The handler,
 * listener and callback reach the activity only through weak references, and all end in
 * dismissSplash, which clears pending messages before finishing. A pause followed by a resume also
 * dismisses the splash.
 */
package com.baidu.homework.ads.advertise

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.utils.DeviceUtils
import com.dradenor.oaid.impl.DispatchRunnable
import ad.splash.AdCallbackBase
import ad.splash.AdResultAdapter
import adsdk.AdConfig
import ad.splash.AdLogger
import ad.splash.SplashAdManager
import ad.splash.ZybAdError
import app.stat2.StatisticsLogger
import app.display2.DisplayUtils
import dravobex.DravoBexStateChecker
import java.lang.ref.WeakReference

@SuppressLint("CustomSplashScreen")
class AdResumeSplashActivity : ZybBaseActivity() {

    /**
     * Built on the thread that constructs the activity, and null if that thread has no Looper;
     * then the timeout is never armed and cancelTimeout does nothing. The weak reference keeps a
     * pending message from holding a finished activity in memory.
     */
    private val splashHandler = Looper.myLooper()?.let { SplashHandler(it, WeakReference(this)) }

    /**
     * Set on the first onPause and never reset, so any later onResume closes the splash, for
     * example after the user leaves for another app and comes back.
     */
    private var paused = false

    private fun cancelTimeout() {
        // Passing null removes every pending message and callback, including the delayed message 0
        // queued in onCreate.
        splashHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Reachable from the timeout, the ad listener, the load callback and onResume. More than one
     * of these may fire, and each one calls finish again.
     */
    private fun dismissSplash() {
        cancelTimeout()
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun setupFullscreen() {
        try {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = window.attributes
                // The field is looked up and set by reflection. Any failure is caught and only
                // printed, so the layout is still set afterwards.
                val layoutInDisplayCutoutMode = lp.javaClass.getField("layoutInDisplayCutoutMode")
                layoutInDisplayCutoutMode.set(
                    lp,
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                )
                // Assigns the attributes back so the window applies the changed cutout mode.
                window.attributes = lp
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // This sits between the two try blocks, so an exception here is not caught in this method;
        // it reaches onCreate's catch, which finishes the activity.
        setContentView(R.layout.activity_resume_splash)
        try {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing here comes before any view or ad work, so no timeout message is queued on this
        // path.
        if (DravoBexStateChecker.shouldUseLatestVc()) {
            finish()
            return
        }
        
        try {
            AdLogger.log("AdResumeSplashActivity onCreate")
            setupFullscreen()
        } catch (e: Exception) {
            AdLogger.log("AdResumeSplashActivity onCreate error e: ${e.message}")
            finish()
            return
        }

        val adParent = findViewById<FrameLayout>(R.id.ad_parent)

        // Must run after setupFullscreen, because setContentView has to inflate the views that
        // initViews looks up.
        initViews()

        loadAd(adParent, SplashAdManager.config)
        // Close the splash anyway if the ad has not taken over in time
        splashHandler?.sendEmptyMessageDelayed(0, 3500)
    }

    private fun initViews() {

        val adBottom: ViewGroup = findViewById(R.id.ad_bottom)
        val ivLogo = findViewById<ImageView>(R.id.iv_logo)

        val config = SplashAdManager.config
        val bottomBg = config.thirdId
        // When thirdId is null no background is set, and the layout's own background stays.
        if (bottomBg != null) {
            adBottom.setBackgroundResource(bottomBg)
        }
        ivLogo.post(DispatchRunnable(2, config, ivLogo, this))
    }

    private fun loadAd(adParent: FrameLayout, config: AdConfig) {
        // Screen width converted from pixels to dp, used as the height only when config.firstId is
        // null. For example, 1080 px at density 3 gives 360.
        val device = DisplayUtils.pxToDp(this, DisplayUtils.getScreenMetrics(this).widthPixels.toFloat())
        val adConfig = SplashAdOptions.Builder()
            .setHeight(config.firstId ?: device)
            .setPosition(config.secondId)
            .setPriority(null)
            .setProvider(config.onResultCallback)
            .setSource(config.title)
            .build()

        AdLogger.log("AdResumeSplashActivity loadSplashAd")
        SplashAdManager.loadSplashAd(
            activity = this,
            lifecycle = lifecycle,
            adParent = adParent,
            config = adConfig,
            callback = ResumeSplashLoadCallback(WeakReference(this)),
            listener = ResumeSplashAdListener(WeakReference(this))
        )
        // Logged as soon as the load request is issued, before any result arrives.
        StatisticsLogger.logEvent("LOAD_RESUME_SPLASH_AD")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending timeout so it cannot call dismissSplash on an activity that is
        // already destroyed.
        cancelTimeout()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key event. Every other key gets the default handling.
        return if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_HOME == keyCode) {
            // Swallow back and home while the splash is showing
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            dismissSplash()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only notched devices reapply the flags on each focus change. This set leaves out
        // LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION, which setupFullscreen uses.
        if (DeviceUtils.hasNotch()) {
            setFullscreen(this)
        }
    }

    private fun setFullscreen(activity: Activity) {
        try {
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private class SplashHandler(
        looper: Looper,
        private val activityRef: WeakReference<AdResumeSplashActivity>
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Any message, whatever its what value, dismisses the splash. The method returns
            // quietly if the activity has already been collected.
            val activity = activityRef.get() ?: return
            activity.dismissSplash()
        }
    }


    private class ResumeSplashAdListener(private val activityRef: WeakReference<AdResumeSplashActivity>) :
        AdCallbackBase() {
        /**
         * Showing the ad closes this activity at once, so the splash does not stay on top of it.
         */
        override fun onAdShown(appId: String, position: String, ad: Any?, isSp: Boolean) {
            val activity = activityRef.get() ?: return
            activity.dismissSplash()
        }

        override fun onAdClosed(appId: String, position: String, ad: Any?, isSp: Boolean) {
            // Only cancels the timeout and logs the event; it does not finish the activity.
            activityRef.get()?.cancelTimeout()
            StatisticsLogger.logEvent("PRESENT_RESUME_SPLASH_AD")
        }
    }

    private class ResumeSplashLoadCallback(private val activityRef: WeakReference<AdResumeSplashActivity>) :
        AdResultAdapter() {
        override fun onResult(error: ZybAdError?, ad: Boolean) {
            // A result with ad false is ignored whatever the error is, which leaves the timeout to
            // close the splash.
            if (!ad) return
            val activity = activityRef.get() ?: return
            activity.dismissSplash()
        }

        /**
         * Closes the splash without checking any result.
         */
        override fun onFinish() {
            val activity = activityRef.get() ?: return
            activity.dismissSplash()
        }
    }

}

/*
 * Hosts a full-screen splash ad and closes itself once the ad flow ends. onCreate applies the
 * window flags and layout, styles the logo from the resume config, requests the ad into the splash
 * container, and only then arms a delayed timeout message. The load adapter, the interaction
 * adapter and the timeout handler each hold the activity weakly and route no-ad,
 * missing-controller, dismissal and timeout into closeActivity, while a presented ad cancels the
 * timeout. The forceClose flag is set in onPause and makes the next onResume close the page.
 */
package com.dradenor.ad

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
import app.display2.DisplayUtils
import com.syronix.knowledge.R

import java.lang.ref.WeakReference

/**
 *  回前台广告页面
 */
class AdResumeSplashActivity : ZybBaseActivity() {

    /**
     * 广告是否已经阅读，当前页面强制结束
     */
    private var forceClose = false

    /**
     * Built during construction from the current thread's looper, so it is null when that thread
     * has no looper, and then no timeout is ever armed; the handler reaches the activity only
     * through a weak reference.
     */
    private var mTimeoutHandler = Looper.myLooper()?.let { TimeoutHandler(it, WeakReference(this)) }

    /**
     * Closes the activity on any message, whatever its what value; once the activity reference has
     * been cleared, a message does nothing.
     */
    class TimeoutHandler(
        looper: Looper, private val activityRef: WeakReference<AdResumeSplashActivity>
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            activityRef.get()?.closeActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If window setup or setContentView throws, the activity finishes and returns before any
        // findViewById, since the views used below would not exist.
        try {
            AdLogger.log("AdResumeSplashActivity onCreate")
            fullScreenAndSetContent(R.layout.activity_ad_resume_splash)
        } catch (e: Exception) {
            AdLogger.log("AdResumeSplashActivity onCreate error e: ${e.message}")
            finish()
            return
        }

        val splashContainer = findViewById<FrameLayout>(R.id.splash_container)
        initView()
        val resumeConfig = ZybAdManager.getResumeSplashConfig()
        loadSplashAd(splashContainer, resumeConfig)
        // The timeout is armed last, after the ad request has started; resumeTimeOut is the delay
        // in milliseconds, as sendEmptyMessageDelayed expects.
        mTimeoutHandler?.sendEmptyMessageDelayed(0, resumeConfig.resumeTimeOut)
    }

    /**
     * 初始化Activity的界面View，替换成传入的配置
     */
    private fun initView() {
        val splashRoot = findViewById<ViewGroup>(R.id.splash_root)
        val logoIV = findViewById<ImageView>(R.id.logo_view)
        val resumeConfig = ZybAdManager.getResumeSplashConfig()
        // Background and logo are both optional: a null id keeps what the layout declares, and a
        // logo resource that fails to load is silently ignored.
        resumeConfig.windowBackgroundDrawableId?.let {
            splashRoot.setBackgroundResource(it)
        }
        resumeConfig.logoDrawableId?.let {
            try {
                logoIV.setImageResource(it)
            } catch (e: Throwable) {
                // ignore
            }
        }

        // Height is applied in a posted runnable so it runs after the view is attached; logoHeight
        // is taken as dp and converted to pixels for the current screen.
        logoIV.post{
            val logoRealHeight = resumeConfig.logoHeight
            logoIV.layoutParams = logoIV.layoutParams?.also {
                it.height = DisplayUtils.dpToPx(this@AdResumeSplashActivity, logoRealHeight.toFloat())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // forceClose only becomes true after an onPause, so the first onResume after creation
        // leaves the page open, while any later resume closes it.
        if (forceClose) {
            closeActivity()
        }
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as another screen covering this one, marks the page to be closed when
        // the user returns.
        forceClose = true
    }

    private fun loadSplashAd(splashContainer: FrameLayout, resumeConfig: AdResumeConfig) {
        // This value is used only when the config gives no width, so the ad then spans the full
        // screen width expressed in dp.
        val screenWidthDp = DisplayUtils.pxToDp(this, DisplayUtils.getScreenMetrics(this).widthPixels.toFloat())
        val adConfig = AdConfig.Builder().setWidthDp(resumeConfig.width ?: screenWidthDp)
            .setHeightDp(resumeConfig.height)
            .setFetchDelay(resumeConfig.fetchDelay)
            .setFullScreen(resumeConfig.isFullScreen)
            .setBackAppId(resumeConfig.backAppId)
            .setBackCodeId(resumeConfig.backCodeId)
            .apply {
                csjTriple = resumeConfig.csjTriple
                ylhTriple = resumeConfig.ylhTriple
                gmoTriple = resumeConfig.gmoTriple
                msTriple = resumeConfig.msTriple
                fastTriple = resumeConfig.fastTriple
                adTag = resumeConfig.adTag
            }
            .build()
        AdLogger.log("AdResumeSplashActivity loadSplashAd")
        //拉取开屏广告，并展示在当前 Activity 中。
        ZybAdManager.loadSplashAd(
            this,
            lifecycle,
            splashContainer,
            adConfig,
            ZybAdLoadStatusAdapter(WeakReference(this)),
            ZybAdInteractionAdapter(WeakReference(this))
        )
        // The request is tracked right after the load call is issued, whether or not an ad is
        // shown later.
        ZybAdTracker.trackResumeSplashAdRequest()
    }

    /**
     * Turns load failures into closing the page; a failure with isLast false returns early, so the
     * page keeps waiting for a later attempt or for the timeout.
     */
    class ZybAdLoadStatusAdapter(private val activityRef: WeakReference<AdResumeSplashActivity>) : AdLoadStatusAdapter() {
        override fun onNoAD(zybAdError: ZybAdError?, isLast: Boolean) {
            if (!isLast) {
                return
            }
            activityRef.get()?.closeActivity()
        }

        /**
         * Called when there is no controller to load with, which closes the page at once.
         */
        override fun noController() {
            activityRef.get()?.closeActivity()
        }

    }

    class ZybAdInteractionAdapter(private val activityRef: WeakReference<AdResumeSplashActivity>) : AdInteractionAdapter() {

        /**
         * Once an ad shows, the timeout is cancelled, so from then on the page closes through
         * dismissal or a return after pause rather than by timer.
         */
        override fun onADPresent(appId: String, posId: String, adData: Any?, isLast: Boolean) {
            activityRef.get()?.cancelTimeout()
            ZybAdTracker.trackResumeSplashAdPresent()
        }

        override fun onADDismissed(appId: String, posId: String, adData: Any?, isLast: Boolean) {
            activityRef.get()?.closeActivity()
        }

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bars are hidden again on every focus change, but only when DisplayUtils.hasNavigationBar() is true.
        if (DisplayUtils.hasNavigationBar()) {
            hideBottomUIMenu(this)
        }
    }

    /**
     * Back and home key codes are consumed and never reach the base class, so they cannot take the
     * user out of the ad; other keys behave as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK)
            return true
        else
            return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending timeout so the handler cannot call closeActivity after destruction.
        mTimeoutHandler?.removeCallbacksAndMessages(null)
    }

    private fun cancelTimeout() {
        mTimeoutHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Shared exit for the timeout, the ad callbacks and the forced close: it clears the timeout
     * first so it cannot fire again, then finishes with a fade transition.
     */
    private fun closeActivity() {
        cancelTimeout()
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun fullScreenAndSetContent(layoutID: Int){
        try {
            // Window flags and cutout mode are set before setContentView; any failure is printed
            // and ignored so the layout is still set.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                val lp = window.attributes;
                // layoutInDisplayCutoutMode is written by reflection through its public field name
                // and set to 1 on Android P and later.
                val layoutModeField = lp.javaClass.getField("layoutInDisplayCutoutMode");
                layoutModeField.set(lp, 1)
                window.attributes = lp
            }
        }catch (e: Throwable){
            e.printStackTrace()
        }

        // This call sits outside any try, so a failure here propagates to the catch in onCreate.
        setContentView(layoutID)

        try {
            // 隐藏导航栏全屏
            val decorView: View = window.decorView
            // SDK levels 12 to 18 get only the hide-navigation and fullscreen flags; KitKat and
            // later also get the immersive and layout flags.
            val isEMUI3x = android.os.Build.VERSION.SDK_INT in 12..18
            if (isEMUI3x) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }

        }catch (e: Throwable){
            e.printStackTrace()
        }

    }

    /**
     * Reapplies the system UI flags after focus changes; unlike the setup in
     * fullScreenAndSetContent, its KitKat branch leaves out LAYOUT_STABLE and
     * LAYOUT_HIDE_NAVIGATION.
     */
    private fun hideBottomUIMenu(activity:Activity){
        try {
            // 隐藏虚拟按键，并且全屏
            val isEMUI3x = android.os.Build.VERSION.SDK_INT in 12..18
            if (isEMUI3x) {
                val v: View = activity.window.decorView;
                v.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val v: View = activity.window.decorView;
                v.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
        }catch (e: Throwable){
            e.printStackTrace()
        }
    }

}

/*
 * Acts as the launch screen. It waits for privacy consent, showing an inline consent dialog when
 * consent is still needed, and then runs the start-up task. Once routing is triggered, it opens
 * the home screen, a wrapped intent or an allowed deep-link target, and then finishes itself. Ad
 * listeners and onResume call proceedToHome, which runs deferredTask once the splash and isAdReady
 * flags are both set. Login and grade-selection results come back through onActivityResult and end
 * in routeToTarget. Launches made through startActivity or startActivityForResult pass the
 * IP-restriction gate, and finish reports start-up timings.
 */
package com.baidu.homework.activity.init

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.volley.toolbox.c_2
import com.baidu.homework.R
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager
import com.baidu.homework.appentry.navigation.AbTestHostBean
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.InitActivityClickListener
import com.baidu.homework.base.NewcomerChainStatCounter
import com.baidu.homework.base.PrivacyDialogClickListener
import com.baidu.homework.base.PrivacyDialogHelper
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.NewcomerChainStatPreference
import com.baidu.homework.common.PerfMonitor
import com.baidu.homework.common.login.core.RegisterSelectGradeActivity
import com.baidu.homework.common.utils.OverseasUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.dradenor.lib.LibPreference
import cb.DebugSchemeHandler
import ads.config.InitActivityHandler
import ad.splash.AdCallbackBase
import ad.splash.ZybAdError
import ad.splash.AdResultAdapter
import abtest.AbTestFacade
import app.index.intent.HostMatcher
import app.index.intent.IntentHelper
import app.config.RequestDispatcher
import debug.DebugPrefs
import app.stats.StatReporter
import app.timing.ElapsedChecker
import app.timing.Timing
import app.stat2.StatisticsLogger
import stats.LoginManager
import java.net.URLDecoder
import java.lang.ref.WeakReference

@Route(path = "/app/index/home")
class InitActivity : FragmentActivity() {
    companion object {
        /**
         * Request code for the forced-login screen. Its result routes onward whether the user
         * logged in, skipped or cancelled; only skip and success count as a showing.
         */
        private const val FORCE_LOGIN_REQ_CODE = 12345

        /**
         * Fallback consent text, shown only when building the formatted, linked message throws.
         */
        private const val PRIVACY_CONTENT = "\u6b22\u8fce\u4f7f\u7528\u793a\u4f8b\u5bb6\u957f\u7aefApp\n\n\u6211\u4eec\u975e\u5e38\u91cd\u89c6\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u53ca\u9690\u79c1\u4fdd\u62a4\uff0c\u5728\u60a8\u4f7f\u7528\u793a\u4f8b\u5bb6\u957f\u7aefApp\u670d\u52a1\u4e4b\u524d\uff0c\u8bf7\u60a8\u52a1\u5fc5\u8ba4\u771f\u9605\u8bfb\u5e76\u7406\u89e3\u300a\u793a\u4f8b\u5bb6\u957f\u7aef\u7528\u6237\u670d\u52a1\u534f\u8bae\u300b\u300a\u793a\u4f8b\u5bb6\u957f\u7aef\u7528\u6237\u9690\u79c1\u653f\u7b56\u300b\u548c\u300a\u793a\u4f8b\u5bb6\u957f\u7aef\u513f\u7ae5\u7528\u6237\u9690\u79c1\u653f\u7b56\u300b\u7684\u5168\u90e8\u6761\u6b3e\uff0c\u5e2e\u52a9\u60a8\u4e86\u89e3\u6211\u4eec\u5728\u6536\u96c6\u3001\u4f7f\u7528\u3001\u5b58\u50a8\u548c\u5171\u4eab\u60a8\u4e2a\u4eba\u4fe1\u606f\u7684\u60c5\u51b5\u4ee5\u53ca\u60a8\u4eab\u6709\u7684\u6743\u5229\u3002\n\n\u5728\u60a8\u4f7f\u7528\u793a\u4f8b\u5bb6\u957f\u7aefApp\u65f6\uff0c\u4e3a\u4e86\u5411\u60a8\u63d0\u4f9b\u66f4\u597d\u7684\u670d\u52a1\uff0c\u6211\u4eec\u6839\u636e\u5b9e\u9645\u9700\u8981\uff0c\u5728\u5f81\u5f97\u60a8\u6388\u6743\u7684\u60c5\u51b5\u4e0b\uff0c\u83b7\u53d6\u60a8\u7684\u6743\u9650\u548c\u4fe1\u606f\u3002\n\n\u6211\u4eec\u53ca\u5e7f\u544a\u5408\u4f5c\u65b9\u53ef\u80fd\u57fa\u4e8e\u8bbe\u5907\u6807\u8bc6\u7b26\uff08Android\u7aefOAID\u3001Android ID\uff0ciOS\u7aefIDFA\uff09\uff0c\u5411\u60a8\u63a8\u8350\u60a8\u53ef\u80fd\u611f\u5174\u8da3\u7684\u5e7f\u544a\u5185\u5bb9\u3002\u6b64\u7c7b\u5e7f\u544a\u63a8\u8350\u6280\u672f\u4e3a\u884c\u4e1a\u5e38\u89c1\u3001\u901a\u7528\u3001\u5b89\u5168\u7684\u5e7f\u544a\u5174\u8da3\u5ea6\u9002\u5ea6\u5339\u914d\u6280\u672f\uff0c\u6211\u4eec\u4ec5\u5171\u4eab\u4e0a\u8ff0\u53bb\u6807\u8bc6\u5316\u6807\u8bc6\u53ca\u6807\u7b7e\u4fe1\u606f\uff0c\u4e0d\u4f1a\u5728\u672a\u83b7\u6388\u6743\u65f6\u5173\u8054\u60a8\u7684\u771f\u5b9e\u8eab\u4efd\u3002\u60a8\u53ef\u4ee5\u901a\u8fc7\u3010\u4e2a\u6027\u5316\u5e7f\u544a\u63a8\u8350\u3011\u81ea\u884c\u63a7\u5236\u4e2a\u6027\u5316\u5e7f\u544a\u63a8\u8350\u5173\u95ed\u6216\u5f00\u542f\uff0c\u5173\u95ed\u540e\u60a8\u4ecd\u4f1a\u770b\u5230\u975e\u4e2a\u6027\u5316\u5e7f\u544a\uff0c\u4e14\u4e0d\u5f71\u54cdAPP\u57fa\u7840\u529f\u80fd\u4f7f\u7528\u3002\n\n\u4e3a\u4fdd\u969c\u4ea7\u54c1\u529f\u80fd\u7684\u5b9e\u73b0\u3001\u7ef4\u62a4\u4ea7\u54c1\u8fd0\u884c\u7684\u5b89\u5168\uff0c\u6211\u4eec\u9700\u63a5\u5165\u90e8\u5206\u7b2c\u4e09\u65b9\u5f00\u53d1\u7684\u8f6f\u4ef6\u5f00\u53d1\u5de5\u5177\uff0c\u4e0e\u7b2c\u4e09\u65b9\u5171\u4eab\u60a8\u7684\u90e8\u5206\u4e2a\u4eba\u4fe1\u606f\uff0c\u5177\u4f53\u8bf7\u89c1\u300a\u7b2c\u4e09\u65b9\u5171\u4eab\u4fe1\u606f\u6e05\u5355\u300b\u3002\u6211\u4eec\u4f1a\u91c7\u7528\u884c\u4e1a\u5185\u9886\u5148\u7684\u5b89\u5168\u6280\u672f\u6765\u4fdd\u62a4\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u3002\n\n\u60a8\u53ef\u4ee5\u901a\u8fc7\u67e5\u9605\u3001\u66f4\u6b63\u3001\u5220\u9664\u4e2a\u4eba\u4fe1\u606f\uff0c\u64a4\u9500\u6388\u6743\uff0c\u6ce8\u9500\u8d26\u6237\uff0c\u83b7\u53d6\u4e2a\u4eba\u4fe1\u606f\u526f\u672c\u884c\u4f7f\u60a8\u7684\u4e2a\u4eba\u5408\u6cd5\u6743\u76ca\u3002"

        /**
         * Wraps the caller's intent under INPUT_TO_INTENT, and routeToTarget launches that wrapped
         * intent ahead of any URI or tab routing. CLEAR_TOP brings an existing instance forward
         * instead of stacking another one.
         */
        @JvmStatic
        fun createIntent(context: Context, intent: Intent?): Intent {
            return Intent(context, InitActivity::class.java)
                    .putExtra("INPUT_TO_INTENT", intent)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    /**
     * Pending callbacks on this handler are dropped when the home step runs, when the splash ad
     * closes and when the activity is destroyed.
     */
    lateinit var uiHandler: InitActivityHandler

    /**
     * Stays -1 unless the ARouter injector finds an inputTabIndex extra. A value of -1 makes
     * routing fall back to the plain home intent.
     */
    @Autowired
    @JvmField
    var tabIndex: Int = -1
    @Autowired
    @JvmField
    var subTabIndex: Int = -1

    /**
     * Elapsed-realtime stamp taken in onCreate; finish subtracts it to get initCostTime.
     */
    var createTimeMillis: Long = 0

    /**
     * Chooses the timing name in finish: false reports S_T4_1 and true reports S_T4_2.
     */
    var initWithoutAdx: Boolean = false
    /**
     * Set in onPause and never cleared here. While it is true, ad-shown callbacks are ignored, and
     * every later onResume calls proceedToHome itself.
     */
    var isPaused = false

    /**
     * Holds the chosen target and an optional back-stack intent; routeToTarget fills both before
     * running it.
     */
    val launchTask = TargetLauncher()

    /**
     * Receives the start-up callback in startInitWithoutAdx; onDestroy clears its requestSender.
     */
    val taskQueue: RequestDispatcher = RequestDispatcher()

    /**
     * Wall-clock start time of the no-ADX init path.
     */
    var initStartTime = 0L

    /**
     * Joins two signals. It always marks the splash as done, but runs deferredTask only when
     * isAdReady is already true. hasRunDeferred keeps the task to one run even though ad
     * callbacks, HomeLoadListener and onResume can all call this method. Queued handler work is
     * dropped first, so nothing already posted runs after the task.
     */
    fun proceedToHome() {
        isSplashDone = true
        if (isAdReady && !hasRunDeferred) {
            uiHandler.removeCallbacksAndMessages(null)
            hasRunDeferred = true
            deferredTask.run()
        }
    }

    /**
     * Adds one to the stored show count and stamps the show time, so a count of 2 becomes 3.
     */
    fun recordForceLoginShown() {
        val count = PreferenceHelper.getInt(IndexPreference.FORCE_LOGIN_SHOW_COUNT)
        val time = System.currentTimeMillis()
        PreferenceHelper.setLong(IndexPreference.FORCE_LOGIN_LAST_SHOW_TIME, time)
        PreferenceHelper.setInt(IndexPreference.FORCE_LOGIN_SHOW_COUNT, count + 1)
    }

    fun routeToTarget() {
        val intent = intent
        val inputTabIndex = tabIndex
        val inputSubTabIndex = subTabIndex

        // Resolves the target in priority order: a wrapped INPUT_TO_INTENT first, then a
        // whitelisted deep link, then the home screen with any tab indices.
        val intentPair = run {
            val uri = intent?.data
            // Source tags are logged for every incoming URI, even when a wrapped intent wins
            // below.
            uri?.apply {
                getQueryParameter("from")?.also {
                    StatisticsLogger.logEvent("LAUNCH_FROM_SCHEMA", it)
                }
                getQueryParameter("refer")?.also {
                    StatisticsLogger.logEvent("LAUNCH_FROM_APPLINK", it)
                }
            }

            if (intent != null && intent.hasExtra("INPUT_TO_INTENT")) {
                val inputIntent = intent.getParcelableExtra<Intent>("INPUT_TO_INTENT")
                if (inputIntent != null) {
                    return@run IntentHelper.IntentPair(inputIntent, null)
                }
            }

            if (uri != null) {
                val path = uri.path
                // Debug link that switches the server environment and the tips setting, then falls
                // through to the plain home intent.
                if ("/xiaoxin" == path) {
                    val tips = uri.getQueryParameter("tips")
                    // Only the exact values 0 and 1 count as a tips setting; any other value
                    // leaves tips unchanged.
                    val isTips = TextUtils.equals("0", tips) || TextUtils.equals("1", tips)

                    val ship = uri.getQueryParameter("ship")
                    if (!TextUtils.isEmpty(ship)) {
                        // An environment switch clears the task only when no tips setting comes
                        // with it.
                        val clearTask = !isTips
                        if ("online".equals(ship, ignoreCase = true)) {
                            DebugPrefs.applyEnvironment(AppEnvironment.Env.ONLINE, AppEnvironment.Env.ONLINE.host, false, clearTask)
                        } else if (DebugSchemeHandler.SHIP_PATTERN.matcher(ship).matches()) {
                            val scheme = if (PreferenceHelper.getBoolean(LibPreference.HTTPS)) "https" else "http"
                            val h = "$scheme://www-$ship-e.testenv.example"
                            DebugPrefs.applyEnvironment(AppEnvironment.Env.TEMP, h, true, clearTask)
                        }
                    }

                    if (isTips) {
                        DebugPrefs.applyTipsSetting(TextUtils.equals("1", tips), true)
                    }
                } else {
                    var jzhost: String
                    val replaced = uri.toString()
                    // An empty URI string gives an empty target, which the host check below
                    // rejects.
                    if (TextUtils.isEmpty(replaced)) {
                        jzhost = ""
                    } else if ("/jumpApp" == path) {
                        // The real target is the url parameter. If decoding fails, the raw value
                        // is kept.
                        jzhost = SchemeIntentUtils.getQueryParam(uri, "url", "")
                        if (!TextUtils.isEmpty(jzhost)) {
                            try {
                                jzhost = URLDecoder.decode(jzhost, "UTF-8")
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        val oldJzHost = Uri.Builder()
                                .scheme(uri.scheme)
                                .authority(uri.host)
                                .toString()
                        jzhost = replaced.replace(oldJzHost, "app://homework")
                    }

                    // 仅放行应用内scheme或白名单中的域名
                    val isMatchHost = run match@{
                        // Checks in this order: an empty target is rejected, in-app schemes are
                        // accepted, then the built-in whitelist is tried, then the A/B config
                        // list. A failed config read only skips that last list.
                        if (TextUtils.isEmpty(jzhost)) {
                            return@match false
                        }
                        if (jzhost.startsWith("zyb://") || jzhost.startsWith("app://")) {
                            return@match true
                        }
                        for (host in HostMatcher.hostWhiteList) {
                            if (HostMatcher.matchHost(jzhost, host)) {
                                return@match true
                            }
                        }
                        val bean = try {
                            AbTestFacade.instance.getConfig(AbTestHostBean::class.java, "jz_host_white_list") as AbTestHostBean?
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        val hosts = bean?.host
                        if (hosts != null && !hosts.isEmpty()) {
                            for (host in hosts) {
                                if (HostMatcher.matchHost(jzhost, host)) {
                                    return@match true
                                }
                            }
                        }
                        false
                    }
                    if (isMatchHost) {
                        // A target that parses to no intent falls through to the home default.
                        val pair = SchemeIntentUtils.parseIntent(this, jzhost)
                        if (pair != null) {
                            // With stayApp=1, the home screen is queued beneath the target, so
                            // backing out of the target lands on home.
                            val stayApp = SchemeIntentUtils.getIntQueryParam(uri, "stayApp", 0) == 1
                            val preIntent = if (stayApp) IndexActivity.createIntent(this) else null
                            val fromStr = SchemeIntentUtils.getQueryParam(uri, "from", "")
                            if (!TextUtils.isEmpty(fromStr)) {
                                StatisticsLogger.logEvent("LAUNCH_FROM_SCHEMA", "f", fromStr, "uri", uri.toString())
                            }
                            return@run IntentHelper.IntentPair(pair, preIntent)
                        }
                    }
                }
            }

            // A value of -1 means no tab was requested. Otherwise both indices go to
            // IndexActivity, and subTabIndex may still be -1.
            return@run IntentHelper.IntentPair((if (inputTabIndex == -1) {
                IndexActivity.createIntent(this)
            } else {
                IndexActivity.createIntent(this, inputTabIndex, inputSubTabIndex)
            }), null)
        }

        // TargetLauncher performs the actual starts and the finish.
        launchTask.targetIntent = intentPair.targetIntent
        launchTask.preIntent = intentPair.preIntent
        launchTask.run()
    }

    /**
     * Resets the flag, so finish reports S_T4_1, then records the start time and hands an
     * InitActivityCallback to the dispatcher.
     */
    fun startInitWithoutAdx() {
        initWithoutAdx = false
        StatisticsLogger.logEvent("START_INIT_WITHOUT_ADX_MODULE")
        initStartTime = System.currentTimeMillis()
        taskQueue.dispatch(InitActivityCallback(this))
    }

    /**
     * Logs each launch once consent is settled, then starts the activity with the transition
     * animation turned off. Launch failures are printed and swallowed. In the Android framework
     * this variant delegates to the three-argument one below, so the IP gate still applies.
     */
    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        if (!PrivacyDialogHelper.needsPermissionAgreement()) {
            StatisticsLogger.logEvent("INIT_START_ACTIVITY", "block", "false",
                    "islimit", false.toString(),
                    "sstate", "")
        }

        try {
            super.startActivityForResult(intent, requestCode)
            overridePendingTransition(0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * While ipCheckStatus is 1, every launch is dropped except the overseas-forbidden screen; with
     * any other status, all launches pass. Launch errors are rethrown only in QA or debug builds
     * and are otherwise printed.
     */
    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        // IP受限时只允许打开海外禁用提示页
        val forbiddenDialogNotShown = OverseasUtils.ipCheckStatus != 1
                || (OverseasForbiddenDialogActivity::class.java.name == intent?.component?.className)
        // 未受限时正常跳转
        if (forbiddenDialogNotShown) {
            try {
                super.startActivityForResult(intent, requestCode, options)
            } catch (e: Throwable) {
                e.printStackTrace()
                if (BaseApplication.isQaOrDebug()) {
                    throw e
                }
            }
        }
    }

    /**
     * Closes without animation, then records and reports start-up timings.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)

        val createTime = SystemClock.elapsedRealtime()
        // For example, onCreate at 10,000 ms and finish at 10,850 ms give an initCostTime of 850.
        ActivityCallback.initCostTime = createTime - createTimeMillis

        val initWithAdx = initWithoutAdx
        val startTime = Timing.lastRecordTime
        val currentTime = SystemClock.elapsedRealtime()
        // Measured from Timing.lastRecordTime, which onCreate also sets.
        val duration = currentTime - startTime
        val reportName = if (!initWithAdx) "S_T4_1" else "S_T4_2"
        val checker = ElapsedChecker()
        // The event log is gated by ElapsedChecker, while StatReporter below receives every
        // duration.
        val shouldRecord = checker.shouldReport(duration)
        if (shouldRecord) {
            StatisticsLogger.logEvent(reportName, "du", duration.toString())
        }

        if ("S_T4_1" == reportName) {
            StatReporter.getInstance().reportStat("S_T4", 1, "$duration")
        } else {
            StatReporter.getInstance().reportStat("S_T4", 2, "$duration")
        }
    }

    /**
     * Every handled code except 10011 ends by routing to the target. Unknown codes do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A skip returns early after counting and logging; otherwise a login counts as a showing
        // and a cancel does not.
        if (requestCode == FORCE_LOGIN_REQ_CODE ) {
            if (data?.getBooleanExtra("IS_SKIP", false) == true) {
                recordForceLoginShown()
                StatisticsLogger.logEvent("FORCE_LOGIN_SKIP")
                routeToTarget()
                return
            }
            if (LoginManager.getInstance().isLogin()) {
                recordForceLoginShown()
                StatisticsLogger.logEvent("FORCE_LOGIN_SUCCESS")
            } else {
                StatisticsLogger.logEvent("FORCE_LOGIN_CANCEL")
            }
            routeToTarget()
        } else if (requestCode == 2000) {
            if (data?.getBooleanExtra("IS_SKIP", false) == true) {
                recordForceLoginShown()
                StatisticsLogger.logEvent("FORCE_LOGIN_SKIP")
                routeToTarget()
                return
            }
            if (LoginManager.getInstance().isLogin()) {
                StatisticsLogger.logEvent("FORCE_LOGIN_SUCCESS")
            } else {
                StatisticsLogger.logEvent("FORCE_LOGIN_CANCEL")
            }
            routeToTarget()
        } else if (requestCode == 10011) {
            // Passed to the application's splash result handling, with no routing here.
            BaseApplication.onSplashActivityResult(this, requestCode, resultCode, data)
        } else if (requestCode == 1011) {
            routeToTarget()
        } else if (requestCode == 1001) {
            // Logged-in users route on. Other users first pick a grade, and that result comes back
            // as code 1011, which routes.
            if (LoginManager.getInstance().isLogin()) {
                routeToTarget()
            } else {
                val intent = RegisterSelectGradeActivity.createIntent(this@InitActivity, "")
                startActivityForResult(intent,
                        1011)
            }
        }
    }

    /**
     * proceedToHome runs deferredTask only when both flags are true. isSplashDone is set by
     * proceedToHome itself.
     */
    var isAdReady = false
    var isSplashDone = false
    /**
     * Guards deferredTask so it runs at most once.
     */
    var hasRunDeferred = false

    /**
     * Run by proceedToHome, at most once.
     */
    val deferredTask = c_2(this, 1)

    /**
     * The weak reference lets whatever holds this listener keep it without keeping a finished
     * activity alive. Each callback stops when the activity is gone.
     */
    class SplashAdListener(activity: InitActivity) : AdCallbackBase() {

        // 使用弱引用包装传入的活动实例
        private val weakRef = WeakReference(activity)

        override fun onAdShown(pId: String, adType: String, showDelay: Boolean) {
            val target = weakRef.get() ?: return
            // While the activity is paused, the home step is left to onResume.
            if (target.isPaused) return

            // 处理广告展示完成后的逻辑
            target.proceedToHome()
        }

        // Only cancels queued handler work and logs the event; moving on is left to other
        // callbacks.
        override fun onAdClosed(pId: String, adType: String, elapsed: Boolean) {

            // 获取强引用确保对象有效性
            val target = weakRef.get()

            // 清除待处理的UI回调
            target?.uiHandler?.removeCallbacksAndMessages(null)

            // 上报开屏广告展示事件
            StatisticsLogger.logEvent("PRESENT_START_SPLASH_AD")
        }

    }

    /**
     * onResult proceeds only when showDelay is true, while onFinish always proceeds. The guard in
     * proceedToHome makes repeat calls do nothing more.
     */
    class HomeLoadListener(activity: InitActivity) : AdResultAdapter() {

        private val ref = WeakReference(activity)

        override fun onResult(error: ZybAdError?, showDelay: Boolean) {
            if (showDelay) {
                ref.get()?.proceedToHome()
            }
        }

        override fun onFinish() {
            ref.get()?.proceedToHome()
        }
    }


    /**
     * Starts preIntent first so it sits beneath the target. When the IP status is 1, nothing
     * starts and the activity stays open.
     */
    inner class TargetLauncher : Runnable {
        var targetIntent: Intent? = null
        var preIntent: Intent? = null
        override fun run() {
            // 判断IP状态并启动目标界面
            if (OverseasUtils.ipCheckStatus != 1) {
                preIntent?.let {
                    startActivity(it)
                }

                targetIntent?.also {
                    startActivity(it)
                    PerfMonitor.takePicStart = System.currentTimeMillis()
                    // Finishes only after a target was started; a null target leaves the activity
                    // open.
                    finish()
                }
            }
        }
    }

    /**
     * True while the stored install stat is 0.
     */
    fun isFirstInstall(): Boolean {
        val isFirst = PreferenceHelper.getInt(CommonPreference.KEY_INSTALL_STAT)
        return isFirst == 0
    }

    /**
     * An IllegalStateException from the framework is printed instead of crashing the activity.
     */
    override fun onBackPressed() {
        try {
            super.onBackPressed()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

    }

    /**
     * Stamps both timers, then picks one of three starts. An ADX foreground launch runs the task
     * at once, pending consent shows the inline dialog, and otherwise the task runs at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
        } catch (e: NullPointerException) {

        }
        createTimeMillis = SystemClock.elapsedRealtime()
        Timing.lastRecordTime = SystemClock.elapsedRealtime()
        // On the consent path this task is not called here; it is passed to the quit button's
        // listener.
        val task = InitActivityLaunchTask(this)

        val adxForegroundType = intent.getIntExtra("adx_foregroundType", 0)
        if (adxForegroundType != 0) {
            task.call()
        } else if (PrivacyDialogHelper.needsPermissionAgreement()) {
            PrivacyDialogHelper.applyFullscreenLayout(this, R.layout.init_activity, 2131296518)
            findViewById<ViewStub>(R.id.permission_dialog).inflate()

            // Counted as an active dialog as soon as the dialog is inflated, even if the activity
            // is already finishing.
            ZybDialogTaskManager.activeDialogCount.incrementAndGet()
            if (!isFinishing) {
                NewcomerChainStatCounter.increment(NewcomerChainStatPreference.KBQ_001)
                val agreeButton = findViewById<TextView>(R.id.agree_button)
                val buttonContainer = findViewById<ViewGroup>(R.id.button_container)
                val contentScrollView = findViewById<View>(R.id.content_scroll_view)
                val quitButton = findViewById<TextView>(R.id.privacy_quit_text)
                val privacyText = findViewById<TextView>(R.id.privacy_content)

                // If building the linked message fails, the text falls back to PRIVACY_CONTENT
                // without link handling.
                try {
                    privacyText.text = PrivacyDialogHelper.buildPrivacyMessage(this)
                    privacyText.movementMethod = LinkMovementMethod.getInstance()
                } catch (e: Exception) {
                    privacyText.text = PRIVACY_CONTENT
                }

                buttonContainer.visibility = View.VISIBLE
                // Agree and quit are handled entirely by these listeners.
                agreeButton.setOnClickListener(
                    PrivacyDialogClickListener(
                        privacyText,
                        this,
                        agreeButton,
                        contentScrollView
                    )
                )
                quitButton.setOnClickListener(
                    InitActivityClickListener(
                        buttonContainer,
                        task,
                        this
                    )
                )
            }
        } else {
            task.call()
        }

    }

    /**
     * Detaches the dispatcher's sender and drops queued handler work. An unset handler throws
     * inside the try and is printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        taskQueue.requestSender = null
        try {
            uiHandler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The IP status is rechecked on each new intent, but only once consent is settled.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (!PrivacyDialogHelper.needsPermissionAgreement()) {
            OverseasUtils.checkIpStatus(this)
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * After any pause, returning calls proceedToHome, because ad-shown callbacks were skipped
     * while paused.
     */
    override fun onResume() {
        super.onResume()
        System.currentTimeMillis()

        if (isPaused) {
            proceedToHome()
        }
        PerfMonitor.cameraStart = System.currentTimeMillis()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Sets the cold-boot start to -1 on the first focus change after consent, so the positive
        // check passes only once.
        if (BaseApplication.mColdBootStartTime > 0L && !PrivacyDialogHelper.needsPermissionAgreement()) {
            BaseApplication.mColdBootStartTime = -1L
        }
    }

    /**
     * Each setContentView variant calls checkSplashOnCreate after the layout is set.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        BaseApplication.checkSplashOnCreate(this)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        BaseApplication.checkSplashOnCreate(this)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        BaseApplication.checkSplashOnCreate(this)
    }

}
